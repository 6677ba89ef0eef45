package com.ralrevio.common.threading;

import android.os.HandlerThread;

/**
 * Runs posted work on a thread of its own, from start() until stop(). Work posted while the thread
 * is not running is dropped. The history size names how many recent tasks a debugging record would
 * keep; nothing here keeps one.
 */
public class HandlerThreadPoster {

    private final String mName;

    private HandlerThread mThread;

    private android.os.Handler mHandler;

    public HandlerThreadPoster(String name, int historySize) {
        mName = name;
    }

    public synchronized void start() {
        if (mThread == null) {
            mThread = new HandlerThread(mName);
            mThread.start();
            mHandler = new android.os.Handler(mThread.getLooper());
        }
    }

    public synchronized void stop() {
        if (mThread != null) {
            mThread.quitSafely();
            mThread = null;
            mHandler = null;
        }
    }

    /** @return the thread's handler, or null while it is not running */
    public synchronized android.os.Handler getHandler() {
        return mHandler;
    }

    public synchronized boolean post(Runnable runnable) {
        return mHandler != null && mHandler.post(runnable);
    }

    public synchronized boolean postDelayed(Runnable runnable, long delayMs) {
        return mHandler != null && mHandler.postDelayed(runnable, delayMs);
    }
}
