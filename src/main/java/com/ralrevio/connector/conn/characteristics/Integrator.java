package com.ralrevio.connector.conn.characteristics;

/**
 * Integrates a rate reported at irregular times into a count of events. Each rate holds from the
 * time it was registered until the next one; the average is the count over the time integrated.
 */
public class Integrator {

    /** The time unit a rate is given in. */
    public enum RateType {
        PER_SECOND(1000L),
        PER_MINUTE(60_000L),
        PER_HOUR(3_600_000L);

        private final long unitMs;

        RateType(long unitMs) {
            this.unitMs = unitMs;
        }
    }

    private final RateType mRateType;
    private double mLastRate;
    private long mLastTimeMs;
    private double mAccumulatedEvents;
    private long mAccumulationTimeMs;

    public Integrator(RateType rateType, double rate, long timeMs) {
        mRateType = rateType;
        mLastRate = rate;
        mLastTimeMs = timeMs;
    }

    /**
     * Adds the events at the previous rate up to timeMs, then holds the new rate. A time before
     * the previous one adds nothing.
     */
    public void registerRate(double rate, long timeMs) {
        long dt = timeMs - mLastTimeMs;
        if (dt > 0) {
            mAccumulatedEvents += mLastRate * dt / mRateType.unitMs;
            mAccumulationTimeMs += dt;
            mLastTimeMs = timeMs;
        }
        mLastRate = rate;
    }

    /** Starts counting again from the last time; the last rate is kept. */
    public void reset() {
        mAccumulatedEvents = 0;
        mAccumulationTimeMs = 0;
    }

    public double getLastRate() {
        return mLastRate;
    }

    /** @return the events per rate unit over the time integrated, the last rate before any */
    public double getAvgRate() {
        if (mAccumulationTimeMs == 0) {
            return mLastRate;
        }
        return mAccumulatedEvents * mRateType.unitMs / mAccumulationTimeMs;
    }

    public double getAccumulatedEvents() {
        return mAccumulatedEvents;
    }

    public long getAccumulationTimeMs() {
        return mAccumulationTimeMs;
    }
}
