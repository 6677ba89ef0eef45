package com.ralrevio.connector.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * A partial wake lock, held or released on request; it is made on the first acquire.
 */
public class PowerPartialWakeLock {

    private final String mTag;

    private PowerManager.WakeLock mWakeLock;

    public PowerPartialWakeLock(String tag) {
        mTag = tag;
    }

    /**
     * Holds the lock when acquire is set, else releases it. Holding or releasing twice does nothing.
     */
    public synchronized void acquire(Context context, boolean acquire) {
        if (mWakeLock == null) {
            if (!acquire) {
                return;
            }
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "connector:" + mTag);
            mWakeLock.setReferenceCounted(false);
        }
        if (acquire && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        } else if (!acquire && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }
}
