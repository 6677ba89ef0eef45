/*
 * Serves as the concrete base for the app's wearable activities: it lazily caches one
 * ContextHelper per activity for the inherited accessors and, on every resume, pins the shell,
 * reloads the round service, and marks the user active when a live round exists.
 */
package com.pelsatro.golfpad.context;

import android.os.Bundle;
import android.util.Log;

import com.pelsatro.golfpad.setup.Shell;

public class BaseWearableActivity extends BaseWearableActivityGen {
    private ContextHelper mContextHelper;
    private String LOG_TAG() {
        return getClass().getSimpleName();
    }

    public ContextHelper getContextHelper() {
        if (mContextHelper == null)
            mContextHelper = ContextHelper.getInstance(this);
        return mContextHelper;
    }

    @Override
    protected Shell getShell() {
        return (Shell)super.getShell();
    }

    protected void runDelayedOnUiThread(Runnable r) {
        getPlatformHelper().runDelayedOnUiThread(r);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG(), "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG(), "onDestroy");
    }

    @Override
    protected void onResume() {
        Log.d(LOG_TAG(), "onResume");
        super.onResume();

        // These steps run after super.onResume() and repeat on each resume, not just the first;
        // the live-round check comes after reloadService(), so it sees the reloaded state.
        getShell().pin();
        getRoundManager().reloadService();

        if (getRoundManager().hasCurrentLiveRound())
            getRoundManager().getLiveRoundService().notifyUserActive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(LOG_TAG(), "onPause");
    }
}
