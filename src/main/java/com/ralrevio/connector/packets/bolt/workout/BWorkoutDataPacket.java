/*
 * Encodes and decodes the workout summary data exchange. A request names a workout, a data type
 * code, an average code, and at most one of a lap or interval index; 0xFFFF on the wire means the
 * index is absent. The response repeats the request fields and may append a value, so decodeRsp
 * reuses decodeReq and encodeRsp reuses encodeReq. Every path rejects having both indices set.
 */
package com.ralrevio.connector.packets.bolt.workout;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;

public class BWorkoutDataPacket extends BWorkoutPacket {

    private static final Logger L = new Logger("BWorkoutDataPacket");

    /**
     * Reads eight bytes from the current position: uint16 workout id, uint8 data type, uint8
     * average code, then the two uint16 indices. On any failure, including both indices present,
     * it logs and returns null instead of throwing.
     */
    public static Req decodeReq(Decoder decoder) {
        try {
            int workoutId = decoder.uint16();
            int stdDataTypeCode = decoder.uint8();
            int stdAvgCode = decoder.uint8();

            Integer lapIndex = decoder.uint16();                            // May be unavailable
            // 0xFFFF marks no lap, while a wire value of 3 keeps lap index 3; the interval index
            // below follows the same rule.
            if (lapIndex == 0xFFFF) lapIndex = null;

            Integer intervalIndex = decoder.uint16();                       // May be unavailable
            if (intervalIndex == 0xFFFF) intervalIndex = null;

            if (lapIndex != null && intervalIndex != null) {
                throw new Exception("lap & interval index cannot both be defined");
            }

            return new Req(workoutId, stdDataTypeCode, stdAvgCode, lapIndex, intervalIndex);
        } catch (Exception e) {
            L.e("decodeReq Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static Rsp decodeRsp(Decoder decoder) {
        try {
            // The response begins with the same eight bytes as a request, so the request parser is
            // reused and a null from it is passed on.
            Req req = decodeReq(decoder);

            if (req == null) {
                L.e("decodeReq failed");
                return null;
            }

            // When at least four bytes remain, they are read as a float. For data type code 42, if
            // exactly six bytes remain after that float, a 48-bit integer follows and replaces the
            // float as the value, matching the extra field encodeRsp writes for that code. With
            // fewer than four bytes left, value stays null.
            Double value = null;        // Null when the packet carries no value
            if (decoder.remaining() >= 4) {
                value = (double) decoder.float4();
                if (req.getStdDataTypeCode() == 42 && decoder.remaining() == 6) {
                    value = (double) decoder.uint48();
                }
            }

            return new Rsp(req, value);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The output is nine bytes: the opcode, then the eight-byte layout decodeReq reads. Passing
     * both indices throws AssertionError, whereas the decoders return null.
     */
    public static byte[] encodeReq(int workoutId, int stdDataTypeCode, int stdAvgCode, Integer lapIndex, Integer intervalIndex) {
        if (lapIndex != null && intervalIndex != null) {
            throw new AssertionError("lap & interval index cannot both be defined");
        }

        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.WORKOUT_SUMMARY_DATA.getCode());
        encoder.uint16(workoutId);
        encoder.uint8(stdDataTypeCode);
        encoder.uint8(stdAvgCode);
        // An absent index becomes 0xFFFF, so a real index of 0xFFFF cannot be sent; it would
        // decode as absent.
        encoder.uint16(lapIndex != null ? lapIndex : 0xFFFF);
        encoder.uint16(intervalIndex != null ? intervalIndex : 0xFFFF);
        return encoder.toByteArray();
    }

    public static byte[] encodeRsp(int workoutId, int stdDataTypeCode, int stdAvgCode, Integer lapIndex, Integer intervalIndex, Double value) {
        Encoder encoder = new Encoder();
        encoder.bytes(encodeReq(workoutId, stdDataTypeCode, stdAvgCode, lapIndex, intervalIndex));

        // A null value writes nothing more. For code 42 the value is written twice, first as a
        // float and then as a 48-bit integer truncated toward zero, e.g. 1234.7 becomes 1234,
        // which is what decodeRsp returns for that code.
        if (value != null) {
            encoder.float4((float) (double) value);
            if (stdDataTypeCode == 42) {
                encoder.uint48((long) (double) value);
            }
        }

        return encoder.toByteArray();
    }

    public BWorkoutDataPacket() {
        super(Type.BWorkoutDataPacket);
    }

    /**
     * Delegates every field except value to the wrapped Req.
     */
    public static class Rsp extends BWorkoutDataPacket {

        private final Req req;
        private final Double value;

        @Override
        public String toString() {
            return "BWorkoutDataPacket." + "Rsp [req=" + req + ", value=" + value + "]";
        }

        private Rsp(Req req, Double value) {
            this.req = req;
            this.value = (value == null) ? null : value;
        }

        public Integer getIntervalIndex() {
            return req.getIntervalIndex();
        }

        public Integer getLapIndex() {
            return req.getLapIndex();
        }

        public int getStdAvgCode() {
            return req.getStdAvgCode();
        }

        public int getStdDataTypeCode() {
            return req.getStdDataTypeCode();
        }

        public Double getValue() {
            return value;
        }

        public int getWorkoutId() {
            return req.getWorkoutId();
        }

    }

    /**
     * The constructor enforces the one-index rule, so exactly one of isWorkout, isLap and
     * isInterval is true for any instance.
     */
    public static class Req extends BWorkoutDataPacket {

        private final int workoutId;
        private final int stdDataTypeCode;
        private final int stdAvgCode;
        private final Integer lapIndex;
        private final Integer intervalIndex;

        @Override
        public String toString() {
            return "BWorkoutDataPacket." + "Req [stdAvgCode=" + stdAvgCode + ", stdDataTypeCode=" + stdDataTypeCode + ", workoutId=" + workoutId + ", lapIndex=" + lapIndex
                    + ", intervalIndex=" + intervalIndex + "]";
        }

        private Req(int workoutId, int stdDataTypeCode, int stdAvgCode, Integer lapIndex, Integer intervalIndex) {
            if (lapIndex != null && intervalIndex != null) {
                throw new AssertionError("lap & interval index cannot both be defined");
            }

            this.workoutId = workoutId;
            this.stdDataTypeCode = stdDataTypeCode;
            this.stdAvgCode = stdAvgCode;
            this.lapIndex = lapIndex;
            this.intervalIndex = intervalIndex;
        }

        public boolean isInterval() {
            return lapIndex == null && intervalIndex != null;
        }

        public boolean isLap() {
            return lapIndex != null && intervalIndex == null;
        }

        public boolean isWorkout() {
            return lapIndex == null && intervalIndex == null;
        }

        public Integer getIntervalIndex() {
            return intervalIndex;
        }

        public Integer getLapIndex() {
            return lapIndex;
        }

        public int getStdAvgCode() {
            return stdAvgCode;
        }

        public int getStdDataTypeCode() {
            return stdDataTypeCode;
        }

        public int getWorkoutId() {
            return workoutId;
        }

    }

}
