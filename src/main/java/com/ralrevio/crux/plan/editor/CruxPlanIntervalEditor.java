/*
 * Wraps one native interval so its sub-intervals, duration, distance, name, description and other
 * action values can be read and changed. Intervals nest: a sub-interval can be added, fetched by
 * index or listed in one request, and each comes back as a new interval editor built from a native
 * handle. Duration and distance getters treat a negative native result as absent. Name and
 * description are stored as the INTERVAL_NAME and INTERVAL_DESCRIPTION action values. String and
 * numeric action values follow the same null, empty and sentinel rules as the plan editor.
 */
package com.ralrevio.crux.plan.editor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.common.util.ReadOnlyArray;
import com.ralrevio.crux.CruxObject;
import com.ralrevio.crux.plan.CruxPlanActionType;

import java.util.AbstractCollection;

public class CruxPlanIntervalEditor extends CruxObject {

    private static final Logger L = new Logger("CruxPlanIntervalEditor");

    /**
     * The handle passed in comes from a parent's add or get call or from the plan's exploded
     * intervals; a separate native object is created from it and registered, and that object is
     * what onDestroyCppObj later receives.
     */
    public CruxPlanIntervalEditor(long cppIntervalObj) {
        long cppObj = create_cpp_obj(cppIntervalObj);
        initCppObj(cppObj);
    }

    /**
     * A 0 handle from native code means no sub-interval was created and becomes null.
     */
    public @Nullable CruxPlanIntervalEditor addSubInterval() {
        long cppIntervalObj = add_new_sub_interval(mCppObj);
        if (cppIntervalObj == 0) return null;
        return new CruxPlanIntervalEditor(cppIntervalObj);
    }

    public int getSubIntervalCount() {
        return get_sub_interval_count(mCppObj);
    }

    /**
     * Each call wraps the handle in a new editor, so repeated calls for one index give distinct
     * Java objects; a 0 handle gives null.
     */
    public @Nullable CruxPlanIntervalEditor getSubInterval(int subIntervalIdx) {
        long cppIntervalObj = get_sub_interval(mCppObj, subIntervalIdx);
        if (cppIntervalObj == 0) return null;
        return new CruxPlanIntervalEditor(cppIntervalObj);
    }

    /**
     * Requests the list under a fresh request id, reads the response stored for that id and takes
     * the array under the key "get_sub_intervals". Any failure along the way returns the shared
     * empty constant, never null.
     */
    public @NonNull ReadOnlyArray<CruxPlanIntervalEditor> getSubIntervals() {
        int requestId = nextRequestId();
        if (!get_sub_intervals(mCppObj, requestId)) {
            L.e("getSubIntervals get_sub_intervals FAILED");
            return EMPTY_INTERVALS;
        }

        CruxObject.CruxResponse cruxResponse = getCruxResponse(requestId);
        if (cruxResponse == null) {
            L.e("getSubIntervals no cruxResponse", requestId);
            return EMPTY_INTERVALS;
        }

        AbstractCollection<?> array = cruxResponse.getArray("get_sub_intervals");
        if (array == null) {
            L.e("getSubIntervals no sub intervals");
            return EMPTY_INTERVALS;
        }

        Array<CruxPlanIntervalEditor> intervals = new Array<>();
        for (Object obj : array) {
            // Entries that are not Long are logged and skipped, so the list can hold fewer
            // intervals than the native array.
            if (obj instanceof Long) {
                CruxPlanIntervalEditor interval = new CruxPlanIntervalEditor((Long) obj);
                intervals.add(interval);
            } else {
                L.e("getSubIntervals not a long", obj);
            }
        }
        return new ReadOnlyArray<>(intervals);
    }
    
    public boolean deleteSubInterval(int intervalIdx) {
        return delete_sub_interval(mCppObj, intervalIdx);
    }

    public boolean moveSubInterval(int fromSubIntervalIdx, int toSubIntervalIdx) {
        L.v("moveSubInterval", fromSubIntervalIdx, toSubIntervalIdx);
        return move_sub_interval(mCppObj, fromSubIntervalIdx, toSubIntervalIdx);
    }
    
    public boolean setDurationSec(double durationSec) {
        return set_duration_sec(mCppObj, durationSec);
    }

