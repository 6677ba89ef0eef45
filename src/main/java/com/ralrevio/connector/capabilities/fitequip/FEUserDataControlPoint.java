package com.ralrevio.connector.capabilities.fitequip;

import android.util.SparseArray;

import com.ralrevio.common.datatypes.Weight;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.util.gymconn.GymConnUserData;

import java.util.Collection;
import java.util.List;

/**
 * FEUserDataControlPoint single transaction in progress
 */
public interface FEUserDataControlPoint extends Capability {

    /**
     * Every result other than SUCCESS counts as a failure, including BUSY and USER_CANCELED.
     */
    public enum FEResult {

        /** success*/
        SUCCESS,
        
        /** operation failed*/
        FAILED,
        
        /** can only run 1 operation at a time*/
        BUSY,
        
        /** user canceled upload*/
        USER_CANCELED,
        
        /** failed to send command to BLE device*/
        UNABLE_TO_SEND,
        
        /** operation failed (device rejected command)*/
        REJECTED,
        
        /** operation failed (device did not respond)*/
        TIMEOUT,
        
        /** operation failed (device no longer connected)*/
        DEVICE_CONNECTION_LOST;
        
        /**
         * @return did this operation succeed?
         */
        public boolean isSuccess() {
            // BUSY and USER_CANCELED also return false, so callers must check the specific value
            // to tell a cancel or a conflict from a device failure.
            return (this == SUCCESS);
        }
    }
    
    public enum FEVendor {

        /** unknown*/
        NULL(0),
        
        /** Wahoo Fitness (i.e. the Wahoo app)*/
        WAHOO_FITNESS(0x0001),
        
        /** StarTrac*/
        STAR_TRAC(0x0101),
        
        /** Stairmaster*/
        STAIRMASTER(0x0102);
        
        /**
         * Cached because values() copies the array on every call. The static block below walks
         * this array.
         */
        public static final FEVendor[] VALUES = values();
        
        private static SparseArray<FEVendor> CODE_LOOKUP = new SparseArray<>();
        
        static {
            // Two constants sharing a code would make fromCode ambiguous, so a duplicate throws
            // during class initialisation. After that the enum cannot be used at all.
            for (FEVendor value : VALUES) {
                if (CODE_LOOKUP.indexOfKey(value.code) >= 0) {
                    throw new AssertionError("Non unique code " + value.code);
                }
                CODE_LOOKUP.put(value.code, value);
            }
        }
        
        private final int code;
        
        FEVendor(int code) {
            this.code = code;
        }
        
        public int getCode() {
            return code;
        }
        
