package com.samsung.android.sdk.accessory;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Propagates uncaught exceptions from worker threads to the main thread of
 * the application, where they are rethrown.
 */
public final class BackgroundExceptionHandler implements Thread.UncaughtExceptionHandler {
    BackgroundExceptionHandler() {
        // nothing to initialize
    }

    /**
     * Method to propagate the exception from worker thread to main thread of
     * the application.
     *
     * @param thread WorkerThread which raised exception.
     * @param e Exception to propagate to main thread of application.
     */
    public final void uncaughtException(final Thread thread, final Throwable e) {
        Log.e("[SA_SDK]SAServiceAgent", "Exception in background thread:" + thread.getName(), e);
        // Bound to the main looper, so the rethrow happens on the main thread, not the failing
        // worker.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public final void run() {
                // Wrapping lets run() rethrow checked Throwables; the original stays as the cause.
                throw new RuntimeException(e);
            }
        });
    }
}