    /**
     * Zero and positive results are returned; a negative one such as -1 becomes null, so 0.0 is a
     * real duration and not "unset".
     */
    public Double getDurationSec(boolean inclSubIntervals) {
        double v = get_duration_sec(mCppObj, inclSubIntervals);
        if (v >= 0) {
            return v;
        }
        return null;
    }

    /**
     * Uses the same non-negative test as the other overload but returns defaultValue instead of
     * null; for example, -1 with a default of 60 gives 60.0.
     */
    public double getDurationSec(boolean inclSubIntervals, double defaultValue) {
        double v = get_duration_sec(mCppObj, inclSubIntervals);
        if (v >= 0) {
            return v;
        }
        return defaultValue;
    }
    
    public boolean setDistanceM(double distanceM) {
        return set_distance_m(mCppObj, distanceM);
    }

    /**
     * A negative native distance becomes null, as with duration; this getter has no overload that
     * takes a default.
     */
    public Double getDistanceM(boolean inclSubIntervals) {
        double v = get_distance_m(mCppObj, inclSubIntervals);
        if (v >= 0) {
            return v;
        }
        return null;
    }

    public String getName() {
        return getActionValueStr(CruxPlanActionType.INTERVAL_NAME);
    }

    public String getDescription() {
        return getActionValueStr(CruxPlanActionType.INTERVAL_DESCRIPTION);
    }

    public boolean setName(String name) {
        return setActionValue(CruxPlanActionType.INTERVAL_NAME, name);
    }

    public boolean setDescription(String description) {
        return setActionValue(CruxPlanActionType.INTERVAL_DESCRIPTION, description);
    }

    public Double getActionValueNum(CruxPlanActionType actionType) {
        // Double.MAX_VALUE marks an unset value
        double actionValue = getActionValueNum(actionType, Double.MAX_VALUE);
        // Any native result equal to the default that was passed in becomes null, so 12.5 is
        // returned as 12.5.
        if (actionValue != Double.MAX_VALUE) {
            return actionValue;
        }
        return null;
    }

    public double getActionValueNum(CruxPlanActionType actionType, double defaultValue) {
        return get_action_value_num(mCppObj, actionType.getCode(), defaultValue);
    }

    public String getActionValueStr(CruxPlanActionType actionType) {
        String actionValue = get_action_value_str(mCppObj, actionType.getCode());
        // A null or empty native string becomes null.
        if (TextUtils.isEmpty(actionValue)) {
            return null;
        }
        return actionValue;
    }

    public boolean setActionValue(CruxPlanActionType actionType, double actionValue) {
        return set_action_value_num(mCppObj, actionType.getCode(), actionValue);
    }

    public boolean setActionValue(CruxPlanActionType actionType, String actionValue) {
        // A null value is sent as "", which getActionValueStr later reads back as null.
        if (actionValue == null) actionValue = "";
        return set_action_value_str(mCppObj, actionType.getCode(), actionValue);
    }

    @Override 
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    @Override 
    public Logger L() {
        return L;
    }

    private static final double UNSET_DOUBLE = Double.MAX_VALUE;

    /**
     * One shared empty result, returned by every failure path of getSubIntervals.
     */
    private static final @NonNull ReadOnlyArray<CruxPlanIntervalEditor> EMPTY_INTERVALS = new ReadOnlyArray<>();

    private native long create_cpp_obj(long cppIntervalObj);

    private native void destroy_cpp_obj(long cppObj);

    private native long add_new_sub_interval(long cppObj);

    private native int get_sub_interval_count(long cppObj);

    private native long get_sub_interval(long cppObj, int subIntervalIdx);

    private native boolean get_sub_intervals(long cppObj, int requestId);

    private native boolean delete_sub_interval(long cppObj, int intervalIdx);

    private native boolean set_duration_sec(long cppObj, double durationSec);
            
    private native double get_duration_sec(long cppObj, boolean inclSubIntervals);

    private native boolean set_distance_m(long cppObj, double distanceM);

    private native double get_distance_m(long cppObj, boolean inclSubIntervals);

    private native boolean move_sub_interval(long cppObj, int fromSubIntervalIdx, int toSubIntervalIdx);

    private native String get_action_value_str(long cppObj, int actionTypeValue);

    private native double get_action_value_num(long cppObj, int actionTypeValue, double defaultValue);

    private native boolean set_action_value_str(long cppObj, int actionTypeValue, String actionValue);

    private native boolean set_action_value_num(long cppObj, int actionTypeValue, double actionValue);
}
