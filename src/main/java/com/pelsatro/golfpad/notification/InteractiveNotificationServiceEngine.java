/*
 * A base Android service that shows the live round as a foreground notification and takes it down
 * again on a stop action. Android calls onCreate, onStartCommand and onDestroy, and these forward
 * to two overridable hooks: onServiceCreateDestroy, which is empty here, and onServiceStartStop.
 * onServiceStartStop builds its notification through makeStartStopNotification and promotes the
 * service to foreground under the INTERACTIVE channel code. When stopping, it then removes the
 * notification and ends the service. Binding is not supported because onBind returns null, so the
 * service is driven only by start intents.
 */
package com.pelsatro.golfpad.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.pelsatro.golfpad.context.ContextMixinEngineLite;
import com.pelsatro.golfpad.setup.Log;

import java.util.function.Consumer;

public abstract class InteractiveNotificationServiceEngine extends Service implements ContextMixinEngineLite {

    protected static final String LOG_TAG = "InteractiveNotificationService";

    public static final String STOP_SERVICE = "stop_service";

    @Override
    public void onCreate() {
        Log.i(LOG_TAG, "creating i-ve n10n service");
        super.onCreate();
        onServiceCreateDestroy(true);
    }

    @Override
    public void onDestroy() {
        onServiceCreateDestroy(false);
        super.onDestroy();
        Log.i(LOG_TAG, "destroying i-ve n10n service");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Consumer<String> logger = (action) -> Log.d(LOG_TAG, "i-ve n10n service command: " + action);
        // A null intent only logs, and the service is neither promoted nor stopped.
        if (intent == null) {
            logger.accept("unknown");
        } else if (STOP_SERVICE.equals(intent.getAction())) {
            logger.accept("stop");
            onServiceStartStop(false);
        } else if (getRoundManager().hasCurrentLiveRound()) {
            logger.accept("start");
            onServiceStartStop(true);
        } else {
            logger.accept("unknown");
        }
        // START_NOT_STICKY keeps the system from recreating the service after it kills it, so a
        // new start intent is needed.
        return START_NOT_STICKY;
    }

    /**
     * Empty hook that subclasses can override; onCreate calls it with true after super.onCreate,
     * and onDestroy calls it with false before super.onDestroy.
     */
    protected void onServiceCreateDestroy(final boolean created) { }

    protected void onServiceStartStop(final boolean started) {
        final Notification notification = makeStartStopNotification(started);
        // On Q and later, the service type is location, and startForeground is skipped when
        // location permissions are missing. The stop branch below still runs in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (getPermissionHelper().hasEnoughLocationPermissions()) {
                startForeground(NotificationController.Channel.INTERACTIVE.n10nCode, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                Log.e(LOG_TAG, "not enough permissions to start location service", new Exception("not enough permissions to start location service"));
            }
        } else {
            startForeground(NotificationController.Channel.INTERACTIVE.n10nCode, notification);
        }
        // Stopping still goes through startForeground with the empty notification first.
        // stopForeground(true) then removes that notification, and stopSelf ends the service.
        if (!started) {
            stopForeground(true);
            stopSelf();
        }
    }

    protected Notification makeStartStopNotification(final boolean started) {
        return started ? makeStartNotification() : makeEmpty();
    }

    /**
     * The default start notification is a bare INTERACTIVE-channel notification, and subclasses
     * replace it with real content.
     */
    protected Notification makeStartNotification() {
        return makeEmpty();
    }

    private Notification makeEmpty() {
        return getNotificationController().makeNotification(NotificationController.Channel.INTERACTIVE).build();
    }
}
