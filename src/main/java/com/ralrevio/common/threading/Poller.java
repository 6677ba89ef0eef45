package com.ralrevio.common.threading;

/**
 * Calls {@link #onPoll()} every periodMs on a thread named after the poller, from start until
 * stop.
 */
public abstract class Poller {

    private long mPeriodMs;
    private final Handler mHandler;
    private boolean mRunning;
    private int mPollCount;
    private int mGeneration;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            final int generation;
            synchronized (Poller.this) {
                if (!mRunning) return;
                mPollCount++;
                generation = mGeneration;
            }
            onPoll();
            synchronized (Poller.this) {
                if (mRunning && generation == mGeneration) mHandler.postDelayed(this, mPeriodMs);
            }
        }
    };

    public Poller(long periodMs, String name) {
        this(periodMs, new Handler(name));
    }

    /** Polls on the given handler's thread. */
    protected Poller(long periodMs, Handler handler) {
        mPeriodMs = periodMs;
        mHandler = handler;
    }

    public abstract void onPoll();

    /** Starts polling, the first poll now when immediate is set, else after one period. */
    public synchronized void start(boolean immediate) {
        if (mRunning) return;
        mRunning = true;
        mGeneration++;
        mPollCount = 0;
        mHandler.postDelayed(mPoll, immediate ? 0 : mPeriodMs);
    }

    public void start() {
        start(false);
    }

    public synchronized boolean isPolling() {
        return mRunning;
    }

    /** Sets the period from the next poll on. */
    public synchronized void setPollTimeMs(long periodMs) {
        mPeriodMs = periodMs;
    }

    public synchronized void resetPollCount() {
        mPollCount = 0;
    }

    public synchronized void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mPoll);
    }

    public synchronized void restart() {
        restart(false);
    }

    public synchronized void restart(boolean immediate) {
        stop();
        start(immediate);
    }

    /** Seconds of polling since start, counted in whole periods. */
    public synchronized int getPollCountSec() {
        return (int) (mPollCount * mPeriodMs / 1000);
    }

    /** Milliseconds of polling since start, counted in whole periods. */
    public synchronized long getPollCountMs() {
        return mPollCount * mPeriodMs;
    }
}
