/*
 * Foreground service behind the interactive notification. Each start command with a non-null
 * intent is handled by its action: stop_service leaves the foreground, removes the notification,
 * stops the service and tells the notification controller. Any other action enters the foreground
 * with the controller's start notification, but only while a live round is current. Binding is
 * refused.
 */
package com.pelsatro.golfpad.notification;

import android.content.Intent;
import android.os.IBinder;

import com.pelsatro.golfpad.context.BaseService;
import com.pelsatro.golfpad.setup.Log;

public class InteractiveNotificationService extends BaseService {

    private static final String LOG_TAG = "InteractiveNotificationService";

    /**
     * Only this action stops the service; any other action, or none, counts as a start request.
     */
    public static final String STOP_SERVICE = "stop_service";

    @Override
    public void onCreate() {
        Log.d(LOG_TAG, "onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(LOG_TAG, "onStartCommand()");

        if (intent != null) {

            Log.d(LOG_TAG, "onStartCommand() action=" + intent.getAction());

            String action = intent.getAction();

            if (STOP_SERVICE.equals(action)) {

                startService();

                stopForeground(true);
                stopSelf();

                getNotificationController().onServiceStop();
            } else {
                if (getRoundManager().hasCurrentLiveRound()) {
                    startService();

                    getNotificationController().onServiceStart();
                }
            }
        }
        // Not sticky: if the system kills the service, it is not recreated until a new start
        // command arrives.
        return START_NOT_STICKY;
    }

    private void startService() {
        Log.d(LOG_TAG, "onCreate() - startForeground()");
        startForeground(NotificationController.Channel.INTERACTIVE.n10nCode,
                getNotificationController().makeStartNotification());
    }
}