        /**
         * Unlike FEState and FEType, this returns null for an unknown code rather than a fallback.
         * NULL is returned only for code 0.
         */
        public static FEVendor fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }
    }
    
    public enum FEItemType {
        
        /** unknown*/
        NULL(0),
        
        /** Workout Program*/
        WORKOUT_PROGRAM(0x0001);

        /**
         * Cached because values() copies the array on every call.
         */
        public static final FEItemType[] VALUES = values();
        
        private static SparseArray<FEItemType> CODE_LOOKUP = new SparseArray<>();
        
        static {
            // A duplicate code throws during class initialisation, so adding a constant that
            // reuses 0 or 0x0001 breaks the whole enum.
            for (FEItemType value : VALUES) {
                if (CODE_LOOKUP.indexOfKey(value.code) >= 0) {
                    throw new AssertionError("Non unique code " + value.code);
                }
                CODE_LOOKUP.put(value.code, value);
            }
        }
        
        private final int code;
        
        FEItemType(int code) {
            this.code = code;
        }
        
        public int getCode() {
            return code;
        }
        
        /**
         * Returns null for any code other than 0 or 0x0001. Callers must handle null before using
         * the result.
         */
        public static FEItemType fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }
    }
    
    public enum FEIssueLevel {
        
        /** Warning that does not prevent user data/workout data/workout plan from entering effect */
        WARNING,
        
        /** critical issue preventing user data/workout data/workout plan from entering effect 
         * or causing deletion of existing data */
        FATAL;
        
    }

    /** upload issue types */
    public enum FEUploadIssueType {

        /** no issues found */
        NO_ISSUE,

        UNEXPECTED_OR_NOT_PERMITTED,

        /** Item not permitted in parent. */
        ITEM_NOT_PERMITTED,

        /** missing workout from workout program */
        MISSING_ITEM,

        /** Unterminated item or array. */
        UNTERMINATED_ITEM_OR_ARRAY,

        /** Required item missing from parent. */
        REQUIRED_ITEM_MISSING,

        /** unrecognized parameter or syntax */
        UNRECOGNIZED_PARAMETER_OR_SYNTAX,

        /** unrecognized parameter */
        UNRECOGNIZED_PARAMETER,

        /** unrecognized syntax */
        UNRECOGNIZED_SYNTAX,

        /** unrecognized/unable to parse value. */
        UNRECOGNIZED_UNABLE_TO_PARSE_VALUE,

        /** Invalid value. */
        INVALID_VALUE,

        /** Must not be zero. */
        INVALID_VALUE_MUST_NOT_BE_ZERO,

        /** Must not be null. */
        INVALID_VALUE_MUST_NOT_BE_NULL,

        /** Must be integer. */
        INVALID_VALUE_MUST_BE_INTEGER,

        /** Must be a positive integer. */
        INVALID_VALUE_MUST_BE_POSITIVE_INTEGER,

        /** Must be number. */
        INVALID_VALUE_MUST_BE_NUMBER,

        /** Must be a positive number. */
        INVALID_VALUE_MUST_BE_POSITIVE_NUMBER,

        /** Must be ASCII string. */
        INVALID_VALUE_MUST_BE_ASCII_STRING,

        /** UTF-8 string not allowed. */
        INVALID_VALUE_UTF8_STRING,

        /** Value out of range. */
        INVALID_VALUE_OUT_OF_RANGE,

        /** Invalid length or count. */
        INVALID_LENGTH_OR_COUNT,

        /** invalid length or count for array */
        INVALID_LENGTH_OR_COUNT_FOR_ARRAY,

        /** Invalid length or count for string. */
        INVALID_LENGTH_OR_COUNT_FOR_STRING;
    }

    /**
     * A coarser grouping of FEUploadIssueType, returned alongside the detailed type by
     * FEUploadItemIssue.
     */
    public enum FEUploadIssueTypeSimple {
        NO_ISSUE,
        UNEXPECTED_NOT_PERMITTED,
        MISSING_ITEM,
        UNRECOGNIZED_PARAMETER_OR_SYNTAX,
        INVALID_VALUE,
        INVALID_LENGTH_OR_COUNT
    }
    
    public interface FEUploadItemIssue {

        //Detailed Item Issues
        FEIssueLevel getIssueLevel();

        FEUploadIssueTypeSimple getUploadIssueTypeSimple();
        
        FEUploadIssueType getUploadIssueType();

        int getIssueLocationDataIndex();

        int getIssueLocationDataLength();

        /**
         * These additional-info getters return Integer rather than int, so they can be null.
         */
        Integer getAdditionalInfoMinimumValue();

        Integer getAdditionalInfoMaximumValue();

        Integer getAdditionalInfoMinimumLength();

        Integer getAdditionalInfoMaximumLength();
    }
    
    public interface FEUploadItem {
        
        /**
         * @return the vendor
         */
        FEVendor getVendor();

        /**
         * @return the item type (see FEItemType)
         */
        FEItemType getItemType();

        /**
         * @return the item format id (see formatting the FE Item Specification).
         */
        byte getItemFormatID();

        /** 
         * @return the item upload data.
         */
        byte[] getUploadData();
    }
    
    public interface Listener {

        /**
         * The vendor and workoutIds arguments are delivered together with the result, so a
         * non-success result can arrive alongside them.
         */
        void onGetSupportedWorkoutsResult(FEResult result, FEVendor vendor, List<Integer> workoutIds);

        void onSendUserDataResult(FEResult result);

        /**
         * Called when the FE reports that the user data is in effect.
         */
        void onUserDataInEffect();
        
        void onSendUploadItemResult(FEResult result, FEUploadItem upload);
        
        /**
         * @param progress 0..100
         */
        void onSendUploadItemProgress(int progress);

        void onGetIssuesResult(FEResult result, Collection<FEUploadItemIssue> issues);
        
        /**
         * @param progress 0..100
         */
        void onGetIssuesProgress(int progress);

    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    FEResult sendGetSupportedWorkouts();
    
    /**
     * Start a new transaction to send user data to the FE.
     * 
     * @return success if not BUSY
     */
    FEResult sendUserData(Weight weightKg, Integer maxHr, GymConnUserData.FEGender gender, String lang);

    /**
     * Cancel the currently running GetIssues transaction.
     */
    void cancelGetIssues();

    /**
     * Cancel the currently running SendUserData transaction.
     */
    void cancelSendUserData();
    
    /**
     * Start a new transaction to upload the following item to the FE.
     * @param uploadData the item to upload
     * @return success if not BUSY
     */
    FEResult sendUploadItem(FEUploadItem uploadData);
    
    /**
     * Cancel the currently running SendUploadData transaction.
     */
    void cancelSendUploadItem();
    
    /**
     * Start a new transaction to get the list of errors from the FE.
     * @return success if not BUSY
     */
    FEResult sendGetIssues();
}
