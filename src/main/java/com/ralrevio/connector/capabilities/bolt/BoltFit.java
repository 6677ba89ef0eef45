/*
 * Declares the capability for moving workout data, identified by a workoutId. Callers start and
 * stop transfers with the send methods. Registered listeners receive the start and stop responses
 * and data chunks tagged with their offset. Response codes become the two result enums through
 * their fromCode lookups.
 */
package com.ralrevio.connector.capabilities.bolt;

import android.util.SparseArray;

import com.ralrevio.connector.capabilities.Capability;

public interface BoltFit extends Capability {

    enum BStartFitTransferResult {

        OK(0x00), FIT_NOT_FOUND(0x01), FIT_DECODING_ERROR(0x02);

        public static final BStartFitTransferResult[] VALUES = BStartFitTransferResult.values();

        private final byte code;

        BStartFitTransferResult(int code) {
            // The int code is narrowed to a byte. fromCode compares that byte with the int
            // argument, which gives the same result for these small codes.
            this.code = (byte) code;
        }

        /**
         * Linear scan over VALUES. An unknown code returns null rather than throwing.
         */
        public static BStartFitTransferResult fromCode(int code) {
            for (BStartFitTransferResult v : VALUES) {
                if (v.code == code) return v;
            }
            return null;
        }

        public byte getCode() {
            return code;
        }

        public boolean success() {
            return this == OK;
        }

    }

    enum BStopFitTransferResult {

        /**
         * Codes are not in declaration order: COMPLETE is 3 and CANCELLED is 4. Use getCode rather
         * than ordinal.
         */
        OK(0x00), OUT_OF_SEQUENCE(0x01), DECODING_ERROR(0x02), CANCELLED(0x04), COMPLETE(
                0x03), WORKOUT_NOT_FOUND(0x05), FIT_DECODING_ERROR(0x06);

        public static final BStopFitTransferResult[] VALUES = BStopFitTransferResult.values();

        private static SparseArray<BStopFitTransferResult> CODE_LOOKUP = new SparseArray<BStopFitTransferResult>();

        static {
            for (final BStopFitTransferResult v : VALUES) {
                if (CODE_LOOKUP.indexOfKey(v.code) >= 0) {
                    throw new AssertionError("Non unique code " + v.code);
                }
                CODE_LOOKUP.put(v.code, v);
            }
        }

        private final int code;

        BStopFitTransferResult(int code) {
            this.code = code;
        }

        public static BStopFitTransferResult fromCode(int code) {
            // SparseArray.get returns null for codes not in the table, for example 7.
            return CODE_LOOKUP.get(code);
        }

        /**
         * Separate from OK: only the COMPLETE code makes this true.
         */
        public boolean complete() {
            return this == COMPLETE;
        }

        public int getCode() {
            return code;
        }

    }

    public interface Listener {

        void onFitData(int workoutId, long offsetFromStart, byte[] data);

        void onStartFitTransferRsp(int workoutId, long fileSize, BStartFitTransferResult result, long transferSizePlusOffset);

        void onStopFitTransferRsp(int workoutId, BStopFitTransferResult result);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean sendStartFitTransfer(int workoutId, long transferSizeRemaining);

    boolean sendStopFitTransfer(int workoutId);

    int getTransferringWorkoutId();

}
