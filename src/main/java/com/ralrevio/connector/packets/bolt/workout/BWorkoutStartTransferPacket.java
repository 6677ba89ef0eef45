/*
 * Builds and parses the start-transfer request and response for a workout. Both carry a 16-bit
 * workout id, a 32-bit relative time and a sampling-period byte. The request then has a format
 * byte, and the response has a result byte and an optional format byte. A format of 3 or more
 * means compressed sample data. The encoders write the opcode byte first, but the decoders begin
 * at the workout id, so the opcode must already be consumed before a decoder is called.
 */
package com.ralrevio.connector.packets.bolt.workout;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltWorkout.BStartTransferResult;

public abstract class BWorkoutStartTransferPacket extends BWorkoutPacket {

    public static class Req extends BWorkoutStartTransferPacket {

        private final int workoutId;

        private final long relTimeMs;

        private final int format;

        /**
         * Private, so instances come only from decodeReq.
         */
        private Req(int workoutId, long relTimeMs, int format) {
            this.workoutId = workoutId;
            this.relTimeMs = relTimeMs;
            this.format = format;
        }

        public int getWorkoutId() {
            return workoutId;
        }

        public long getRelTimeMs() {
            return relTimeMs;
        }

        /**
         * Format 3, which encodeReq always sends, counts as compressed; 2 and below do not.
         */
        public boolean isCompressed() {
            return format >= 3;
        }

        @Override
        public String toString() {
            return "BWorkoutStartTransferPacket.Req [workoutId=" + workoutId + ", relTimeMs=" + relTimeMs + " format=" + format + "]";
        }

    }

    public static class Rsp extends BWorkoutStartTransferPacket {

        public final BStartTransferResult result;

        private final int workoutId;

        private final long relTimeMs;

        private final int samplingPeriodSec;

        private final int format;

        private Rsp(int workoutId, long relTimeMs, int samplingPeriodSec, int format, BStartTransferResult result) {
            this.workoutId = workoutId;
            this.relTimeMs = relTimeMs;
            this.samplingPeriodSec = samplingPeriodSec;
            this.format = format;
            this.result = result;
        }

        public int getWorkoutId() {
            return workoutId;
        }

        public long getRelTimeMs() {
            return relTimeMs;
        }

        public int getSamplingPeriodSec() {
            return samplingPeriodSec;
        }

        public BStartTransferResult getResult() {
            return result;
        }

        public boolean isCompressed() {
            return format >= 3;
        }

        @Override
        public String toString() {
            return "BWorkoutStartTransferPacket.Rsp [workoutId=" + workoutId + ", relTimeMs=" + relTimeMs + " format="
                    + format + ", result=" + result + "]";
        }

    }

    private static final Logger L = new Logger("BWorkoutStartTransferPacket");

    public static Req decodeReq(Decoder decoder) {
        try {
            int workoutId = decoder.uint16();
            long relTimeMs = decoder.uint32();
            // The byte is read and dropped to keep the format byte at its offset.
            decoder.uint8(); // sampling period, not used in the request
            int format = decoder.uint8();
            return new Req(workoutId, relTimeMs, format);
        } catch (Exception e) {
            L.e("decodeReq Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static Rsp decodeRsp(Decoder decoder) {
        try {
            int workoutId = decoder.uint16();
            long relTimeMs = decoder.uint32();
            int samplingPeriodSec = decoder.uint8();

            final int resultCode = decoder.uint8();
            final BStartTransferResult result = BStartTransferResult.fromCode(resultCode);
            // An unknown result code yields null instead of a response with no result.
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            // A response with no trailing byte is treated as format 2, which isCompressed reports
            // as uncompressed.
            int format = decoder.remaining() > 0 ? decoder.uint8() : 2;

            return new Rsp(workoutId, relTimeMs, samplingPeriodSec, format, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encodeReq(int workoutId, long relTimeMs) {
        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.START_TRANSFER.getCode());
        encoder.uint16(workoutId);
        encoder.uint32(relTimeMs);
        // The sampling period byte is always 1 here, and format 3 marks the request as compressed.
        encoder.uint8(1);
        encoder.uint8(3);
        return encoder.toByteArray();
    }

    public static byte[] encodeRsp(int workoutId, long relTimeMs, boolean compressed, BStartTransferResult result) {
        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.START_TRANSFER.getCode());
        encoder.uint16(workoutId);
        encoder.uint32(relTimeMs);
        encoder.uint8(1);
        encoder.uint8(result.getCode());
        // Writes 3 or 2 so that isCompressed on the decoded response matches the flag.
        encoder.uint8(compressed ? 3 : 2);
        return encoder.toByteArray();
    }

    private BWorkoutStartTransferPacket() {
        super(Type.BWorkoutStartTransferPacket);
    }

}
