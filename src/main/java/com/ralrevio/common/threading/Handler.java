package com.ralrevio.common.threading;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs posted work in order on one thread: a thread of its own for a named Handler, the main
 * thread otherwise.
 */
public class Handler {

    private final android.os.Handler mHandler;

    public Handler() {
        mHandler = new android.os.Handler(Looper.getMainLooper());
    }

    public Handler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        mHandler = new android.os.Handler(thread.getLooper());
    }

    /** A Handler on the main thread; the name only labels the work it runs. */
    public static Handler main(String name) {
        return new Handler();
    }

    public boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMs) {
        return mHandler.postDelayed(runnable, delayMs);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
