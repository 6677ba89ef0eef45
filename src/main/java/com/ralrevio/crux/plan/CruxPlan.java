package com.ralrevio.crux.plan;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.ThreadChecker;
import com.ralrevio.crux.CruxObject;
import com.ralrevio.crux.plan.editor.CruxPlanEditor;
import com.ralrevio.crux.plan.editor.CruxPlanIntervalEditor;

import java.io.File;

/**
 * Wrapper of C++ CruxPlan class.
 */
public class CruxPlan extends CruxObject {
    
    /**
     * This logger is per instance, not static, so each plan can log with its own id as prefix.
     */
    private final Logger L = new Logger("CruxPlan");
    
    @Override
    public Logger L() {
        return L;
    }

    private final CruxPlanId mCruxPlanId;
    
    private final File mFile;

    private final CruxPlanEditor mCruxPlanEditor = new CruxPlanEditor();
    
    /**
     * Creates the plan and its native object from the given file.
     * 
     * @param cruxPlanId
     * @param file
     */
    public CruxPlan(CruxPlanId cruxPlanId, File file) {
        mCruxPlanId = cruxPlanId;
        mFile = file;
        // initCppObj takes the native handle that mCppObj and onDestroyCppObj use. The handle is
        // created from the file's absolute path, so a relative File still resolves against the
        // current directory.
        initCppObj(create_cpp_obj(file.getAbsolutePath()));
        L.setPrefix(cruxPlanId.toString());
    }
    
    /**
     * Returns a new plan for the same id and file. (Resets any editor state)
     * 
     * @return
     */
    @NonNull
    public CruxPlan copy() {
        // The copy gets a new native object and a fresh editor. Scale percent and loaded or
        // exploded data are not carried over, so call load() on the copy before reading exploded
        // values.
        return new CruxPlan(mCruxPlanId, mFile);
    }

    /**
     * Returns the double value[init_val] associated with this action, just like get_action_value_num().
     * @param actionType
     * @param init_val
     * @return
     */
    public double getActionValueNum(@NonNull CruxPlanActionType actionType,  double init_val) {
        return get_action_value_num(mCppObj, actionType.getCode(), init_val);
    }

    /**
     * Returns the String value associated with this action. Escaped "\n" sequences
     * are converted to line feeds, so multi-line actions are supported.
     *     
     * @param actionType
     * @return null if not exists or empty
     */
    @Nullable
    public String getActionValueStr(@NonNull CruxPlanActionType actionType) {
        String s = get_action_value_str(mCppObj, actionType.getCode());
        // An empty native string is treated as missing. The two-character sequence backslash-n
        // becomes a line feed, so "Warm up\\nEasy" yields two lines.
        return (s == null || s.isEmpty()) ? null : s.replace("\\n", "\n"); 
    }
    
    /**
     * Returns the getActionValuStr(NAME) or this plans filename
     * @return
     */
    @NonNull
    public String getNameNonNull() {
        String name = getActionValueStr(CruxPlanActionType.NAME);
        // This falls back to the file name, extension included, when NAME is missing or empty.
        return (name == null) ? mFile.getName() : name;
    }
    
    /**
     * @return the CruxPlanId representing this plan
     */
    @NonNull
    public CruxPlanId getCruxPlanId() {
        return mCruxPlanId;
    }

    @NonNull
    public CruxPlanProviderType getCruxPlanProviderType() {
        return mCruxPlanId.getCruxPlanProviderType();
    }

    /**
     * Returns the desired distance for this plan as entered by the user.
     * 
     * @param isScaled - desired distance scaled by user defined scale percentage
     * 
     * @return  5172 = 5172m
     *        
     */
    public double getDistanceM(boolean isScaled) {
        // This reads from the editor's exploded plan, so it reflects the file only after load()
        // has run.
        return mCruxPlanEditor.getExplodedDistanceM(isScaled);
    }

    /**
     * Returns the desired duration for this plan as entered by the user.
     * 
     * @param isScaled - desired duration scaled by user defined scale percentage.
     * 
     * @return -1 or milliseconds
     *             -1 = unset
     *             720000 = 12:00
     */
    public long getDurationMs(boolean isScaled) {
        double d = getDurationSec(isScaled);
        // Any negative value is reported as -1 (unset). Other values are truncated toward zero, so
        // 720.5 s gives 720500 ms and 0.0004 s gives 0.
        if (d < 0.0)
            return -1;
        else
            return (long) (d * 1000.0d);
    }

