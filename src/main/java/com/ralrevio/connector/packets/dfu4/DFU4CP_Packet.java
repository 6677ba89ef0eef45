/*
 * Decodes incoming DFU control point packets and defines the op codes and start parameters used to
 * build outgoing commands. create reads the first unsigned byte as an op code, copies the rest of
 * the decoder into a buffer, and hands that buffer to a packet subclass. Response codes go on to
 * DFU4CPR_Packet.create for a second dispatch on the answered op code, while receipt notifications
 * and the two info replies are built directly. Any other op code yields null, so callers must
 * check the result.
 */
package com.ralrevio.connector.packets.dfu4;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.dfu4.response.DFU4CPR_Packet;

/**
 * DFU Control Point base packet.
 */
public abstract class DFU4CP_Packet extends Packet {

    private static final Logger L = new Logger("DFU4CP_Packet");

    /**
     * Firmware Control Bytes are prefixed with this byte
     */
    public enum DFU4CP_OpCode {

        // DFU Basic Command Codes
        START_DFU(0x01),
        INIT_DFU_PARAMS(0x02),
        RECEIVE_FIRMWARE_IMAGE(0x03),
        VALIDATE_FIRMWARE(0x04),
        ACTIVATE_AND_RESET(0X05),
        RESET_SYSTEM(0x06),
        REPORT_RECEIVED_SIZE(0x07),

        // Receipt Notification Request Command
        RECEIPT_NOTIFICATION_REQUEST(0x08),

        // DFU Response
        RESPONSE_CODE(0x10),

        // DFU Receipt Notifications
        RECEIPT_NOTIFICATION(0x11),

        REQUEST_DFU_INFO(0x30),

        REQUEST_PRODUCT_INFO(0x31),

        EXIT_DFU(0x32),

        NULL(0);

        /**
         * Cached once because values() returns a new array on each call; fromCode scans it in
         * order.
         */
        private static final DFU4CP_OpCode[] VALUES = values();

        /**
         * An unmatched code returns the NULL constant rather than a null reference, and a code of
         * 0 maps to NULL as well.
         */
        public static DFU4CP_OpCode fromCode(int code) {
            for (DFU4CP_OpCode rspCode : VALUES) {
                if (rspCode.getCode() == code) {
                    return rspCode;
                }
            }
            return NULL;
        }

        private final byte code;

        private DFU4CP_OpCode(int code) {
            this.code = (byte) code;
        }

        public byte getCode() {
            return code;
        }
    }

    /**
     * Start DFU Command parameters
     */
    public enum DFU4CP_ReqCode {
        REQ_OP_CODE_SD(0x01),
        REQ_OP_CODE_BL(0x02),
        REQ_OP_CODE_SD_AND_BL(0x03),
        REQ_OP_CODE_APP(0x04),

        NULL(0);

        private static final DFU4CP_ReqCode[] VALUES = values();

        /**
         * Like the op code lookup, an unmatched value returns the NULL constant, whose code is 0.
         */
        public static DFU4CP_ReqCode fromCode(int code) {
            for (DFU4CP_ReqCode rspCode : VALUES) {
                if (rspCode.getCode() == code) {
                    return rspCode;
                }
            }
            return NULL;
        }

        private final byte code;

        private DFU4CP_ReqCode(int code) {
            this.code = (byte) code;
        }

        public byte getCode() {
            return code;
        }
    }

    public DFU4CP_Packet(Type type) {
        super(type);
    }

    public static DFU4CP_Packet create(Decoder decoder) {
        int opCodeCode = decoder.uint8();
        DFU4CP_OpCode opCode = DFU4CP_OpCode.fromCode(opCodeCode);

        if (opCode == null) {
            L.e("create invalid opCode", opCodeCode);
            return null;
        }

        // The op code byte is already consumed, so the buffer starts at the first payload byte; a
        // response 0x10 0x07 0x01 ... reaches DFU4CPR_Packet.create as 0x07 0x01 ...
        final byte[] buffer = decoder.copyRemaining();

        switch (opCode) {
            case RESPONSE_CODE:
                return DFU4CPR_Packet.create(buffer);
            case RECEIPT_NOTIFICATION:
                return new DFU4CP_ReceiptNotificationPacket(buffer);
            case REQUEST_DFU_INFO:
                return new DFU4CP_RequestDfuInfoPacket(buffer);
            case REQUEST_PRODUCT_INFO:
                return new DFU4CP_RequestProductInfoPacket(buffer);
        }

        // Commands such as START_DFU, and NULL from an unknown code, match no case and end here.
        return null;
    }
}
