/*
 * Declares the workout capability of a Bolt device. It covers requesting and changing workout
 * status, setting display values, deleting workouts, reading summary data and transferring
 * recorded samples. Outcomes are declared as Listener callbacks that carry the nested result
 * enums. BWorkoutDataType keeps two code spaces for each data type, a Bolt code and a standard
 * code, with a lookup table for each. The smaller enums map codes either by a linear scan or by a
 * SparseArray filled once during class initialization. Either way, unknown codes come back as
 * null.
 */
package com.ralrevio.connector.capabilities.bolt;

import android.util.SparseArray;

import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;

import java.util.Map;

public interface BoltWorkout extends Capability {

    public void addListener(Listener listener);

    public void removeListener(Listener listener);

    /** Request current workout status */
    public boolean sendGetWorkoutStatus();

    /** Request to set a configurable display. */
    public boolean sendSetDisplayValues(int displayId,
            byte[] displayValues);

    /** Request to modify workout state */
    public boolean sendSetWorkoutStatus(BWorkoutStatus bWorkoutStatus);

    /** Request to delete workouts */
    public boolean sendDeletedWorkouts(int deletionType,
            int[] workoutNos);

    /** Request workout summary data. result returned via listener */
    public boolean sendGetWorkoutData(int workoutNo,
            int dataType, int summaryType,
            Integer lapNumberOrMax, Integer intervalNumberOrMax);

    /** Request to start transferring workout samples */
    public boolean sendStartTransferWorkoutSamples(int nStartId,
            long nSampleStartTime);

    /** Request to stop transferring workout samples */
    public boolean sendStopTransferWorkoutSamples(int nCancelReason);

    public BWorkoutStatus getWorkoutStatus();

    public int getTransferringWorkoutId();

    /**
     * Get workout summary data.
     *
     * @param workoutNo The requested workout.
     * @param dataType The workout summary data type.
     * @param summaryType min/max/average
     * @param lapNumber The requested lap, if applicable.
     * @param intervalNumber The requested interval, if applicable.
     */
    public Double getWorkoutData(int workoutNo,
            int dataType, int summaryType,
            Integer lapNumber, Integer intervalNumber);

    /** Workout state codes */
    enum BWorkoutState {
        /**
         * Codes are stored as plain ints with no byte cast, so fromCode matches the exact int
         * value.
         */
        ACTIVE(0x01), NONE(0x00), PAUSED_USER(0x02), PAUSED_AUTO(0x03);

        public static final BWorkoutState[] VALUES = BWorkoutState.values();
        private final int code;

        BWorkoutState(int code) {
            this.code = code;
        }

