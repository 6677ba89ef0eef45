/*
 * Wraps one native stream so the intervals it holds can be added, fetched by index, listed,
 * deleted and reordered. Each interval handle that native code returns is wrapped in a new
 * interval editor, which creates its own native object from it. A 0 handle becomes null. Listing
 * uses a request id and reads back a stored response, and any failure in it gives an empty result.
 */
package com.ralrevio.crux.plan.editor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.common.util.ReadOnlyArray;
import com.ralrevio.crux.CruxObject;

import java.util.AbstractCollection;

public class CruxPlanStreamEditor extends CruxObject {

    private static final Logger L = new Logger("CruxPlanStreamEditor");

    private static final @NonNull ReadOnlyArray<CruxPlanIntervalEditor> EMPTY_INTERVALS = new ReadOnlyArray<>();

    /**
     * Builds a separate native object from the stream handle supplied by the plan editor and
     * registers it through initCppObj.
     */
    public CruxPlanStreamEditor(long cppStreamObj) {
        long cppObj = create_cpp_obj(cppStreamObj);
        initCppObj(cppObj);
    }

    /**
     * A 0 handle means no interval was added and becomes null.
     */
    public @Nullable CruxPlanIntervalEditor addInterval() {
        long cppIntervalObj = add_new_interval(mCppObj);
        if (cppIntervalObj == 0) return null;
        return new CruxPlanIntervalEditor(cppIntervalObj);
    }

    public int getIntervalCount() {
        return get_interval_count(mCppObj);
    }

    /**
     * Each call returns a new wrapper, so two calls for one index give distinct objects; a 0
     * handle gives null.
     */
    public @Nullable CruxPlanIntervalEditor getInterval(int intervalIdx) {
        long cppIntervalObj = get_interval(mCppObj, intervalIdx);
        if (cppIntervalObj == 0) return null;
        return new CruxPlanIntervalEditor(cppIntervalObj);
    }

    /**
     * Requests the list under a fresh request id, then reads the response stored for that id and
     * its "get_intervals" array. A failed call, a missing response or a missing array returns the
     * shared empty constant.
     */
    public @NonNull ReadOnlyArray<CruxPlanIntervalEditor> getIntervals() {
        int requestId = nextRequestId();
        if (!get_intervals(mCppObj, requestId)) {
            L.e("getIntervals get_intervals FAILED");
            return EMPTY_INTERVALS;
        }

        CruxObject.CruxResponse cruxResponse = getCruxResponse(requestId);
        if (cruxResponse == null) {
            L.e("getIntervals no cruxResponse", requestId);
            return EMPTY_INTERVALS;
        }

        AbstractCollection<?> array = cruxResponse.getArray("get_intervals");
        if (array == null) {
            L.e("getIntervals no intervals");
            return EMPTY_INTERVALS;
        }

        Array<CruxPlanIntervalEditor> intervals = new Array<>();
        for (Object obj : array) {
            // Only Long entries become interval editors; others are logged and skipped.
            if (obj instanceof Long) {
                CruxPlanIntervalEditor interval = new CruxPlanIntervalEditor((Long) obj);
                intervals.add(interval);
            } else {
                L.e("getIntervals not a long", obj);
            }
        }
        return new ReadOnlyArray<>(intervals);
    }

    public boolean deleteInterval(int intervalIdx) {
        return delete_interval(mCppObj, intervalIdx);
    }

    public boolean moveInterval(int fromIntervalIdx, int toIntervalIdx) {
        L.v("moveInterval", fromIntervalIdx, toIntervalIdx);
        return move_interval(mCppObj, fromIntervalIdx, toIntervalIdx);
    }

    @Override 
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    @Override 
    public Logger L() {
        return L;
    }
    
    private native long create_cpp_obj(long cppStreamObj);
    
    private native void destroy_cpp_obj(long cppObj);
    
    private native long add_new_interval(long cppObj);

    private native int get_interval_count(long cppObj);

    private native long get_interval(long cppObj, int intervalIdx);

    private native boolean get_intervals(long cppObj, int requestId);

    private native boolean delete_interval(long cppObj, int intervalIdx);
    
    private native boolean move_interval(long cppObj, int fromIntervalIdx, int toIntervalIdx);
}
