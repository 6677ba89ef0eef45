/*
 * Warms name resolution for a host by looking it up with InetAddress and remembering, per host,
 * the uptime of the last success. resolveHost blocks a worker thread for up to five attempts,
 * pausing one second after each failure, while resolveHostSafe picks how to run it from the
 * calling thread and then calls the listener. The shared cache, guarded by its own lock, skips
 * repeat lookups for 20 seconds after a success. Failures are never cached, so the next call
 * retries.
 */
package com.ralrevio.common.net;

import android.os.AsyncTask;
import android.os.Looper;

import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.ThreadChecker;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class HostResolver {

    public interface ResolveListener {
        void onComplete();
    }

    /**
     * Window in milliseconds, compared against uptime, during which a host counts as recently
     * resolved.
     */
    private static final long sResolveTimeout = 20000;
    private static final Map<String, Long> sCache = new HashMap<>();

    private static final Logger L = new Logger("HostResolver");

    public static void resolveHost(final String host) {

        ThreadChecker.assertWorker();

        if (isRecentlyResolved(host)) {
            L.v("resolveHost", host, "resolved recently");
            return;
        }

        int attempt = 0;
        final int maxAttempts = 5;
        // Post-increment runs attempts 1 to 5. A failure on the fifth still sleeps before the loop
        // ends and returns without caching.
        while (attempt++ < maxAttempts) {
            try {
                InetAddress inetAddr = InetAddress.getByName(host);
                if (attempt == 1) {
                    L.v("resolveHost", host, "resolved to", inetAddr, "on first attempt");
                } else {
                    L.w("resolveHost", host, "resolved to", inetAddr, "on attempt", attempt);
                }
                // The lock is needed because resolveHost runs on pool threads while
                // isRecentlyResolved may read the same map from another thread.
                synchronized (sCache) {
                    sCache.put(host, TimePeriod.upTimeMs());
                }
                break;
            } catch (UnknownHostException e) {
                L.w("resolveHost UnknownHostException", host, "resolution failed on attempt", attempt);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static void resolveHostSafe(final String host, final ResolveListener listener) {
        if (isRecentlyResolved(host)) {
            L.v("resolveHost", host, "resolved recently");
            // On a cache hit the listener runs at once on the caller's thread, even when that is
            // the main thread.
            listener.onComplete();
            return;
        }

        // A Looper is needed to tell the main thread from others. Without one the thread cannot
        // be the main thread, so this resolves synchronously and then calls the listener.
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            L.e("resolveHostSafe no looper");
            resolveHost(host);
            listener.onComplete();
            return;
        }

        // Check to see whether we're called from the main looper
        if (myLooper.equals(Looper.getMainLooper())) {

            // Do this in the background via an AsyncTask
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    resolveHost(host);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    // onPostExecute runs on the main thread, so in this branch the listener is
                    // called back there.
                    listener.onComplete();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {

            // Do this synchronously since we're called from the background
            resolveHost(host);
            listener.onComplete();

        }
    }

    private static boolean isRecentlyResolved(String host) {
        synchronized (sCache) {
            Long last = sCache.get(host);
            // True only if a timestamp exists and TimePeriod does not report sResolveTimeout as
            // elapsed since it; e.g. a success stored at uptime 100000 and checked at 115000 is
            // 15000 ms old, inside the 20000 ms window.
            if (last != null && !TimePeriod.upTimeHasElapsed(last, sResolveTimeout)) {
                return true;
            } else {
                return false;
            }
        }
    }
}
