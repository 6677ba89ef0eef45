/*
 * Encodes and decodes the get and set workout-status messages. A get response holds a 16-bit
 * latest workout number, a state byte and an optional 16-bit lap index. decodeGetRsp builds a
 * BWorkoutStatusImplem from these and wraps it in GetRsp, which forwards every status query to it.
 * A set request carries the same number and state, and a set response carries one result byte,
 * where 0 is success and 1 is failure. Encoders put the opcode byte first, while decoders expect
 * it already consumed; decoders log and return null on unknown codes or read errors.
 */
package com.ralrevio.connector.packets.bolt.workout;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltWorkout.BSetWorkoutStatusResult;
import com.ralrevio.connector.capabilities.bolt.BoltWorkout.BWorkoutState;
import com.ralrevio.connector.capabilities.bolt.BoltWorkout.BWorkoutStatus;

public abstract class BWorkoutStatusCodec {

    /**
     * Immutable status value. currentLapIndex is null when there is no current lap.
     */
    public static class BWorkoutStatusImplem implements BWorkoutStatus {

        private final int latestWorkoutNum;
        private final BWorkoutState workoutState;
        private final Integer currentLapIndex;

        public BWorkoutStatusImplem(int latestWorkoutNum, BWorkoutState workoutState, Integer currentLapIndex) {
            this.latestWorkoutNum = latestWorkoutNum;
            this.workoutState = workoutState;
            this.currentLapIndex = currentLapIndex;
        }

        @Override
        public String toString() {
            return "BWorkoutStatusImplem [latestWorkoutNum=" + latestWorkoutNum + " " + workoutState + " lap=" + currentLapIndex + "]";
        }

        @Override
        public Integer getCurrentLapIndex() {
            return currentLapIndex;
        }

        @Override
        public int getLatestWorkoutNum() {
            return latestWorkoutNum;
        }

        @Override
        public BWorkoutState getWorkoutState() {
            return workoutState;
        }
    }

    /**
     * Lets a decoded status be passed on as a packet while still answering status queries.
     */
    public static class GetRsp extends BWorkoutPacket implements BWorkoutStatus {

        private final BWorkoutStatus workoutStatus;

        public GetRsp(BWorkoutStatus workoutStatus) {
            super(Type.BGetWorkoutStatusPacket);
            this.workoutStatus = workoutStatus;
        }

        @Override
        public String toString() {
            return "BWorkoutStatusCodec.GetRsp [" + workoutStatus + "]";
        }

        @Override
        public Integer getCurrentLapIndex() {
            return workoutStatus.getCurrentLapIndex();
        }

        @Override
        public int getLatestWorkoutNum() {
            return workoutStatus.getLatestWorkoutNum();
        }

        @Override
        public BWorkoutState getWorkoutState() {
            return workoutStatus.getWorkoutState();
        }
    }

    /**
     * The constructor is private, so only decodeSetRsp creates instances.
     */
    public static class SetRsp extends BWorkoutPacket {

        private final BSetWorkoutStatusResult rspCode;

        private SetRsp(BSetWorkoutStatusResult rspCode) {
            super(Type.BSetWorkoutStatusPacket);
            this.rspCode = rspCode;
        }

        public BSetWorkoutStatusResult getResult() {
            return rspCode;
        }

        @Override
        public String toString() {
            return "BWorkoutStatusCodec.SetRsp [" + rspCode + "]";
        }
    }

    private static final Logger L = new Logger("BGetWorkoutStatusPacket");

    public static GetRsp decodeGetRsp(Decoder decoder) {
        try {
            final int latestWorkoutNum = decoder.uint16();
            final int stateCode = decoder.uint8();

            final BWorkoutState workoutState = BWorkoutState.fromCode(stateCode);
            // An unrecognised state code ends decoding with null, not a status with a null state.
            if (workoutState == null) {
                L.e("decodeRsp unrecognized stateCode", stateCode);
                return null;
            }

            // 0xffff means no current lap
            Integer currentLapIndex = null;
            // The lap index is optional, so a message that ends after the state byte also gives a
            // null lap.
            if (decoder.remaining() > 0) {
                currentLapIndex = decoder.uint16();
                if (currentLapIndex == 0xffff) {
                    currentLapIndex = null;
                }
            }

            final BWorkoutStatusImplem workoutStatus = new BWorkoutStatusImplem(latestWorkoutNum, workoutState, currentLapIndex);

            return new GetRsp(workoutStatus);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static SetRsp decodeSetRsp(Decoder decoder) {
        try {
            int resultCode = decoder.uint8();
            final BSetWorkoutStatusResult result;
            // Only 0 and 1 are accepted, the same mapping encodeSetRsp writes. Any other byte
            // leads to a null result below.
            switch (resultCode) {
                case 0: result = BSetWorkoutStatusResult.SUCCESS; break;
                case 1: result = BSetWorkoutStatusResult.FAIL; break;
                default: result = null; break;
            }

            if (result == null) {
                L.e("decodeSetRsp invalid resultCode", resultCode);
                return null;
            }

            return new SetRsp(result);
        } catch (Exception e) {
            L.e("decodeSetRsp Exception", e);
            return null;
        }
    }

    public static byte[] encodeGetReq() {
        Encoder encoder = new Encoder();
        encoder.uint8(BWorkoutPacket.OpCode.GET_WORKOUT_STATUS.getCode());
        return encoder.toByteArray();
    }

    /**
     * Writes no lap index, so decodeGetRsp reads this message back with a null lap.
     */
    public static byte[] encodeGetRsp(BWorkoutStatus status) {
        Encoder encoder = new Encoder();
        encoder.uint8(BWorkoutPacket.OpCode.GET_WORKOUT_STATUS.getCode());
        encoder.uint16(status.getLatestWorkoutNum());
        encoder.uint8(status.getWorkoutState().getCode());
        return encoder.toByteArray();
    }

    /**
     * The workout number is clamped into the 16-bit range, with an error logged, before it is
     * written. For example, 70000 is sent as 65535 and -3 as 0.
     */
    public static byte[] encodeSetReq(BWorkoutStatus status) {

        int latestWorkoutNum = status.getLatestWorkoutNum();

        if (latestWorkoutNum < 0) {
            L.es("encodeSetReq invalid latestWorkoutNum", latestWorkoutNum, "in", status);
            latestWorkoutNum = 0;
        } else if (latestWorkoutNum > 0xffff) {
            L.es("encodeSetReq invalid latestWorkoutNum", latestWorkoutNum, "in", status);
            latestWorkoutNum = 0xffff;
        }

        Encoder encoder = new Encoder();
        encoder.uint8(BWorkoutPacket.OpCode.SET_WORKOUT_STATUS.getCode());
        encoder.uint16(latestWorkoutNum);
        encoder.uint8(status.getWorkoutState().getCode());
        return encoder.toByteArray();
    }

    /**
     * 0 means success and 1 means failure, matching what decodeSetRsp reads.
     */
    public static byte[] encodeSetRsp(boolean success) {
        Encoder encoder = new Encoder();
        encoder.uint8(BWorkoutPacket.OpCode.SET_WORKOUT_STATUS.getCode());
        encoder.uint8(success ? 0 : 1);
        return encoder.toByteArray();
    }

}
