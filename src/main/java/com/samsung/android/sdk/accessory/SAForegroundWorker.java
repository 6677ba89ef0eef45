/*
 * Runs as a background worker that turns incoming connection and message intents into agent
 * requests and keeps its thread blocked until those requests finish. doWork rebuilds the intent
 * from the input data, resets the shared request counter and passes the intent to handleIntent.
 * handleIntent starts the accessory service and, for each recognised action, increments the
 * counter before asking SAAgentV2 for an agent. Intents broadcast locally while the worker runs
 * take the same path through ActionReceiver. Each agent callback, success or error, decrements the
 * counter through finishService; at zero, release wakes the thread parked in freeze so doWork can
 * unregister the receiver and return success.
 */
package com.samsung.android.sdk.accessory;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class SAForegroundWorker extends Worker {

    private static final String TAG = "[SA_SDK]SAForegroundWorker";
    /**
     * doWork waits on this monitor in freeze and release notifies it; the monitor belongs to each
     * instance while the counter is static.
     */
    private Object freezeLock = new Object();
    /**
     * Number of agent requests still outstanding, guarded by REQUEST_NUM_LOCK; being static, every
     * instance of this worker in the process shares it.
     */
    private static int mRequestNum = 0;
    private static final int REQUEST_TYPE_CONNECTION = 1;
    private static final int REQUEST_TYPE_MESSAGE = 2;
    private static final Object REQUEST_NUM_LOCK = new Object();
    private ActionReceiver broadcastReceiver = new ActionReceiver();
    private final Context mContext;

    private static final String ACCESSORY_SDK_CHANNEL_ID = "ACCESSORY_SDK_CHANNEL_ID";
    private static final String ACCESSORY_SDK_CHANNEL_NAME = "ACCESSORY_SDK";
    private static final int NOTIFICATION_ID = 999;

    private Notification mNotification;

    /**
     * The receiver is registered at construction, so local broadcasts sent before doWork runs are
     * handled too; doWork and onStopped unregister it.
     */
    public SAForegroundWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
        registerActionReceiver();
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.i(TAG, "Start worker....");
        Intent intent = WorkerIntents.fromData(super.getInputData());
        // Reset before handling so a count left over from an earlier run cannot keep this run
        // waiting.
        synchronized (REQUEST_NUM_LOCK) {
            mRequestNum = 0;
        }
        handleIntent(intent);

        try {
            synchronized (freezeLock) {
                // Waits only if at least one request is outstanding. With a null or unrecognised
                // intent the counter stays 0 and the worker returns at once.
                if (mRequestNum > 0) {
                    freeze();
                }
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        } finally {
            // Runs whether or not the wait was interrupted, so the receiver is unregistered before
            // doWork returns.
            try {
                unregisterActionReceiver();
                release();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
        Log.i(TAG, "End worker....");
        return new ListenableWorker.Result.Success();
    }

    /**
     * Called once per request from either callback. For example, two intents raise the count to 2;
     * the first callback leaves 1 and nothing happens, and the second leaves 0, so release
     * notifies the waiting thread.
     */
    private void finishService() {
        synchronized (REQUEST_NUM_LOCK) {
            mRequestNum--;
            Log.d(TAG, "Finished. Remained request : " + mRequestNum);
            if (mRequestNum <= 0) {
                try {
                    release();
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        }
    }

    // Blocks the worker thread until release() is called.
    private void freeze() throws InterruptedException {
        synchronized (freezeLock) {
            freezeLock.wait();
        }
    }

    private void handleConnectionRequest(Intent intent) {
        requestAgent(intent.getStringExtra("agentImplclass"), new AgentRequestCallback(REQUEST_TYPE_CONNECTION, intent, this));
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            Log.d(TAG, "handleIntent : null");
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            Log.d(TAG, "handleIntent action: null");
            return;
        }

        // The service starts for any intent with a non-null action, even one that matches neither
        // action below.
        startService();

        // Actions compare case-insensitively. The counter rises before the agent is requested, so
        // a callback that arrives quickly cannot drive it to zero early.
        if ("com.samsung.accessory.action.SERVICE_CONNECTION_REQUESTED".equalsIgnoreCase(action)) {
            synchronized (REQUEST_NUM_LOCK) {
                mRequestNum++;
                Log.d(TAG, "Received incoming connection indication : " + mRequestNum);
            }
            handleConnectionRequest(intent);
        } else if ("com.samsung.accessory.action.MESSAGE_RECEIVED".equalsIgnoreCase(action)) {
            synchronized (REQUEST_NUM_LOCK) {
                mRequestNum++;
                Log.d(TAG, "Received message received indication : " + mRequestNum);
            }
            handleMessageReceived(intent);
        }
    }


    private void handleMessageReceived(Intent intent) {
        requestAgent(intent.getStringExtra("agentImplclass"), new AgentRequestCallback(REQUEST_TYPE_MESSAGE, intent, this));
    }

    /**
     * requestType selects the agent method, and only connection requests receive the intent.
     * finishService runs afterwards in every case, including an unrecognised type.
     */
    private void onAgentCreated(int requestType, SAAgentV2 agent, Intent intent) {
        if (requestType == REQUEST_TYPE_CONNECTION) {
            agent.processConnectionRequest(intent);
        } else if (requestType == REQUEST_TYPE_MESSAGE) {
            agent.processMessageReceived();
        }
        finishService();
    }

    private void registerActionReceiver() {
        Log.i(TAG, "registerActionReceiver....");
        IntentFilter filter = new IntentFilter("com.samsung.accessory.action.SERVICE_CONNECTION_REQUESTED");
        filter.addAction("com.samsung.accessory.action.MESSAGE_RECEIVED");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, filter);
    }

    // Wakes up the worker thread waiting in freeze().
    private void release() throws InterruptedException {
        synchronized (freezeLock) {
            freezeLock.notifyAll();
        }
    }

    private void requestAgent(String agentImplClassName, AgentRequestCallback callback) {
        SAAgentV2.requestAgent(mContext.getApplicationContext(), agentImplClassName, callback);
    }

    private void startService() {
        AccessoryServiceStarter.getInstance(mContext.getApplicationContext()).start();
    }

    private void unregisterActionReceiver() {
        Log.i(TAG, "unregisterActionReceiver....");
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
    }

    /**
     * WorkManager calls this when the work is stopped. It wakes any thread parked in freeze so
     * doWork can finish, then unregisters the receiver and calls WorkerIntents.clear.
     */
    @Override
    public void onStopped() {
        Log.i(TAG, "onStopped worker....");
        try {
            release();
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        unregisterActionReceiver();
        WorkerIntents.clear(mContext);
        super.onStopped();
    }

    /**
     * Holds the request type, intent and worker so that the asynchronous agent result can be
     * routed back to the worker that asked for it.
     */
    public static final class AgentRequestCallback implements SAAgentV2.RequestAgentCallback {

        private int requestType;
        private Intent intent;
        private SAForegroundWorker worker;

        public AgentRequestCallback(int requestType, Intent intent, SAForegroundWorker worker) {
            this.requestType = requestType;
            this.intent = intent;
            this.worker = worker;
        }

        @Override
        public final void onAgentAvailable(SAAgentV2 agent) {
            worker.onAgentCreated(requestType, agent, intent);
        }

        @Override
        public final void onError(int errorCode, String message) {
            Log.e(TAG, "Agent initialization error: " + errorCode + ". ErrorMsg: " + message);
            worker.finishService();
        }

    }

    /**
     * Bound to its enclosing worker, it feeds each later broadcast for the two registered actions
     * into handleIntent. This adds to the counter that the current doWork waits on.
     */
    public final class ActionReceiver extends BroadcastReceiver {

        private SAForegroundWorker worker;

        public ActionReceiver() {
            worker = SAForegroundWorker.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.v(TAG, "onReceive");
            worker.handleIntent(intent);
        }

    }

}
