/*
 * Maps the first byte of a file-protocol packet to an OpCode and hands the rest of the decoder to
 * the codec for that message, yielding a BFilePacket subclass or null. Request opcodes are
 * rejected here, so create handles responses, file-listing parts and file-data parts.
 */
package com.ralrevio.connector.packets.bolt.file;

import android.util.SparseArray;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.BPacket;

public class BFilePacket extends BPacket {

    private static final Logger L = new Logger("BFilePacket");

    public enum OpCode {

        UNKNOWN_OP_CODE(0x00),

        GET_FILE_INFOS_REQ(0x01),

        GET_FILE_INFOS_REQ_LAST(0x02),

        GET_FILE_INFOS_RSP(0x03),

        FILE_INFOS(0x04),

        FILE_INFOS_LAST(0x05),

        START_FILE_TRANSFER_REQ(0x06),

        START_FILE_TRANSFER_REQ_LAST(0x07),

        START_FILE_TRANSFER_RSP(0x08),

        STOP_FILE_TRANSFER(0x09),

        FILE_DATA(0x0A),

        FILE_DATA_LAST(0x0B);
        ;


        /**
         * Filled by the static block below, which relies on this field and VALUES being declared
         * above it; moved below the block, they would still be null when the loop runs.
         */
        private static SparseArray<OpCode> CODE_LOOKUP = new SparseArray<>();

        public static final OpCode[] VALUES = values();

        static {
            for (OpCode opCode : OpCode.VALUES) {
                if (CODE_LOOKUP.indexOfKey(opCode.code) >= 0) {
                    // Can never happen
                    throw new AssertionError("Non unique code");
                } else {
                    CODE_LOOKUP.put(opCode.code, opCode);
                }
            }
        }

        private final int code;

        OpCode(int code) {
            this.code = code;
        }

        /**
         * Returns null for a byte with no constant, which create reports as an unrecognized
         * opcode.
         */
        public static OpCode fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Reads the opcode byte itself, so each codec receives a decoder positioned at the message
     * body. A STOP_FILE_TRANSFER byte is always decoded as a response.
     */
    public static BFilePacket create(Decoder decoder) {
        int opCodeWord = decoder.uint8();

        OpCode opCode = OpCode.fromCode(opCodeWord);

        if (opCode == null) {
            L.e("Unrecognized opcode", opCodeWord);
            return null;
        }

        switch (opCode) {
            case GET_FILE_INFOS_REQ:
            case GET_FILE_INFOS_REQ_LAST:
                L.e("create unexpected op code", opCode);
                return null;

            case GET_FILE_INFOS_RSP:
                return BFileGetInfosCodec.decodeGetFileInfosRsp(decoder);

            case FILE_INFOS:
                return BFileInfosCodec.decodeFileInfosPart(decoder, false);

            case FILE_INFOS_LAST:
                return BFileInfosCodec.decodeFileInfosPart(decoder, true);

            case START_FILE_TRANSFER_REQ:
            case START_FILE_TRANSFER_REQ_LAST:
                L.e("create unexpected op code", opCode);
                return null;

            case START_FILE_TRANSFER_RSP:
                return BFileStartTransferCodec.decodeRsp(decoder);

            case STOP_FILE_TRANSFER:
                return BFileStopTransferPacket.decodeRsp(decoder);

            case FILE_DATA:
                return BFileDataCodec.decodeFileDataPacket(decoder, false);

            case FILE_DATA_LAST:
                return BFileDataCodec.decodeFileDataPacket(decoder, true);

            case UNKNOWN_OP_CODE:
                L.e("create unexpected op code", opCode);
                return null;

            // Reached only by a constant that has no case above.
            default:
                Logger.assert_(opCode.name());
                return null;
        }

    }

    /**
     * Subclasses pass their Packet.Type; this class adds no state of its own.
     */
    public BFilePacket(Packet.Type type) {
        super(type);
    }

}
