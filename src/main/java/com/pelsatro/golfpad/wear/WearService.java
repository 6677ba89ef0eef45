/*
 * Wearable listener service that starts the shared wear connection when the service is created,
 * unless the connection is already up, so incoming events are handled without the launcher open.
 */
package com.pelsatro.golfpad.wear;

import android.util.Log;

import com.pelsatro.golfpad.context.BaseWearableListenerService;

public class WearService extends BaseWearableListenerService {
    private static final String LOG_TAG = "WearService";

    @Override
    public void onCreate() {
        Log.d(LOG_TAG, "onCreate");
        super.onCreate();
        if(!getWearConnect().isUp()) {
            getWearConnect().setup();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "onDestroy");
    }
}
