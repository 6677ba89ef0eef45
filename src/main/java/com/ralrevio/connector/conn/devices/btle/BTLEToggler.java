package com.ralrevio.connector.conn.devices.btle;

import android.content.Context;

import com.ralrevio.common.android.BTAdapter;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Handler;

/**
 * Turns Bluetooth off and on again, which makes the platform drop its connections and GATT cache.
 */
public class BTLEToggler {

    private final Logger L;

    private final Context mContext;

    /** How long Bluetooth stays off. */
    private final int mOffTimeMs;

    private final Handler mHandler = Handler.main("BTLEToggler");

    public BTLEToggler(Context context, int offTimeMs, String tag) {
        mContext = context;
        mOffTimeMs = offTimeMs;
        L = new Logger("BTLEToggler-" + tag);
    }

    /**
     * After delayMs turns Bluetooth off, and on again once it has been off for the toggler's off time.
     */
    public void toggleOffOn(int delayMs) {
        L.i("toggleOffOn", delayMs, mOffTimeMs);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BTAdapter adapter = BTAdapter.getDefaultAdapter();
                if (adapter == null) {
                    L.e("toggleOffOn no adapter");
                    return;
                }
                L.i("toggleOffOn off", adapter.disable());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        L.i("toggleOffOn on", adapter.enable());
                    }
                }, mOffTimeMs);
            }
        }, delayMs);
    }
}
