/*
 * Wraps a native plan object so Java code can edit it: the plan's streams, its scale, its exploded
 * result, GPX file save and load, and its named action values. Streams and exploded intervals come
 * back as native handles, and each handle is wrapped in a new editor that builds its own native
 * object from it. Graph points are the only state kept on the Java side. explode() clears that
 * list and asks native code for the points, and each point arrives through putCruxResponseDouble2
 * and is appended. The graph point getters therefore show only what the last successful explode or
 * scale change produced.
 */
package com.ralrevio.crux.plan.editor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.common.util.ReadOnlyArray;
import com.ralrevio.crux.CruxObject;
import com.ralrevio.crux.plan.CruxPlanActionType;
import com.ralrevio.crux.plan.CruxPlanGraphPoint;
import com.ralrevio.crux.plan.CruxPlanProgressType;

import java.util.AbstractCollection;
import java.util.TimeZone;

public class CruxPlanEditor extends CruxObject {

    private static final Logger L = new Logger("CruxPlanEditor");

    /**
     * Creates a new native plan and registers its handle through initCppObj; every method below
     * passes mCppObj to native code.
     */
    public CruxPlanEditor() {
        long cppObj = create_cpp_obj();
        initCppObj(cppObj);
    }

    /**
     * A 0 handle from native code means no stream was added and becomes null; any other handle is
     * wrapped in a new stream editor.
     */
    public @Nullable CruxPlanStreamEditor addStream() {
        long cppStreamObj = add_stream(mCppObj);
        if (cppStreamObj == 0) return null;
        return new CruxPlanStreamEditor(cppStreamObj);
    }

    /**
     * Uses the same rule that turns a 0 handle into null; each call builds a new wrapper, so two
     * calls with one index return two distinct Java objects.
     */
    public @Nullable CruxPlanStreamEditor getStream(int i) {
        long cppStreamObj = get_stream(mCppObj, i);
        if (cppStreamObj == 0) return null;
        return new CruxPlanStreamEditor(cppStreamObj);
    }

    public boolean deleteSteam(int streamIdx) {
        return delete_stream(mCppObj, streamIdx);
    }

    public boolean moveStream(int fromStreamIdx, int toStreamIdx) {
        L.v("moveStream", fromStreamIdx, toStreamIdx);
        return move_stream(mCppObj, fromStreamIdx, toStreamIdx);
    }

    /**
     * Asks native code to answer under a fresh request id, then reads the response stored for that
     * id and takes the array under the key "get_streams". A failed native call, a missing response
     * or a missing array each return the shared empty constant, so callers never get null.
     */
    public @NonNull ReadOnlyArray<CruxPlanStreamEditor> getStreams() {
        int requestId = nextRequestId();
        if (!get_streams(mCppObj, requestId)) {
            L.e("getStreams get_streams FAILED");
            return EMPTY_STREAMS;
        }

        CruxObject.CruxResponse cruxResponse = getCruxResponse(requestId);
        if (cruxResponse == null) {
            L.e("getStreams no cruxResponse", requestId);
            return EMPTY_STREAMS;
        }

        AbstractCollection<?> array = cruxResponse.getArray("get_streams");
        if (array == null) {
            L.e("getStreams no streams");
            return EMPTY_STREAMS;
        }

        Array<CruxPlanStreamEditor> streams = new Array<>();
        for (Object obj : array) {
            // Only Long entries are taken as stream handles; any other entry is logged and
            // skipped, so the result can be shorter than the native array.
            if (obj instanceof Long) {
                streams.add(new CruxPlanStreamEditor((Long) obj));
            } else {
                L.e("getStreams not a long", obj);
            }
        }
        return new ReadOnlyArray<>(streams);
    }

    public int getExplodedIntervalCount() {
        return get_exploded_interval_count(mCppObj);
    }

    public @Nullable CruxPlanIntervalEditor getExplodedInterval(int intervalIndex) {
        long cppObj = get_exploded_interval(mCppObj, intervalIndex);
        if (cppObj == 0) return null;
        return new CruxPlanIntervalEditor(cppObj);
    }

    public int getGraphPointCount() {
        return mGraphPoints.size();
    }

    /**
     * A null entry is logged and replaced by a fresh point at (0, 0), so callers never receive
     * null.
     */
    public @NonNull CruxPlanGraphPoint getGraphPoint(int gpIdx) {
        CruxPlanGraphPoint graphPoint = mGraphPoints.get(gpIdx);
        if (graphPoint == null) {
            L.e("getGraphPoint no graph point", gpIdx);
            return new CruxPlanGraphPoint(0, 0);
        }
        return graphPoint;
    }

    /**
     * The result reports only whether the scale was set; the result of the explode that follows is
     * ignored.
     */
    public boolean setScalePercent(int changeToScallPercent) {
        boolean success = set_scale_percent(mCppObj, changeToScallPercent);
        if (success) {
            explode();      // Need to explode on scale change
        }
        return success;
    }

    public int getScalePercent() {
        return get_scale_percent(mCppObj);
    }

    public double getExplodedDistanceM(boolean normalized) {
        return get_exploded_distance_m(mCppObj, normalized);
    }

    public double getExplodedDurationSec(boolean normalized) {
        return get_exploded_duration_sec(mCppObj, normalized);
    }

    /**
     * If the native explode fails, the method returns before the clear, so the old graph points
     * stay in place.
     */
    public boolean explode() {
        if (!explode(mCppObj)) {
            return false;
        }

        // Graph points are delivered again through putCruxResponseDouble2
        mGraphPoints.clear();
        get_exploded_graph_points(mCppObj);
        return true;
    }

    public boolean save(String gpxFilname) {
        return save(mCppObj, gpxFilname);
    }

