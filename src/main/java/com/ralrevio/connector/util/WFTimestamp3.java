package com.ralrevio.connector.util;

/**
 * A device's rolling event timestamp (e.g. in 1/1024 s, wrapping every 64 s) followed across
 * wraps, as device time in milliseconds since the first timestamp.
 */
public class WFTimestamp3 {

    private final long mRolloverTicks;

    private final int mTicksPerSec;

    private final String mName;

    private long mLastTicks = -1;

    private long mAccumTicks;

    /**
     * @param rolloverMs  the time after which the timestamp wraps to 0
     * @param ticksPerSec timestamp steps per second
     */
    public WFTimestamp3(long rolloverMs, int ticksPerSec, String name) {
        mRolloverTicks = rolloverMs * ticksPerSec / 1000;
        mTicksPerSec = ticksPerSec;
        mName = name;
    }

    /**
     * Takes the timestamp received at timeMs.
     *
     * @return true if it differs from the last one (a new event)
     */
    public boolean updateTimestamp(long ticks, long timeMs) {
        if (mLastTicks < 0) {
            mLastTicks = ticks;
            return true;
        }
        long delta = ((ticks - mLastTicks) % mRolloverTicks + mRolloverTicks) % mRolloverTicks;
        mLastTicks = ticks;
        mAccumTicks += delta;
        return delta != 0;
    }

    public long getCurrentDeviceTimeMs() {
        return mAccumTicks * 1000 / mTicksPerSec;
    }

    @Override
    public String toString() {
        return mName + " [" + getCurrentDeviceTimeMs() + "ms]";
    }
}
