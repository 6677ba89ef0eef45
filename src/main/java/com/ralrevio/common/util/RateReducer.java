package com.ralrevio.common.util;

import android.os.SystemClock;

/**
 * Lets a repeated event through at most once per period: tooSoon() is false on the first call and
 * again once the period has passed since the last call it let through, true in between.
 */
public class RateReducer {

    private final long mPeriodMs;

    private long mLastPassedMs;

    private boolean mPassed;

    public RateReducer(long periodMs) {
        mPeriodMs = periodMs;
    }

    public synchronized boolean tooSoon() {
        long nowMs = SystemClock.elapsedRealtime();
        if (mPassed && nowMs - mLastPassedMs < mPeriodMs) {
            return true;
        }
        mPassed = true;
        mLastPassedMs = nowMs;
        return false;
    }
}
