package com.ralrevio.connector.util;

/**
 * Turns a device's rolling time counter (e.g. an elapsed time in quarter seconds that wraps every
 * 64 s) into time accumulated since the first value, in milliseconds.
 */
public class CodedTimeAccumulator {

    private final long mRolloverTicks;

    private final int mTicksPerSec;

    private final String mName;

    private long mLastTicks = -1;

    private long mAccumTicks;

    private long mDeltaTicks;

    /**
     * @param rolloverMs  the time after which the counter wraps to 0
     * @param ticksPerSec counter steps per second
     */
    public CodedTimeAccumulator(long rolloverMs, int ticksPerSec, String name) {
        mRolloverTicks = rolloverMs * ticksPerSec / 1000;
        mTicksPerSec = ticksPerSec;
        mName = name;
    }

    /** Adds the counter value received at timeMs; the first value only sets the start. */
    public void add(long ticks, long timeMs) {
        if (mLastTicks < 0) {
            mDeltaTicks = 0;
        } else {
            mDeltaTicks = ((ticks - mLastTicks) % mRolloverTicks + mRolloverTicks) % mRolloverTicks;
            mAccumTicks += mDeltaTicks;
        }
        mLastTicks = ticks;
    }

    public long getAccumDeviceTimeMs() {
        return mAccumTicks * 1000 / mTicksPerSec;
    }

    /** @return the time between the last two values */
    public long getDeltaDeviceTimeMs() {
        return mDeltaTicks * 1000 / mTicksPerSec;
    }

    @Override
    public String toString() {
        return mName + " [" + getAccumDeviceTimeMs() + "ms]";
    }
}
