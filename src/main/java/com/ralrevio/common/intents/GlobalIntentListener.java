package com.ralrevio.common.intents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Base of the broadcast listeners: start registers a receiver for the actions the subclass puts
 * in its filter and hands each broadcast to onReceive; stop unregisters it.
 */
public abstract class GlobalIntentListener {

    private Context mStartContext;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                GlobalIntentListener.this.onReceive(action, intent);
            }
        }
    };

    /** Sends the intent to every receiver in the system, as the listeners here receive it. */
    protected static void sendGlobalBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    public abstract void onReceive(String action, Intent intent);

    public abstract void populateFilter(IntentFilter filter);

    /** The context given to start, null while stopped. */
    public synchronized Context getStartContext() {
        return mStartContext;
    }

    public synchronized void start(Context context) {
        if (mStartContext != null) return;
        mStartContext = context;
        IntentFilter filter = new IntentFilter();
        populateFilter(filter);
        context.registerReceiver(mReceiver, filter);
    }

    public synchronized void stop() {
        if (mStartContext == null) return;
        mStartContext.unregisterReceiver(mReceiver);
        mStartContext = null;
    }
}
