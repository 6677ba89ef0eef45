/*
 * Maps each plan action to the integer code shared with the native plan code, and sorts actions
 * for callers: which data type a bound refers to, its lo/hi partner, whether it can be graphed or
 * scaled, and how to bring its value to SI units. Codes are turned back into constants through a
 * SparseArray filled once in the static block, which also rejects any two constants sharing a
 * code.
 */
package com.ralrevio.crux.plan;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.ralrevio.common.util.Convert;
import com.ralrevio.crux.track.CruxDataType;

public enum CruxPlanActionType {

    NONE(0),

    MSG(1),
    ERG(2),
    /**
     * Declaration order is not code order: LEVEL sits beside ERG but has code 31, so ordinal() and
     * positions in VALUES must never be used as codes.
     */
    LEVEL(31),

    SCHEDULED(3),

    NAME(5),
    DESCRIPTION(6),
    EXIT(7),

    MSG_DURATION_SEC(8),

    INTERVAL_NAME(9),
    INTERVAL_DESCRIPTION(10),

    INTERVAL_INDEX(27),
    INTERVAL_COUNT(28),

    REPEAT(11),

    PERCENT_FTP_HI(4),
    PERCENT_FTP_LO(34),

    HR_LO(12),
    HR_HI(13),

    PWR_LO(14),
    PWR_HI(15),

    CAD_LO(16),
    CAD_HI(17),

    INTENSITY(18),
    TSCORE(19),

    DURATION_SEC(20),
    DISTANCE_M(26),

    WORKOUT_TYPE(21),

    SPD_LO(22),
    SPD_HI(23),

    RPE_LO(24),
    RPE_HI(25),

    TSS(29),
    IF(30),

    FTP_TEST_FACTOR(32),
    FTP_TEST_ACTION(33),
    FTP_TEST_RESULT(35),

    PROGRESS_TYPE(36),

    ;

    public static final CruxPlanActionType[] VALUES = CruxPlanActionType.values();
    
    /**
     * Keyed by code; filled from VALUES in the static block below and only read after that.
     */
    private static SparseArray<CruxPlanActionType> CODE_LOOKUP = new SparseArray<>();

    static {
        for (CruxPlanActionType actionType : VALUES) {
            // A duplicate code throws during class initialisation, so the enum cannot be used at
            // all rather than one constant quietly shadowing another in the lookup.
            if (CODE_LOOKUP.indexOfKey(actionType.code) >= 0)
                throw new AssertionError("Non unique code " + actionType.code);
            else
                CODE_LOOKUP.put(actionType.code, actionType);
        }
    }

    @Nullable
    public static CruxPlanActionType fromCode(int code) {
        // SparseArray gives null for a code with no constant: fromCode(31) returns LEVEL,
        // fromCode(99) returns null.
        return CODE_LOOKUP.get(code);
    }

    @NonNull
    public static CruxPlanActionType fromCode(int code, @NonNull CruxPlanActionType defVal) {
        CruxPlanActionType retVal = fromCode(code);
        // fromCode(99, NONE) yields NONE; note fromCode(0, X) also yields NONE, because NONE owns
        // code 0.
        return (retVal != null) ? retVal : defVal;
    }

    @Nullable
    public static CruxPlanActionType fromCodeStr(String codeStr) {
        // When Convert.toInt yields null the result is null, the same as for an unknown code.
        Integer code = Convert.toInt(codeStr);
        if (code != null)
            return fromCode(code);
        else
            return null;
    }

    private final int code;

    CruxPlanActionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public CruxDataType getCruxDataType() {
        // Only the heart rate, power, cadence, speed and percent-FTP bounds map to a data type;
        // the RPE bounds have a lo/hi pair but return null here, as do all other actions.
        switch (this) {
            case HR_LO:
            case HR_HI:
                return CruxDataType.HEARTRATE;
            case PWR_LO:
            case PWR_HI:
                return CruxDataType.POWER;
            case CAD_LO:
            case CAD_HI:
                return CruxDataType.CADENCE;
            case SPD_LO:
            case SPD_HI:
                return CruxDataType.SPEED;
            case PERCENT_FTP_LO:
            case PERCENT_FTP_HI:
                return CruxDataType.POWER_BIKE_PERCENT_FTP;
            default:
                return null;
        }
    }

    @Nullable
    public CruxPlanActionType[] getLoHi() {
        // Either member of a pair returns the same two-element array, low first; a new array is
        // built on each call, so changing it affects no other caller.
        switch (this) {
            case HR_LO:
            case HR_HI:
                return new CruxPlanActionType[] { HR_LO, HR_HI };
            case PWR_LO:
            case PWR_HI:
                return new CruxPlanActionType[] { PWR_LO, PWR_HI };
            case CAD_LO:
            case CAD_HI:
                return new CruxPlanActionType[] { CAD_LO, CAD_HI };
            case SPD_LO:
            case SPD_HI:
                return new CruxPlanActionType[] { SPD_LO, SPD_HI };
            case PERCENT_FTP_LO:
            case PERCENT_FTP_HI:
                return new CruxPlanActionType[] { PERCENT_FTP_LO, PERCENT_FTP_HI };
            case RPE_LO:
            case RPE_HI:
                return new CruxPlanActionType[] { RPE_LO, RPE_HI };
            default:
                return null;
        }
    }

    public boolean isGraphable() {
        // The bound pairs plus ERG and LEVEL; TSS and IF are scalable but not graphable.
        switch (this) {
            case HR_LO:
            case HR_HI:
            case PWR_LO:
            case PWR_HI:
            case CAD_LO:
            case CAD_HI:
            case SPD_LO:
            case SPD_HI:
            case PERCENT_FTP_LO:
            case PERCENT_FTP_HI:
            case ERG:
            case LEVEL:
            case RPE_LO:
            case RPE_HI:
                return true;
            default:
                return false;
        }
    }

    /**
     * @return double value in SI units.
     */
    public double toSiUnits(double inVal) {
        // Per-minute rates become per-second: an HR_HI of 120 bpm returns 2.0 and a CAD_LO of 90
        // rpm returns 1.5; every other action comes back unchanged.
        switch (this) {
            case HR_LO:                 // Provide HR supporter with BPS
            case HR_HI:
            case CAD_LO:                // Provide CAD supporter with RPS
            case CAD_HI:
                return inVal / 60;
            default:
                return inVal;
        }
    }

    public boolean isNone() {
        return NONE == this;
    }

    public boolean isScalable() {
        // The graphable set plus TSS and IF; name, duration, distance and the remaining actions
        // are not scaled.
        switch (this) {
            case ERG:
            case LEVEL:

            case PERCENT_FTP_HI:
            case PERCENT_FTP_LO:

            case HR_LO:
            case HR_HI:

            case PWR_LO:
            case PWR_HI:

            case CAD_LO:
            case CAD_HI:

            case SPD_LO:
            case SPD_HI:

            case RPE_LO:
            case RPE_HI:

            case TSS:

            case IF:
                return true;
            default:
                return false;
        }
    }

}
