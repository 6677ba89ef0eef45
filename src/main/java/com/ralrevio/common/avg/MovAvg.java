package com.ralrevio.common.avg;

import java.util.ArrayDeque;

/**
 * Moving average of the values added over the last window of time.
 */
public class MovAvg {

    private final long mWindowMs;

    private final ArrayDeque<Long> mTimes = new ArrayDeque<>();

    private final ArrayDeque<Double> mValues = new ArrayDeque<>();

    private double mSum;

    public MovAvg(long windowMs) {
        mWindowMs = windowMs;
    }

    /** Adds the value taken at timeMs and drops the values older than the window. */
    public void add(long timeMs, double value) {
        mTimes.addLast(timeMs);
        mValues.addLast(value);
        mSum += value;
        while (!mTimes.isEmpty() && mTimes.peekFirst() < timeMs - mWindowMs) {
            mTimes.removeFirst();
            mSum -= mValues.removeFirst();
        }
    }

    /** @return the average of the values in the window, dft if there are none */
    public double avg(double dft) {
        return mValues.isEmpty() ? dft : mSum / mValues.size();
    }

    /** @return the time between the oldest and the newest value in the window */
    public long timeRangeMs() {
        return mTimes.isEmpty() ? 0 : mTimes.peekLast() - mTimes.peekFirst();
    }

    public void reset() {
        mTimes.clear();
        mValues.clear();
        mSum = 0;
    }
}
