/*
 * Listens for the ANT channel provider's state broadcast and caches the reported count of
 * available channels under a lock. Each broadcast is then passed to two overridable hooks that do
 * nothing by default. notifyChannelCount sends the same broadcast action, so a listener receiving
 * it sees counts posted from within the app.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrevio.common.intents.GlobalIntentListener;

/**
 * Tracks the number of ANT channels reported by the channel provider.
 */
public class ANTChannelIntentListener extends GlobalIntentListener {

    public static void notifyChannelCount(Context context, int numChannelsAvailable) {
        Intent intent = new Intent("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED");
        // Only the count extra is set, so a listener receiving this intent reads the new-channels
        // flag as false. For example, notifyChannelCount(ctx, 3) leads to onStateChange(false, 3)
        // and never to onNewChannelsAvailable.
        intent.putExtra("com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NUM_CHANNELS_AVAILABLE", numChannelsAvailable);
        sendGlobalBroadcast(context, intent);
    }

    // ---------------------------------------------------------------------------------

    public static class MustLock {
        /**
         * Stays 0 until the first matching broadcast arrives.
         */
        public int numChannelsAvailable = 0;

        private MustLock() {
        }
    }

    private final MustLock mustLock = new MustLock();

    // ---------------------------------------------------------------------------------

    public int getNumChannelsAvailable() {
        synchronized (mustLock) {
            return mustLock.numChannelsAvailable;
        }
    }

    // ---------------------------------------------------------------------------------

    @Override
    public void populateFilter(IntentFilter intentFilter) {
        intentFilter.addAction("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED");
    }

    @Override
    public void onReceive(String intentAction, Intent intent) {
        if (!intentAction.equals("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED")) {
            return;
        }

        final boolean newChannelsAvailable = intent.getBooleanExtra("com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NEW_CHANNELS_AVAILABLE", false);
        // A missing count extra counts as 0 channels, and a missing flag counts as false.
        final int numChannelsAvailable = intent.getIntExtra("com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NUM_CHANNELS_AVAILABLE", 0);

        synchronized (mustLock) {
            mustLock.numChannelsAvailable = numChannelsAvailable;
        }

        // The hooks run after the lock is released, on every matching broadcast.
        // onNewChannelsAvailable follows only when the flag is set.
        onStateChange(newChannelsAvailable, numChannelsAvailable);

        if (newChannelsAvailable) {
            onNewChannelsAvailable(numChannelsAvailable);
        }
    }

    // ---------------------------------------------------------------------------------

    public void onStateChange(boolean newChannelsAvailable, int numChannelsAvailable) {
    }

    public void onNewChannelsAvailable(int numChannelsAvailable) {
    }
}