        /**
         * Linear scan; any code outside 0x00 to 0x03 returns null.
         */
        public static BWorkoutState fromCode(int code) {
            for (BWorkoutState val : VALUES) {
                if (val.code == code) {
                    return val;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        /**
         * True for ACTIVE and for both pause states, false only for NONE. A paused workout
         * therefore still counts as live.
         */
        public boolean isLive() {
            return this == ACTIVE || this == PAUSED_USER || this == PAUSED_AUTO;
        }
    }

    /** Result codes of set workout status request */
    enum BSetWorkoutStatusResult {
        /**
         * Has no numeric codes and no fromCode, only the two constants.
         */
        SUCCESS, FAIL;

        public boolean success() {
            return this == SUCCESS;
        }
    }

    /** Result of {@link #sendStartTransferWorkoutSamples(int, long)} request */
    enum BStartTransferResult {
        NOT_FOUND(0x01), OK(0x00);

        public static final BStartTransferResult[] VALUES = BStartTransferResult.values();
        private final byte code;

        BStartTransferResult(int code) {
            this.code = (byte) code;
        }

        /**
         * Compares the stored byte, widened, with the int argument: fromCode(0x01) returns
         * NOT_FOUND, and fromCode(0x02) returns null.
         */
        public static BStartTransferResult fromCode(int code) {
            for (BStartTransferResult val : VALUES) {
                if (val.code == code) {
                    return val;
                }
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

    /** Result of {@link #sendStopTransferWorkoutSamples(int)} request */
    enum BStopTransferResult {
        /**
         * OK (0x00) and COMPLETE (0x03) are separate constants. complete() tells them apart.
         */
        CANCELLED(0x04), COMPLETE(0x03), DECODING_ERROR(0x02), OK(0x00), OUT_OF_SEQUENCE(
                0x01), WORKOUT_NOT_FOUND(0x05), FIT_DECODING_ERROR(0x06);

        public static final BStopTransferResult[] VALUES = BStopTransferResult.values();
        /**
         * Filled once when the class initializes, after VALUES exists. If two constants share a
         * code, the AssertionError thrown here stops the class from initializing, so a duplicate
         * code surfaces on first use of the enum.
         */
        private static SparseArray<BStopTransferResult> CODE_LOOKUP = new SparseArray<BStopTransferResult>();
        static {
            for (BStopTransferResult val : VALUES) {
                if (CODE_LOOKUP.indexOfKey(val.code) >= 0) {
                    throw new AssertionError("Non unique code " + val.code);
                }
                CODE_LOOKUP.put(val.code, val);
            }
        }
        private final int code;

        BStopTransferResult(int code) {
            this.code = code;
        }

        /**
         * SparseArray.get returns null for an absent key, so fromCode(0x07) returns null.
         */
        public static BStopTransferResult fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }

        /**
         * True only for COMPLETE; OK and the error codes all give false.
         */
        public boolean complete() {
            return this == COMPLETE;
        }

        public int getCode() {
            return code;
        }
    }

    /** Workout event types. */
    enum BWorkoutEventType {
        /**
         * Codes 0x00 to 0x04; the same duplicate check as above guards the lookup.
         */
        START(0x00), STOP(0x01), PAUSE(0x02), RESUME(0x03), LAP(0x04);

        public static final BWorkoutEventType[] VALUES = BWorkoutEventType.values();
        private static SparseArray<BWorkoutEventType> CODE_LOOKUP = new SparseArray<BWorkoutEventType>();
        static {
            for (BWorkoutEventType val : VALUES) {
                if (CODE_LOOKUP.indexOfKey(val.code) >= 0) {
                    throw new AssertionError("Non unique code " + val.code);
                }
                CODE_LOOKUP.put(val.code, val);
            }

        }
        private final int code;

        BWorkoutEventType(int code) {
            this.code = code;
        }

        public static BWorkoutEventType fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }

        public int getCode() {
            return code;
        }
    }

    /** Types of workout data. */
    enum BWorkoutDataType {
        // Bolt data type code, standard data type code
        // @formatter:off
        CADENCE(0x2B, 0x2B), 
        DISTANCE(0x24, 0x24), 
        ELEVATION(0x25, 0x25), 
        GPS_HEADING(0x2F, 0x2F), 
        GPS_LAT(0x0D, 0x0D), 
        GPS_LON(0x0E, 0x0E), 
        GRADE(0x26, 0x26),
        HEART_BEATS(0x10, 0x10), 
        HEARTRATE(0x11, 0x11), 
        INTERVAL_INDEX(0x31, 0x31),
        LAP_INDEX(0x1E, 0x1E), 
        /**
         * Most constants use one value for both codes. This one does not: its Bolt code is 0x42
         * and its standard code is 0x02. ROUTE_*, ACTIVE, BATTERY_LOCAL and the last three
         * constants also differ between the two spaces.
         */
        POWER_BIKE(0x42, 0x02),
        SPEED(0x27, 0x27), 
        TEMPERATURE(0x1B, 0x1B),
        /**
         * The three ROUTE_* Bolt codes, 0xAF to 0xB1, are the only ones at or above 0xAF, the
         * threshold where getNumBytes returns 4.
         */
        ROUTE_HEADING(0xAF, 0x5F), 
        ROUTE_LAT(0xB0, 0x5C), 
        ROUTE_LON(0xB1, 0x5D), 
        WORK(0x43, 0x43), 
        /**
         * These Bolt codes, 0x00 and 0x01, are the lowest in the enum. Their standard codes, 0x1C
         * and 0x30, do not clash with any other standard code.
         */
        ACTIVE(0x00, 0x1C), 
        BATTERY_LOCAL(0x01, 0x30), 
        POWER_BIKE_LR_BALANCE(0x64, 0x4B),
        HEMOGLOBIN_CONCENTRATION(0x65, 0x69),
        SATURATED_HEMOGLOBIN(0x66, 0x6A);
        // @formatter:on

        public static final BWorkoutDataType[] VALUES = BWorkoutDataType.values();

        /**
         * Maps standard codes back to constants. fromStdDataTypeCode(0x02) gives POWER_BIKE, while
         * fromStdDataTypeCode(0x42) gives null, since 0x42 exists only as a Bolt code.
         */
        private static SparseArray<BWorkoutDataType> STD_CODE_LOOKUP = new SparseArray<BWorkoutDataType>();
        static {
            for (BWorkoutDataType val : VALUES) {
                if (STD_CODE_LOOKUP.indexOfKey(val.stdDataTypeCode) >= 0) {
                    throw new AssertionError("Non unique code " + val.stdDataTypeCode);
                }
                STD_CODE_LOOKUP.put(val.stdDataTypeCode, val);
            }
        }

        /**
         * Maps Bolt codes to constants. fromCode(0x42) gives POWER_BIKE, and a duplicate Bolt code
         * fails class initialization just as in the standard table.
         */
        private static SparseArray<BWorkoutDataType> CODE_LOOKUP = new SparseArray<BWorkoutDataType>();
        static {
            for (BWorkoutDataType val : VALUES) {
                if (CODE_LOOKUP.indexOfKey(val.code) >= 0) {
                    throw new AssertionError("Non unique code " + val.code);
                }
                CODE_LOOKUP.put(val.code, val);
            }
        }
        private final int code;
        private final int stdDataTypeCode;

        /**
         * The first argument becomes code, the value used by getCode and fromCode. The second
         * becomes the standard code.
         */
        BWorkoutDataType(int l2DeviceDataType, int stdDataTypeCode) {
            this.code = l2DeviceDataType;
            this.stdDataTypeCode = stdDataTypeCode;
        }

        public static BWorkoutDataType fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }

        public static BWorkoutDataType fromStdDataTypeCode(int stdDataTypeCode) {
            return STD_CODE_LOOKUP.get(stdDataTypeCode);
        }

        /**
         * Width is chosen by range. For example, 0xB0 gives 4, 0x65 gives 2 (as for 0x64 to 0x66
         * here), and 0x43 gives 1. Any code below 0x64 gives 1, including unknown ones.
         */
        public static int getNumBytes(int code) {
            if (code >= 0xAF) {
                return 4;
            } else if (code >= 0x64) {
                return 2;
            } else {
                return 1;
            }
        }

        public int getCode() {
            return code;
        }

        public int getStdDataTypeCode() {
            return stdDataTypeCode;
        }
    }

    // @formatter:off
    interface BWorkoutSample {
        /** @return The relative time stamp in ms. */
        long getRelTimeMs();

        /**
         * Values are keyed by data type and stored as Float, so one sample can carry any subset of
         * the types.
         */
        Map<BWorkoutDataType, Float> getValues();
    }
    // @formatter:on

    interface BWorkoutStatus {
        BWorkoutState getWorkoutState();

        int getLatestWorkoutNum();

        Integer getCurrentLapIndex();
    }

    /**
     * Response callbacks each mirror one send request. onWorkoutSample takes the transferring
     * workout id along with each sample.
     */
    interface Listener {
        void onWorkoutStatus(BWorkoutStatus workoutStatus);

        void onSetDisplayValuesRsp(int displayId,
                StdBlobResultCode result);

        void onSetWorkoutStatusRsp(BSetWorkoutStatusResult result);

        void onWorkoutDeletionsRsp(int count, int status);

        void onStartTransferRsp(int workoutId, long startTime,
                BStartTransferResult result);

        void onStopTransferRsp(int workoutId,
                BStopTransferResult result);

        void onWorkoutSample(int transferingWorkoutId,
                BWorkoutSample workoutSample);

        void onWorkoutEvent(BWorkoutEventType workoutEventType);

        void onDeletedWorkouts(int[] workoutNos);

        /**
         * Repeats every argument of sendGetWorkoutData, so replies can be matched to requests.
         * lapNumber and intervalNumber are boxed and so may be null.
         */
        void onWorkoutSummaryData(int workoutNo,
                int dataType, int summaryType,
                Integer lapNumber, Integer intervalNumber,
                Double value);
    }
}
