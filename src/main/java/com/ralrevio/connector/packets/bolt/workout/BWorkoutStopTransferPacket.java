/*
 * Builds and parses stop-transfer messages for a workout. The request is the opcode byte followed
 * by a 16-bit workout id. The response repeats those bytes and appends a result byte. The decoders
 * start after the opcode and return null when reading fails or the result code is unknown.
 */
package com.ralrevio.connector.packets.bolt.workout;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltWorkout.BStopTransferResult;

public abstract class BWorkoutStopTransferPacket extends BWorkoutPacket {

    public static class Rsp extends BWorkoutStopTransferPacket {

        public final BStopTransferResult result;

        public final int workoutId;

        private Rsp(int workoutId, BStopTransferResult result) {
            this.workoutId = workoutId;
            this.result = result;
        }

        public BStopTransferResult getResult() {
            return result;
        }

        public int getWorkoutId() {
            return workoutId;
        }

        @Override
        public String toString() {
            return "BWorkoutStopTransferPacket.Rsp [workoutId=" + workoutId + ", result=" + result + "]";
        }

    }

    private static final Logger L = new Logger("BWorkoutStopTransferPacket");

    /**
     * Returns the workout id boxed, so null can signal a read failure.
     */
    public static Integer decodeReq(Decoder decoder) {
        try {
            return decoder.uint16();
        } catch (Exception e) {
            L.e("decodeReq Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static Rsp decodeRsp(Decoder decoder) {
        try {
            final int workoutId = decoder.uint16();
            final int resultCode = decoder.uint8();
            final BStopTransferResult result = BStopTransferResult.fromCode(resultCode);

            // fromCode gives null for an unknown code, and that becomes a null response.
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(workoutId, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encodeReq(int workoutId) {
        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.STOP_TRANSFER.getCode());
        encoder.uint16(workoutId);
        return encoder.toByteArray();
    }

    public static byte[] encodeRsp(int workoutId, BStopTransferResult result) {
        Encoder encoder = new Encoder();
        // Reusing encodeReq keeps the response's opcode and id bytes identical to the request's.
        encoder.bytes(encodeReq(workoutId));
        encoder.uint8(result.getCode());
        return encoder.toByteArray();
    }

    /**
     * The constructor is private, so only nested classes such as Rsp can extend this class. Rsp's
     * own private constructor leaves decodeRsp as the only place that creates one.
     */
    private BWorkoutStopTransferPacket() {
        super(Type.BWorkoutStopTransferPacket);
    }

}