    public boolean load(String gpxFilname) {
        return load(mCppObj, gpxFilname);
    }

    public String getName() {
        return getActionValueStr(CruxPlanActionType.NAME);
    }

    public String getDescription() {
        String description = getActionValueStr(CruxPlanActionType.DESCRIPTION);
        if (description == null) return null;
        // Removes every angle-bracketed tag, then turns the literal two-character escapes into
        // real newlines. The "\r\n" pair is replaced first so it gives one newline, not two. For
        // example, "<b>Hi</b>\nThere" with a literal backslash-n becomes "Hi", a newline, then
        // "There".
        return description.replaceAll("<[^>]+>", "").replace("\\r\\n", "\n")
                .replace("\\n", "\n").replace("\\r", "\n");
    }

    public String getScheduled() {
        return getActionValueStr(CruxPlanActionType.SCHEDULED);
    }

    public @Nullable TimeInstant getScheduledStartTime() {
        String strDate = getActionValueStr(CruxPlanActionType.SCHEDULED);
        if (strDate == null) return null;

        // SCHEDULED is read as an eight-digit year-month-day string in the device's default time
        // zone; a value that will not parse is logged and gives null.
        TimeInstant tiDate = TimeInstant.fromString("yyyyMMdd", strDate, TimeZone.getDefault());
        if (tiDate == null) {
            L.w("getScheduledStartTime invalid SCHEDULED", strDate);
        }
        return tiDate;
    }

    public boolean setName(String name) {
        return setActionValue(CruxPlanActionType.NAME, name);
    }

    public boolean setDescription(String description) {
        return setActionValue(CruxPlanActionType.DESCRIPTION, description);
    }

    public boolean setScheduled(String scheduled) {
        return setActionValue(CruxPlanActionType.SCHEDULED, scheduled);
    }

    public CruxPlanProgressType getProgressType() {
        // A code that fromCode does not recognise falls back to NONE instead of null.
        return CruxPlanProgressType.fromCode(get_progress_type(mCppObj), CruxPlanProgressType.NONE);
    }

    public CruxPlanActionType getPrimaryActionType() {
        return CruxPlanActionType.fromCode(get_primary_action_type(mCppObj), CruxPlanActionType.NONE);
    }

    public Double getActionValueNum(CruxPlanActionType actionType) {
        // Double.MAX_VALUE marks an unset value
        double actionValue = getActionValueNum(actionType, Double.MAX_VALUE);
        // Any native result equal to the default that was passed in becomes null; 42.0 is returned
        // as 42.0.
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
        // Both a null and an empty native string become null, so callers only have to check for
        // null.
        if (TextUtils.isEmpty(actionValue)) {
            return null;
        }
        return actionValue;
    }

    public boolean setActionValue(CruxPlanActionType actionType, double actionValue) {
        return set_action_value_num(mCppObj, actionType.getCode(), actionValue);
    }

    public boolean setActionValue(CruxPlanActionType actionType, String actionValue) {
        // A null value is sent as "", and because getActionValueStr maps "" back to null, setting
        // null reads back as null.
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

    /**
     * Only unsolicited graph point deliveries with request id 0 are accepted, and each one appends
     * a single point built from x and y. Any other id or key is logged and dropped. The return
     * value is always 0.
     */
    @Override
    public int putCruxResponseDouble2(int requestId, @NonNull String key, double x, double y) {
        if (requestId != 0) {
            L.e("putCruxResponseDouble2 unexpected requestId", requestId);
            return 0;
        }
        if (!key.equals("get_exploded_graph_points")) {
            L.e("putCruxResponseDouble2 unexpected key", key);
            return 0;
        }
        CruxPlanGraphPoint graphPoint = new CruxPlanGraphPoint(x, y);
        mGraphPoints.add(graphPoint);
        return 0;
    }

    private static final double UNSET_DOUBLE = Double.MAX_VALUE;

    /**
     * Only putCruxResponseDouble2 adds to this list and only explode() clears it.
     */
    private final @NonNull Array<CruxPlanGraphPoint> mGraphPoints = new Array<>();

    /**
     * One shared empty result, returned by every failure path of getStreams.
     */
    private static final @NonNull ReadOnlyArray<CruxPlanStreamEditor> EMPTY_STREAMS = new ReadOnlyArray<>();

    private native long create_cpp_obj();

    private native void destroy_cpp_obj(long cppObj);

    private native boolean explode(long cppObj);

    private native void get_exploded_graph_points(long cppObj);

    private native int get_exploded_interval_count(long cppObj);

    private native long get_exploded_interval(long cppObj, int index);

    private native int get_scale_percent(long cppObj);

    private native boolean set_scale_percent(long cppObj, int scale_percent);

    private native boolean delete_stream(long cppObj, int streamIdx);

    private native long add_stream(long cppObj);

    private native long get_stream(long cppObj, int streamIdx);

    private native boolean move_stream(long cppObj, int from, int to);

    private native boolean get_streams(long cppObj, int requestId);

    private native boolean save(long cppObj, String gpxFilname);

    private native boolean load(long cppObj, String gpxFilname);

    private native String get_action_value_str(long cppObj, int actionTypeValue);

    private native double get_action_value_num(long cppObj, int actionTypeValue, double defaultValue);

    private native boolean set_action_value_str(long cppObj, int actionTypeValue, String actionValue);

    private native boolean set_action_value_num(long cppObj, int actionTypeValue, double actionValue);

    private native int get_progress_type(long cppObj);

    private native int get_primary_action_type(long cppObj);

    private native double get_exploded_distance_m(long cppObj, boolean normalized);

    private native double get_exploded_duration_sec(long cppObj, boolean normalized);
}
