/*
 * Dispatches incoming notification messages by their first byte. Only the NOTIFEVENT
 * acknowledgement is decoded; every other known opcode is logged and dropped as null.
 */
package com.ralrevio.connector.packets.bolt.notif;

import android.util.SparseArray;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.BPacket;

abstract public class BNotifPacket extends BPacket {

    public enum OpCode {

        NOTIFEVENT(0x00),
        NOTIFEVENTLAST(0x01),

        CONNECT_ANCS(0x02),
        ANCS_CONNECT_STATUS(0x03),

        UNKNOWN_OP_CODE(0x04);

        private final static SparseArray<OpCode> CODE_LOOKUP = new SparseArray<>();

        static {
            for (OpCode v : values()) {
                // A duplicate code aborts enum initialisation.
                if (CODE_LOOKUP.indexOfKey(v.code) >= 0) throw new AssertionError("Non unique code");

                CODE_LOOKUP.put(v.code, v);
            }
        }

        public static OpCode fromCode(int code) {
            // Codes 0x00 to 0x04 map to constants; any other byte gets null from the SparseArray.
            return CODE_LOOKUP.get(code);
        }

        /**
         * Stored as a byte so it can be passed straight to the blob encoder as a start or end
         * opcode.
         */
        private final byte code;

        OpCode(int code) {
            this.code = (byte)code;
        }

        public byte getCode() {
            return code;
        }

    }

    private final static Logger L = new Logger("BNotifPacket");

    public static BNotifPacket create(Decoder d) {

        int uint8 = d.uint8();

        OpCode opCode = OpCode.fromCode(uint8);

        if (opCode == null) {
            L.e("Unrecognized opcode", uint8);
            return null;
        }

        switch (opCode) {
            case NOTIFEVENTLAST:
            case CONNECT_ANCS:
            case ANCS_CONNECT_STATUS:
                L.e("create ignoring unexpected opcode", opCode);
                return null;

            case NOTIFEVENT:
                return BNotifEventCodec.decodeRsp(d);

            case UNKNOWN_OP_CODE:
                L.e("create UNKNOWN_OP_CODE received");
                return null;
            // Unreachable while every constant has a case; adding a constant without a case makes
            // this branch throw.
            default:
                throw new AssertionError(opCode.name());
        }
    }

    public BNotifPacket(Packet.Type type) {
        super(type);
    }

}
