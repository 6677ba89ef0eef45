/*
 * Decodes incoming workout messages. create reads a one-byte opcode, resolves it through a table
 * built when OpCode loads, and passes the remaining decoder to the matching codec. Opcodes that
 * are only sent from this side, the UNKNOWN_OP_CODE constant and unrecognized numbers all yield
 * null after logging, so every caller must null-check. Each paired part and last opcode shares one
 * decoder, with a boolean telling it which packet ends the blob.
 */
package com.ralrevio.connector.packets.bolt.workout;

import android.util.SparseArray;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.BPacket;

public abstract class BWorkoutPacket extends BPacket {

    private static final Logger L = new Logger("BWorkoutPacket");

    /**
     * Consumes exactly one byte before dispatch; for example a leading byte of 2 maps to
     * WORKOUT_SUMMARY_DATA and goes to BWorkoutDataPacket.decodeRsp, which reads the rest of the
     * summary reply.
     */
    public static BWorkoutPacket create(Decoder decoder) {
        int opCodeInt = decoder.uint8();

        OpCode opCode = OpCode.fromCode(opCodeInt);
        if (opCode == null) {
            L.e("create unrecognized opcode", opCodeInt);
            return null;
        }

        switch (opCode) {
            case GET_WORKOUT_STATUS:
                return BWorkoutStatusCodec.decodeGetRsp(decoder);
            case SET_WORKOUT_STATUS:
                return BWorkoutStatusCodec.decodeSetRsp(decoder);
            case WORKOUT_EVENT:
                return BWorkoutEventPacket.decodeEvent(decoder);
            case WORKOUT_SUMMARY_DATA:
                return BWorkoutDataPacket.decodeRsp(decoder);
            case START_TRANSFER:
                return BWorkoutStartTransferPacket.decodeRsp(decoder);
            case STOP_TRANSFER:
                return BWorkoutStopTransferPacket.decodeRsp(decoder);
            // The same decoder handles both sample opcodes; true marks the final part of the blob.
            case SAMPLE_PART:
                return BWorkoutSampleCodec.decodeWorkoutSamplePacket(decoder, false);
            case SAMPLE_LAST_PART:
                return BWorkoutSampleCodec.decodeWorkoutSamplePacket(decoder, true);
            case SEND_DELETIONS:
                return BWorkoutDeletionsCodec.decodeReqPart(decoder, false);
            case SEND_DELETIONS_LAST:
                return BWorkoutDeletionsCodec.decodeReqPart(decoder, true);
            case SEND_DELETIONS_RSP:
                return BWorkoutDeletionsCodec.decodeRsp(decoder);
            // Display values are only sent from this side, so only their response opcode is
            // decoded.
            case SET_DISPLAY_VALUES:
            case SET_DISPLAY_VALUES_LAST:
            case UNKNOWN_OP_CODE:
                L.e("create unexpected opcode", opCode);
                return null;
            case SET_DISPLAY_VALUES_RSP:
                return BWorkoutDisplayValuesCodec.decodeRsp(decoder);
            // Reached only if a constant is added to OpCode without a matching case above.
            default:
                Logger.assert_(opCode);
                return null;
        }
    }

    /**
     * The codes are not contiguous: 1 and 7 have no constant, so fromCode returns null for them,
     * as it does for anything above 16.
     */
    public enum OpCode {
        GET_WORKOUT_STATUS(0),
        SET_WORKOUT_STATUS(15),
        WORKOUT_EVENT(16),
        WORKOUT_SUMMARY_DATA(2),

        START_TRANSFER(3),
        STOP_TRANSFER(4),
        SAMPLE_PART(5),
        SAMPLE_LAST_PART(6),
        UNKNOWN_OP_CODE(8),

        SEND_DELETIONS(9),
        SEND_DELETIONS_LAST(10),
        SEND_DELETIONS_RSP(11),

        SET_DISPLAY_VALUES(12),
        SET_DISPLAY_VALUES_LAST(13),
        SET_DISPLAY_VALUES_RSP(14);

        public static final OpCode[] VALUES = values();

        private final int code;

        private static SparseArray<OpCode> CODE_LOOKUP = new SparseArray<OpCode>();

        static {
            // A duplicate code makes class initialization fail, so adding a constant with an
            // existing number breaks the enum on first use.
            for (OpCode opCode : VALUES) {
                if (CODE_LOOKUP.indexOfKey(opCode.code) >= 0)
                    throw new AssertionError("Non unique code");

                CODE_LOOKUP.put(opCode.code, opCode);
            }
        }

        private OpCode(int code) {
            this.code = code;
        }

        public static OpCode fromCode(int opCode) {
            return CODE_LOOKUP.get(opCode);
        }

        public int getCode() {
            return code;
        }
    }

    public BWorkoutPacket(Packet.Type type) {
        super(type);
    }
}