    /**
     * Returns the desired duration for this plan as entered by the user.
     *
     * @param isScaled - desired duration scaled by user defined scale percentage.
     *
     * @return -1 or seconds
     *             -1 = unset
     *             720 = 12:00
     */
    public double getDurationSec(boolean isScaled) {
        return mCruxPlanEditor.getExplodedDurationSec(isScaled);
    }
    
    /**
     * Returns a description for Plan as opposed to the query based  
     * {@link #getActionValueStr(CruxPlanActionType) getActionValuStr(DESCRIPTION)}
     */
    @NonNull
    public String getDescription() {
        return mCruxPlanEditor.getDescription();
    }
    
    @NonNull
    public CruxPlanIntervalEditor getExplodedInterval(int index) {
        return mCruxPlanEditor.getExplodedInterval(index);
    }
    
    public int getExplodedIntervalCount() {
        return mCruxPlanEditor.getExplodedIntervalCount();
    }

    @NonNull
    public File getFile() {
        return mFile;
    }
    
    @NonNull 
    public CruxPlanGraphPoint getGraphPoint(int index) {
        return mCruxPlanEditor.getGraphPoint(index);
    }
    
    public int getGraphPointCount() {
        return mCruxPlanEditor.getGraphPointCount();
    }
    
    @Nullable
    public String getName() {
        return getActionValueStr(CruxPlanActionType.NAME);
    }

    @NonNull
    public String getPath() {
        String native_path = get_path(mCppObj);
        // A null native path is returned as "", so load() then hands the editor an empty path.
        return (native_path == null) ? "" : native_path;
    }

    @NonNull
    public CruxPlanActionType getPrimaryActionType() {
        return mCruxPlanEditor.getPrimaryActionType();
    }
    
    @NonNull
    public CruxPlanProgressType getProgressType() {
        return mCruxPlanEditor.getProgressType();
    }

    public int getScalePercent() {
        return mCruxPlanEditor.getScalePercent();
    }
    
    /**
     * Returns the desired workout start time for this plan as entered by the user. [Optional]
     * 
     * @return the desired workout start time or null
     */
    @Nullable
    public TimeInstant getScheduledStartTime() {
        return mCruxPlanEditor.getScheduledStartTime();
    }
    
    /**
     * Loads the plan at {@link #getPath()} into the editor and explodes it.
     * Must be called on a worker thread.
     */
    public void load() {
        // Loading reads and explodes the whole plan, so it is asserted to run off the main thread.
        ThreadChecker.assertWorker();
        
        long upTime = TimePeriod.upTimeMs();
        
        String path = getPath();
        mCruxPlanEditor.load(path);
        // explode() must follow load(), because the exploded getters and graph points read its
        // output.
        mCruxPlanEditor.explode();
        
        // Elapsed time uses uptime, so wall-clock changes during the load do not skew it.
        L.v("load took", TimePeriod.upTimeElapsedMs(upTime), "ms");
    }
    
    /**
     * To be called when it is time to start the workout.
     * 
     * @return the native result code of the call
     */
    public int start() {
        L.i("start");
        return start(mCppObj);
    }
    
    @Override
    public void onDestroyCppObj(long cppObj) {
        // This releases the native plan created in the constructor.
        destroy_cpp_obj(cppObj);
    }

    public void setValue(@NonNull CruxTriggerType triggerType, double value) {
        set_value(mCppObj, triggerType.getCode(), value);
    }
    
    public void setScalePercent(int scalePercent) {
        mCruxPlanEditor.setScalePercent(scalePercent);
    }
    
    @Override
    public String toString() {
        return "CruxPlan [" + mCruxPlanId + ']';
    }
    
    //
    // Implementation of Native CruxPlan Methods
    //

    private native long create_cpp_obj(String filepath);

    /**
     * Returns the String value associated with this action code.
     * @param cpp_obj       Coexisting C++ object.
     * @param action_code   CRUX_PLAN_ACTION values
     */

    private native String get_action_value_str(long cpp_obj, int action_code);

    /**
     * Returns the double value[init_val] associated with this action code.
     * @param cpp_obj       Coexisting C++ object.
     * @param action_code   CRUX_PLAN_ACTION values
     */

    private native double get_action_value_num(long cpp_obj, int action_code, double init_val);

    private native String get_path(long cpp_obj);

    private native void destroy_cpp_obj(long cpp_obj);

    private native int start(long cpp_obj);

    private native void set_value(long cpp_obj, int code, double factor);
}
