package com.ralrevio.common.threading;

import android.os.Looper;

public class ThreadChecker {

    /** Blocking work (network, files) must not run on the main thread. */
    public static void assertWorker() {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("must not be called on the main thread");
        }
    }
}
