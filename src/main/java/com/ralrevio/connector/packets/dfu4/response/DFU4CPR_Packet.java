/*
 * Base for responses carried under the RESPONSE_CODE op code, whose buffer no longer includes that
 * op code: byte 0 names the command being answered, byte 1 holds the result and later bytes any
 * parameters. create dispatches on byte 0 to a subclass. Each subclass passes the buffer to the
 * constructor here, which decodes the result before the subclass reads its own parameters.
 */
package com.ralrevio.connector.packets.dfu4.response;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.dfu4.DFU4CP_Packet;

/**
 * DFU Control Point response packet.
 */
public abstract class DFU4CPR_Packet extends DFU4CP_Packet {

    // A packet such as {OP_CODE_RSP} {REQ_OP_CODE} {RSP_CODE} {RESPONSE_PARAMETERS} [...]
    private static final String TAG = "DFU4CPR_Packet";

    private static final Logger L = new Logger(TAG);

    /**
     * The op code being responded to
     */
    public static final int DFU4CP_RESPONSE_TO_OPCODE_OFFSET = 0;

    /**
     * The response code
     */
    public static final int DFU4CP_RESPONSE_CODE_OFFSET = 1;

    /**
     * The response parameters (on success)
     */
    public static final int DFU4CP_RESPONSE_PARAMS_OFFSET = 2;

    /**
     * Response codes
     */
    public enum DFU4CPR_RspCode {

        NULL(0),
        SUCCESS(1),
        INVALID_STATE(2),
        NOT_SUPPORTED(3),
        SIZE_EXCEEDS_LIMIT(4),
        CRC_ERROR(5),
        OPERATION_FAILED(6),

        UNSPECIFIED_ERROR(0xFF);

        private static final DFU4CPR_RspCode[] VALUES = values();

        /**
         * Takes a signed byte, so UNSPECIFIED_ERROR's 0xFF is stored as -1 and matches a received
         * 0xFF; any code outside the table also becomes UNSPECIFIED_ERROR.
         */
        public static DFU4CPR_RspCode fromCode(byte code) {
            for (DFU4CPR_RspCode rspCode : VALUES) {
                if (rspCode.getCode() == code) {
                    return rspCode;
                }
            }
            return UNSPECIFIED_ERROR;
        }

        private final byte code;

        private DFU4CPR_RspCode(int code) {
            this.code = (byte) code;
        }

        public byte getCode() {
            return code;
        }
    }

    private final DFU4CPR_RspCode rspCode;

    public DFU4CPR_Packet(Packet.Type type, byte[] buffer) {
        super(type);
        // Needs at least two bytes; subclasses such as the report-size response call successfull()
        // right after super and rely on this field already being set.
        rspCode = DFU4CPR_RspCode.fromCode(buffer[DFU4CP_RESPONSE_CODE_OFFSET]);
    }

    public DFU4CPR_RspCode getRspCode() {
        return rspCode;
    }

    public boolean successfull() {
        return this.rspCode == DFU4CPR_RspCode.SUCCESS;
    }

    public static DFU4CPR_Packet create(final byte[] buffer) {
        final DFU4CP_OpCode opCode = DFU4CP_OpCode.fromCode(buffer[DFU4CP_RESPONSE_TO_OPCODE_OFFSET]);
        switch (opCode) {
            case START_DFU:
                return new DFU4CPR_StartDfuPacket(buffer);
            case INIT_DFU_PARAMS:
                return new DFU4CPR_InitDfuParamsPacket(buffer);
            case RECEIVE_FIRMWARE_IMAGE:
                return new DFU4CPR_RecieveFirmwareImagePacket(buffer);
            case VALIDATE_FIRMWARE:
                return new DFU4CPR_ValidateFirmwarePacket(buffer);
            case REPORT_RECEIVED_SIZE:
                return new DFU4CPR_ReportReceivedSizePacket(buffer);
            // RESPONSE_CODE, receipt notifications, ACTIVATE_AND_RESET and other op codes have no
            // response type here, so they are logged and null is returned.
            default:
                L.e("create unexpected FCPR op code", opCode);
                return null;
        }
    }

}
