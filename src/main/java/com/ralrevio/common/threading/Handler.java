package com.ralrevio.common.threading;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * An Android Handler on a thread of its own for a named Handler, on the main thread otherwise.
 */
public class Handler extends android.os.Handler {

    public Handler() {
        super(Looper.getMainLooper());
    }

    public Handler(String name) {
        super(startThread(name));
    }

    private static Looper startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread.getLooper();
    }

    /** A Handler on the main thread; the name only labels the work it runs. */
    public static Handler main(String name) {
        return new Handler();
    }
}
