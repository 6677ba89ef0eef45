/*
 * Wraps a native plan engine behind a handle and keeps a Java-side cache of the plans it reports
 * on disk. syncFromFsSync rebuilds the cache: it asks the engine for plan paths, turns each path
 * into a CruxPlan whose id comes from the folder name and file name, loads it, and indexes it by
 * file and by id. Selection, scaling, progress and trigger values go straight to the engine
 * through the handle, and getSelectedPlan maps the engine's selected path back to a cached plan.
 * The engine reports back through putCruxResponseValue, which hands request responses to the base
 * class and sends plan events and action values to overridable hooks. Methods guarded by
 * ThreadChecker.assertWorker must run off the main thread, and the async variants run them on the
 * AsyncTask thread pool.
 */
package com.ralrevio.crux.plan;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.ThreadChecker;
import com.ralrevio.common.util.Array;
import com.ralrevio.common.util.Convert;
import com.ralrevio.common.util.PairNonNull;
import com.ralrevio.crux.CruxObject;
import com.ralrevio.crux.plan.editor.CruxPlanIntervalEditor;
import com.ralrevio.crux.track.CruxDataType;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CruxPlanManager extends CruxObject {
    
    /**
     * Sentinel passed to the engine as the default; getting it back means no value, which the
     * nullable getters turn into null. A real value equal to Double.MAX_VALUE would also read as
     * unset.
     */
    private final static double UNSETD = Double.MAX_VALUE;
    
    private static final Logger L = new Logger("CruxPlanManager");

    /**
     * Holds both cache maps; every read and write of them in this class happens inside
     * synchronized (ML), and syncFromFsSync is the only writer, so the two maps are always rebuilt
     * together.
     */
    public static class MustLock {
        public final Map<File, CruxPlan> plansByFile = new HashMap<>(); 
        /**
         * If two files yield the same id, plansByFile keeps both while plansById keeps only the
         * one put last.
         */
        public final Map<CruxPlanId, CruxPlan> plansById = new HashMap<>();

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();
    
    /**
     * Creates the native object first and hands its handle to initCppObj; every native call below
     * passes mCppObj, and onDestroyCppObj releases the handle.
     */
    public CruxPlanManager() {
        long cppObj = create_cpp_obj();
        initCppObj(cppObj);
    }

    /**
     * Rounds to nearest, so 2.6 becomes 3 and the -1 default stays -1.
     */
    private static int toInt(double d) {
        return (int) Math.round(d);
    }
    
    /**
     * Expects paths shaped like <code>/<providerId>.plan, where the parent folder name is a
     * provider code; for example .../3/abc.plan gives SD_FOLDER with id "abc". Paths that are not
     * regular files, have no parent, or whose folder name is non-numeric or an unknown code are
     * logged and skipped, so the result can be shorter than the input.
     */
    private static @NonNull Array<CruxPlan> createCruxPlans(@NonNull Array<String> planPaths) {
        final Array<CruxPlan> cruxPlans = new Array<>();
        for (String planPath : planPaths) {
            File file = new File(planPath);
            if (!file.isFile()) {
                L.e("createCruxPlans no a file", file);
                continue;
            }
            
            File parentFile = file.getParentFile();
            if (parentFile == null) {
                L.e("createCruxPlans no parent", file);
                continue;
            }

            String parentName = parentFile.getName();
            
            Integer codeInt =  Convert.toInt(parentName);
            if (codeInt == null) {
                L.e("createCruxPlans invalid parentName", file);
                continue;
            }

            CruxPlanProviderType prtype = CruxPlanProviderType.fromCode(codeInt);
            if (prtype == null) {
                L.e("createCruxPlans unrecognized parentName", file);
                continue;
            }

            // Strips only a trailing ".plan"; a name without that suffix is used whole as the id.
            String providerId = file.getName().replaceAll("\\.plan$", "");
            
            CruxPlanId id = new CruxPlanId(prtype, providerId);
            
            CruxPlan cruxPlan = new CruxPlan(id, file);
            cruxPlans.add(cruxPlan);
        }
        return cruxPlans;
    }
    
    /**
     * Clears and refills both maps while holding the lock, loading each plan inside it, so readers
     * wait until the rebuild ends instead of seeing a partly filled cache. It returns true in
     * every case.
     */
    private boolean syncFromFsSync() {
        ThreadChecker.assertWorker();

        long startTime = TimePeriod.upTimeMs();

        L.i("syncFromFsSync");
        synchronized (ML) {
            ML.plansByFile.clear();
            ML.plansById.clear();
            // -1 for both bounds becomes day 0 for both in toScheduledDay before reaching the
            // engine.
            for (CruxPlan cruxPlan : queryPlansSync(-1, -1)) {
                ML.plansByFile.put(cruxPlan.getFile(), cruxPlan);
                ML.plansById.put(cruxPlan.getCruxPlanId(), cruxPlan);
                cruxPlan.load();
            }
        }

        L.v("syncFromFsSync took", TimePeriod.upTimeElapsedMs(startTime), "ms");

        return true;
    }

    /**
     * Each native method takes the handle from create_cpp_obj as its first argument.
     */
    private native long create_cpp_obj();
    private native void destroy_cpp_obj(long cpp_obj);
    private native void register_folder(long cpp_obj, String folder);
    private native void query_plans(long cpp_obj, int requestId, int startDate, int endDate);
    private native boolean select_plan(long cpp_obj, String file);
    private native boolean deselect_plan(long cpp_obj);
    private native void add_delta_work(long cpp_obj, long is_paused, double work_duration_sec);

    private native boolean is_live(long cpp_obj);
    private native void set_value(long cpp_obj, int trigger_type, double trigger_value);
    private native double get_value(long cpp_obj, int trigger_type, double default_value);
    private native double get_action_value_num(long cpp_obj, int action_type, double default_value);
    private native double get_action_value_num_mid(long cpp_obj, int action_type, double default_value);
    private native String get_action_value_str(long cpp_obj, int action_type);

    private native String get_selected(long cpp_obj);
    private native double get_progress_sec(long cpp_obj);
    private native double get_interval_duration_remaining_sec(long cpp_obj);
    private native double get_interval_distance_remaining_m(long cpp_obj);
    private native boolean skip_to_progress_sec(long cpp_obj, int progress_sec);
    private native int get_scale_percent(long cpp_obj);
    private native boolean set_scale_percent(long cpp_obj, int scale_percent);
    
    
    private native void set_ftp(long cpp_obj, int ftp);

    public boolean deselectPlan() {
        return deselect_plan(mCppObj);
    }
    
    public boolean setScalePercent(int scalePercent) {
        return set_scale_percent(mCppObj, scalePercent);
    }
    
    public int getScalePercent() {
        return get_scale_percent(mCppObj);
    }
    
    public double getActionValueNum(@NonNull CruxPlanActionType actionType, double defaultValue) {
        return get_action_value_num(mCppObj, actionType.getCode(), defaultValue);
    }

    public @Nullable Double getActionValueNum(@NonNull CruxPlanActionType actionType) {
        // Asks with the sentinel as default so a missing value can be told apart from any ordinary
        // number.
        double particular = get_action_value_num(mCppObj, actionType.getCode(), UNSETD);
        return particular != UNSETD ? particular : null;
    }
    
    public double getActionValueMidPoint(@NonNull CruxPlanActionType actionType, double defaultValue) {
        return get_action_value_num_mid(mCppObj, actionType.getCode(), defaultValue);
    }
    
    public @Nullable Double getActionValueMidPoint(@NonNull CruxPlanActionType actionType) {
        double particular = get_action_value_num_mid(mCppObj, actionType.getCode(), UNSETD);
        return particular != UNSETD ? particular : null;
    }
    
    public @Nullable String getActionValueStr(@NonNull CruxPlanActionType actionType) {
        String value = get_action_value_str(mCppObj, actionType.getCode());
        // An empty string from the engine is treated the same as no value.
        if(value == null || value.isEmpty()) {
            return null;
        }
        return value;
    }

    public int getIntervalIndex() {
        // Gives -1 when the engine has no value; a fractional value is rounded by toInt, and
        // getIntervalCount below works the same way.
        double value = getActionValueNum(CruxPlanActionType.INTERVAL_INDEX, -1);
        return toInt(value);
    }

    public int getIntervalCount() {
        double value = getActionValueNum(CruxPlanActionType.INTERVAL_COUNT, -1);
        return toInt(value);
    }

    public @NonNull
    CruxPlanProgressType getCruxPlanProgressType() {
        // Truncates rather than rounds; the -1 default and any unknown code both fall back to
        // NONE.
        int value = (int)getActionValueNum(CruxPlanActionType.PROGRESS_TYPE, -1);
        return CruxPlanProgressType.fromCode(value, CruxPlanProgressType.NONE);
    }
    
    /**
     * Turns a time in ms into a day number by formatting it as yyyyMMdd in the device time zone
     * and parsing the digits, so later days give larger ints. Negative times and unparsable
     * results give 0.
     */
    private static int toScheduledDay(long timeInMs) {
        if (timeInMs < 0)
            return 0;
        
        String ymdStr = TimeInstant.fromMs(timeInMs).format("yyyyMMdd", TimeZone.getDefault());
        
        Integer ymd = Convert.toInt(ymdStr);
        if (ymd != null) {
            return ymd;
        } else {
            L.e("toScheduledDay FAILED", ymdStr);
            return 0;
        }
    }
    
    public @NonNull
    Array<String> queryPlanPathsSync(long startTimeInMs, long endTimeInMs) {
        ThreadChecker.assertWorker();
        
        // The request id ties the query to its reply: query_plans is sent with it, and
        // getCruxResponse reads the response stored under the same id.
        int requestId = nextRequestId();
        
        int startDay = toScheduledDay(startTimeInMs);
        int endDay = toScheduledDay(endTimeInMs);

        query_plans(mCppObj, requestId, startDay, endDay);
        
        CruxResponse cruxResponse = getCruxResponse(requestId);
        if (cruxResponse == null) {
            L.e("queryPlanPathsSync no cruxResponse at", requestId);
            return new Array<>();
        }
        
        // A missing field or a count of 0 yields an empty array, never null.
        Integer planCount = cruxResponse.getInteger("planCount");
        if (planCount == null) {
            L.e("queryPlanPathsSync no planCount in rsp");
            return new Array<>();
        }
        L.i("queryPlanPathsSync planCount=", planCount);
        
        if (planCount == 0) {
            return new Array<>();
        }
        
        CruxResponseArray planPaths = cruxResponse.getArray("planPaths");
        if (planPaths == null) {
            L.e("queryPlanPathsSync no planPaths in rsp");
            return new Array<>();
        }
        
        Array<String> array = new Array<>();
        int size = planPaths.size();
        for (int ii = 0; ii < size; ii++) {
            String path = planPaths.getString(ii);
            // Null entries in the response are dropped, so the result may be shorter than
            // planPaths.size().
            if (path != null)
                array.add(path);
        }
        return array;
    }
    
    public @NonNull
    Array<CruxPlan> queryPlansSync(long startTimeInMs, long endTimeInMs) {
        ThreadChecker.assertWorker();
        
        Array<String> planPaths = queryPlanPathsSync(startTimeInMs, endTimeInMs);

        return createCruxPlans(planPaths);
    }

    public @Nullable
    CruxPlan getPlan(@NonNull File file) {
        synchronized (ML) {
            return ML.plansByFile.get(file);
        }
    }
    
    public @Nullable
    CruxPlan getPlan(@NonNull CruxPlanId cruxPlanId) {
        synchronized (ML) {
            return ML.plansById.get(cruxPlanId);
        }
    }
    
    /**
     * Returns cached plans scheduled from startTimeInMs (inclusive) to endTimeInMs (exclusive).
     * A negative bound is open; -1 for both returns all plans.
     */
    public @NonNull
    Array<CruxPlan> getPlans(long startTimeInMs, long endTimeInMs) {
        // Only the exact pair -1, -1 takes this shortcut, which includes plans with no scheduled
        // start; any other pair, even two other negative values, goes through the filter below,
        // which drops such plans.
        if (startTimeInMs == -1 && endTimeInMs == -1) {
            return getPlans();
        } else {
            synchronized (ML) {
                Array<CruxPlan> cruxPlans = new Array<>();
                Collection<CruxPlan> sakeCruxPlans = ML.plansByFile.values();
                for (CruxPlan cruxPlan : sakeCruxPlans) {
                    TimeInstant time = cruxPlan.getScheduledStartTime();
                    if (time == null)
                        continue;
                    
                    long valueInMs = time.asMs();
                    
                    // A negative bound switches off that side of the test.
                    boolean afterStartTime = startTimeInMs < 0 || valueInMs >= startTimeInMs;
                    boolean beforeEndTime = endTimeInMs < 0 || valueInMs < endTimeInMs;
                    if (afterStartTime && beforeEndTime) {
                        cruxPlans.add(cruxPlan);
                    }
                }
                return cruxPlans;
            }
        }
    }
    
    /**
     * Return all the cruxPlans.
     */
    public @NonNull
    Array<CruxPlan> getPlans() {
        synchronized (ML) {
            return new Array<>(ML.plansByFile.values());
        }
    }

    public void syncFromFsAsync(@NonNull final CruxPlanManagerSyncFromFsCallback callback) {
        // doInBackground runs the sync on the shared AsyncTask pool; onPostExecute calls the
        // callback on the main thread once the cache is rebuilt.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                syncFromFsSync();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                callback.onComplete();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void addDeltaWork(long isPaused, double workDurationSec) {
        add_delta_work(mCppObj, isPaused, workDurationSec);
    }
    
    public double getProgressSec() {
        return get_progress_sec(mCppObj);
    }

    public void setActive(boolean isActive) {
        L.d("setActive", isActive);
        // The engine gets the flag as a trigger value: 1.0 for active, 0.0 for inactive.
        setValue(CruxTriggerType.ACTIVE, isActive ? 1. : 0.);
    }
    
    public boolean isLive() {
        return is_live(mCppObj);
    }

    public void setValue(@NonNull CruxTriggerType cruxTriggerType, double triggerValue) {
        set_value(mCppObj, cruxTriggerType.getCode(), triggerValue);
    }

    public Double getValue(@NonNull CruxDataType cruxDataType) {
        double value = getValue(cruxDataType, UNSETD);
        // Returns null when the engine has no value for this type, using the same sentinel as the
        // action getters.
        return value != UNSETD ? Double.valueOf(value) : null;
    }
    
    public double getValue(@NonNull CruxDataType cruxDataType, double defaultValue) {
        return get_value(mCppObj, cruxDataType.getCode(), defaultValue);
    }

    public void setFtp(int ftp) {
        set_ftp(mCppObj, ftp);
    }

    /**
     * Updates the cached plan's stored scale, and also the engine's when that plan is the selected
     * one, so the running plan and the cached plan agree. Nothing changes when the id is not in
     * the cache.
     */
    public void setScalePercent(@NonNull CruxPlanId cruxPlanId, int scalePercent) {
        CruxPlan cruxPlan = getPlan(cruxPlanId);
        if (cruxPlan == null) {
            L.e("setScalePercent no plan", cruxPlanId, scalePercent);
            return;
        }
        
        L.d("setScalePercent", cruxPlanId, scalePercent);
        cruxPlan.setScalePercent(scalePercent);
        
        CruxPlan selected = getSelectedPlan();
        if (selected != null && selected.getCruxPlanId().equals(cruxPlanId)) {
            L.d("setScalePercent", cruxPlanId, scalePercent, "setting in current plan");
            setScalePercent(scalePercent);
        }
    }

    public int getScalePercent(@NonNull CruxPlanId cruxPlanId) {
        CruxPlan cruxPlan = getPlan(cruxPlanId);
        // -1 means the id is not in the cache.
        return cruxPlan != null ? cruxPlan.getScalePercent() : -1;
    }
    
    public @Nullable
    CruxPlan getSelectedPlan() {
        // The engine tracks the selection by path; it is mapped back through plansByFile, so this
        // returns null when nothing is selected or when the selected file is not in the cache.
        String path = get_selected(mCppObj);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        synchronized (ML) {
            CruxPlan cruxPlan = ML.plansByFile.get(file);
            if (cruxPlan == null) {
                L.e("getSelectedPlan selected doesn't exist in cache", path);
            }
            return cruxPlan;
        }
    }

    public void skipToProgressSec(int progressSec) {
        L.d("skipToProgressSec", progressSec);
        skip_to_progress_sec(mCppObj, progressSec);
    }
    
    public enum CruxPlanManagerSelectPlanResult {
        SUCCESS(0),
        FAILED(1),
        PLAN_NOT_FOUND(2),
        ;
        
        /**
         * Cached once because values() builds a new array on every call; fromCode scans it in
         * order.
         */
        public static final @NonNull CruxPlanManagerSelectPlanResult[] VALUES = values();
        
        public static @Nullable
        CruxPlanManagerSelectPlanResult fromCode(int code) {
            for (CruxPlanManagerSelectPlanResult value : VALUES) {
                if (value.getCode() == code) {
                    return value;
                }
            }
            return null;
        }

        public static @Nullable
        CruxPlanManagerSelectPlanResult fromCode(int code, @NonNull CruxPlanManagerSelectPlanResult defaultValue) {
            CruxPlanManagerSelectPlanResult result = fromCode(code);
            return result != null ? result : defaultValue;
        }

        private final int code;

        CruxPlanManagerSelectPlanResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
        
        public boolean success() {
            return this == SUCCESS;
        }
    }
    
    public interface CruxPlanManagerSelectPlanCallback {
        void onComplete(@NonNull CruxPlanManagerSelectPlanResult cruxPlanManagerSelectPlanResult);
    }
    
    /**
     * Runs selectPlanSync on the AsyncTask pool and hands its result to the callback on the main
     * thread.
     */
    public void selectPlanAsync(@NonNull final CruxPlanId planId,
            final int scalePercent,
            @NonNull final CruxPlanManagerSelectPlanCallback callback) {

        L.d(">> AsyncTask executeOnExecutor in selectPlanAsync", planId, scalePercent);
        
        new AsyncTask<Void, Void, CruxPlanManagerSelectPlanResult>() {
            @Override
            public CruxPlanManagerSelectPlanResult doInBackground(Void... params) {
                L.d("<< AsyncTask doInBackground in selectPlanAsync");
                return selectPlanSync(planId, scalePercent);
            }

            @Override
            public void onPostExecute(CruxPlanManagerSelectPlanResult result) {
                L.de(result.success(), "<< AsyncTask onPostExecute in selectPlanAsync", result);
                callback.onComplete(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        
    }

    /**
     * Synchronously sets the Plan as selected.
     * 
     * @param planId = plan Id to select.
     * @param scalePercent = the scale percent to use.
     * @return the outcome of the selection.
     */
    public @NonNull
    CruxPlanManagerSelectPlanResult selectPlanSync(@NonNull CruxPlanId planId, int scalePercent) {
        ThreadChecker.assertWorker();
        
        // On a cache miss the whole cache is rebuilt once from the engine and the lookup is
        // retried; a second miss gives PLAN_NOT_FOUND.
        CruxPlan cruxPlan = getPlan(planId);
        if (cruxPlan == null) {
            L.w("selectPlanSync no cached plan, syncing");
            syncFromFsSync();
        }
        
        cruxPlan = getPlan(planId);
        if (cruxPlan == null) {
            L.e("selectPlanSync still no cached plan");
            return CruxPlanManagerSelectPlanResult.PLAN_NOT_FOUND;
        }

        // The file can vanish after a sync, so it is checked before the engine is asked to select
        // it.
        File planFile =  new File(cruxPlan.getPath());
        if (!planFile.isFile()) {
            L.e("selectPlanSync file not found", cruxPlan);
            return CruxPlanManagerSelectPlanResult.PLAN_NOT_FOUND;
        }

        L.d("selectPlanSync", cruxPlan, scalePercent);

        boolean result = select_plan(mCppObj, cruxPlan.getPath());
        if (result) {
            // A scale of 100 sends no separate call; any other value is applied only after the
            // engine accepts the plan.
            if (scalePercent != 100) {
                set_scale_percent(mCppObj, scalePercent);
            }
            return CruxPlanManagerSelectPlanResult.SUCCESS;
        } else {
            return CruxPlanManagerSelectPlanResult.FAILED;
        }
    }

    /**
     * Goes through the cached selected plan, giving 0 when nothing is selected or it is not
     * cached; getExplodedInterval gives null in the same cases.
     */
    public int getExplodedIntervalCount() {
        CruxPlan selected = getSelectedPlan();
        return selected != null ? selected.getExplodedIntervalCount() : 0;
    }
    
    public @Nullable
    CruxPlanIntervalEditor getExplodedInterval(int index) {
        CruxPlan selected = getSelectedPlan();
        return selected != null ? selected.getExplodedInterval(index) : null;
    }
    
    public boolean isSelected(@NonNull CruxPlanId cruxPlanId) {
        CruxPlan selected = getSelectedPlan();
        return selected != null ? selected.getCruxPlanId().equals(cruxPlanId) : false;
    }

    /**
     * Only existing directories are passed to the engine; anything else is logged and ignored.
     */
    public void registerFolder(@NonNull File folder) {
        if (!folder.isDirectory()) {
            L.e("registerFolder not a folder", folder);
            return;
        }
        register_folder(mCppObj, folder.getPath());
    }

    public long getIntervalDurationRemainingMs() {
        double sec = get_interval_duration_remaining_sec(mCppObj);
        // A negative reading becomes -1; otherwise seconds are scaled and truncated, so 12.3456 s
        // becomes 12345 ms.
        if (sec < 0) {
            return -1;
        } else {
            return (long)(sec * 1000);
        }
    }

    public double getIntervalDistanceRemainingM() {
        double m = get_interval_distance_remaining_m(mCppObj);
        if (m < 0) {
            return -1;
        } else {
            return m;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int putCruxResponseValue(int id, @NonNull String key, @NonNull Object value) {
        L.v("<< putCruxResponseValue", id, key, value);

        switch (id) {

            case -3: { // plan event
                // The pair holds the event code first and its value second, both doubles cut to
                // int by intValue; for example 4.0 and 7.9 give code 4 and value 7. A value of the
                // wrong type or with an unknown code is logged and dropped.
                if (value instanceof PairNonNull) {
                    PairNonNull<Double, Double> pair = (PairNonNull<Double, Double>) value;
                    CruxPlanEventType cruxPlanEventType = CruxPlanEventType.fromCode(pair.first.intValue());
                    if (cruxPlanEventType != null) {
                        onCruxPlanEvent(cruxPlanEventType, pair.second.intValue());
                    } else {
                        L.e("onCruxEvent invalid CruxPlanEventType", key, value);
                    }
                } else {
                    L.e("onCruxEvent unexpected type", key, value);
                }
                break;
            }

            case -2: { // numeric action value
                if (value instanceof Double) {
                    // The key names the action type by its string code; unknown keys are logged
                    // and dropped, as in the string case below.
                    CruxPlanActionType cruxPlanActionType = CruxPlanActionType.fromCodeStr(key);
                    if (cruxPlanActionType != null) {
                        Double dvalue = (Double)value;
                        onActionValue(cruxPlanActionType, dvalue);
                    } else {
                        L.e("onCruxEvent invalid actionType", key);
                    }
                } else {
                    L.e("onCruxEvent unexpected type", key, value);
                }
                break;
            }

            case -1: { // string action value
                if (value instanceof String) {
                    CruxPlanActionType cruxPlanActionType = CruxPlanActionType.fromCodeStr(key);
                    if (cruxPlanActionType != null) {
                        String svalue = (String)value;
                        onActionValue(cruxPlanActionType, svalue);
                    } else {
                        L.e("onCruxEvent invalid actionType", key);
                    }
                } else {
                    L.e("onCruxEvent unexpected type", key, value);
                }
                break;
            }

            default:
                super.putCruxResponseValue(id, key, value);
                break;
        }

        return 0;
    }

    /**
     * Empty hooks for subclasses to override; putCruxResponseValue calls them on whatever thread
     * delivers the engine's values.
     */
    public void onCruxPlanEvent(@NonNull CruxPlanEventType cruxPlanEventType, int value) { }

    public void onActionValue(@NonNull CruxPlanActionType cruxPlanActionType, double value) { }

    public void onActionValue(@NonNull CruxPlanActionType cruxPlanActionType, @NonNull String value) { }
    
    public interface CruxPlanManagerSyncFromFsCallback {
        void onComplete();
    }
    
    @Override
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    @Override
    public Logger L() {
        return L;
    }
}
