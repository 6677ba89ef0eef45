/*
 * Wraps a native relative effort processor whose handle is created in the constructor and
 * registered through initCppObj, then released through onDestroyCppObj. Callers feed heart rate
 * samples to addHeartrateData, which passes the elapsed time and bpm to native code and hands the
 * returned effort value to the subclass's onRelativeEffort, so a subclass must implement that
 * callback to receive results.
 */
package com.ralrevio.crux.processors;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

/**
 * This class represents the Relative Effort processor.
 */
public abstract class CruxProcessorRelativeEffort extends CruxObject {

    private static final Logger L = new Logger("CruxProcessorRelativeEffort");

    @Override
    public Logger L() {
        return L;
    }

    public abstract void onRelativeEffort(int moderateEffort, long absTimeMs, int relEffort);

    /**
     * Construct a new RE processor.
     *
     * @param mDefaultBpm     default effort level passed to the native processor
     * @param is_kickr_or_not flag passed to the native processor
     */
    public CruxProcessorRelativeEffort(int mDefaultBpm, boolean is_kickr_or_not) {
        // The default bpm and flag are fixed for the lifetime of the native object; changing them
        // needs a new processor.
        long cppObj = create_cpp_obj(mDefaultBpm, is_kickr_or_not);
        initCppObj(cppObj);
    }

    @Override
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    // ********************************************************************************************
    // RE calculations
    // ********************************************************************************************

    public void addHeartrateData(int moderateEffort, long absTimeMs, long deltaMs, double bpm) {
        // Only deltas strictly between 0 and 30000 ms reach native code; for example deltaMs 0 or
        // 30000 is logged as an error and no callback fires.
        if (deltaMs > 0 && deltaMs < 30000) {
            int relEffort = add_heartbeats(mCppObj, deltaMs, (float) bpm);
            // moderateEffort and absTimeMs are never sent to native code; they only pass through
            // to the callback alongside the computed value.
            onRelativeEffort(moderateEffort, absTimeMs, relEffort);

        } else {
            L.e("addHeartrateData invalid deltaMs", deltaMs);
        }
    }

    private native int add_heartbeats(long cppObj, long deltaMs, float bpm);

    // ********************************************************************************************
    // C++ methods
    // ********************************************************************************************

    private native long create_cpp_obj(int cruxBpmLevel, boolean is_kickr_not_heart_rate);

    private native void destroy_cpp_obj(long cppObj);

}
