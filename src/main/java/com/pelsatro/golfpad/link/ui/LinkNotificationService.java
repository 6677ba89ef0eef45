/*
 * A service that holds the LINK status notification in the foreground and posts firmware-update
 * notifications. A start command may carry an update state and progress, which are broadcast to
 * LinkUpdateActivity before the notifications are rebuilt. The update notification follows the
 * stored update state, and the status notification follows the controller's current state. In
 * controller state 2, the service enters the foreground briefly and then stops itself.
 */
package com.pelsatro.golfpad.link.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.notification.NotificationController.NotificationMaker;
import com.pelsatro.golfpad.notification.NotificationController.Channel;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

import common.BaseService;

import enums.EnumOrdinals;

import link.UpdateState;

public class LinkNotificationService extends BaseService {

    /**
     * From Android S on, pending intents must declare mutability, so immutable is used there and
     * no flag earlier.
     */
    public static final int PENDING_INTENT_FLAGS =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

    /**
     * Kept across start commands: set from the intent, forced to FAILED when stale, and cleared
     * after a non-progress notification is posted.
     */
    public UpdateState updateState;

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * The state travels by its enum name and is parsed back with valueOf, which throws on an
     * unknown name. Progress feeds a bar whose maximum is 100.
     */
    public static void startWithUpdateState(Context context, UpdateState state, int progress) {
        Intent intent = new Intent(context, LinkNotificationService.class);
        intent.putExtra("extra_update_state", state.name());
        intent.putExtra("extra_progress", progress);
        context.startService(intent);
    }

    @Override
    public final int onStartCommand(Intent intent, int info, int id) {

        int progress = 0;
        // A null intent leaves progress at 0 and keeps whatever update state the field still
        // holds.
        if (intent != null) {
            progress = intent.getIntExtra("extra_progress", 0);
            if (intent.hasExtra("extra_update_state")) {
                updateState = UpdateState.valueOf(intent.getStringExtra("extra_update_state"));
                LinkUpdateActivity.broadcastUpdateState(
                        getContextHelper(), updateState, progress);
            }
        }

        int linkState = getLinkController().state;
        // An update stuck in progress outside controller state 9 is reported as failed.
        if (updateState == UpdateState.PROGRESS && linkState != 9) {
            // an update still in progress outside link state 9 is reported as failed
            updateState = UpdateState.FAILED;
            LinkUpdateActivity.broadcastUpdateState(getContextHelper(), updateState, progress);
        }

        // The import notification is cleared on every command.
        getNotificationController().clear(Channel.LINK_IMPORT);
        // A null or PROGRESS state clears the update notification; any other state posts one that
        // opens the update screen.
        if (updateState != null && updateState != UpdateState.PROGRESS) {
            Intent updateIntent = new Intent(this, LinkUpdateActivity.class);
            PendingIntent updatePendingIntent = PendingIntent.getActivity(
                    this, 0, updateIntent, PENDING_INTENT_FLAGS);
            NotificationMaker updateBuilder = getNotificationController().makeNotification(Channel.LINK_UPDATE)
                    .setContentIntent(updatePendingIntent)
                    .setSmallIcon(R.drawable.ic_link_update_white);
            // Ordinals 0, 1, 3 and 4 get their own text. Any other ordinal posts only the icon and
            // the tap intent.
            switch (updateState.ordinal()) {
                case 0:
                    updateBuilder.setContentTitle("LINK firmware update available")
                            .setContentText("Tap to start update now");
                    break;
                case 1:
                    updateBuilder.setContentTitle("LINK is being restarted to begin firmware update")
                            .setContentText("Tap to check status")
                            .setProgress(0, 0, true);
                    break;
                case 3:
                    updateBuilder.setContentTitle("LINK firmware updated successfully")
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_ALL);
                    break;
                case 4:
                    updateBuilder.setContentTitle("LINK firmware update failed")
                            .setContentText("Tap to retry")
                            .setOngoing(true)
                            .setDefaults(Notification.DEFAULT_ALL);
                    break;
            }
            // Clearing the field stops the same notification from being posted again on the next
            // command, for example a sticky restart with a null intent.
            updateState = null;
            updateBuilder.post();
        } else {
            getNotificationController().clear(Channel.LINK_UPDATE);
        }

        if (linkState == 2) {
            // enter the foreground only long enough to stop the service
            Notification notification = getNotificationController()
                    .makeNotification(Channel.LINK_STATUS)
                    .build();
            // From Android Q on, the connected-device foreground type is passed as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(GlobalCodes.LINK_STATUS_NOTIFICATION, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                startForeground(GlobalCodes.LINK_STATUS_NOTIFICATION, notification);
            }
            // stopForeground(true) removes the notification, and stopSelf then ends the service,
            // even though START_STICKY is still returned.
            stopForeground(true);
            stopSelf();
            return Service.START_STICKY;
        }

        String info2 = "Status";
        Intent startIntent = new Intent(this, LinkStatusDialogActivity.class);
        NotificationMaker builder = getNotificationController().makeNotification(Channel.LINK_STATUS);
        // The cases test the value EnumOrdinals derives from linkState, while the checks above
        // test the raw linkState.
        switch (EnumOrdinals.ordinal(linkState)) {
            case 6:
                builder.setContentTitle("Connecting to LINK reader")
                        .setContentText("Tap to check status");
                // Vibrates on connecting unless the previous state was 7.
                if (getLinkController().previousState != 7) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                }
                break;
            case 4:
            case 5:
                builder.setContentTitle("LINK is waiting for Bluetooth")
                        .setContentText("Tap to check status and enable Bluetooth");
                break;
            case 2:
                builder.setContentTitle("Searching for LINK devices")
                        .setContentText("Power on LINK reader and place it near your phone");
                break;
            case 3:
                builder.setContentTitle("LINK devices discovering finished")
                        .setContentText("Choose your LINK reader from the list");
                break;
            case 7:
                builder.setContentTitle("LINK pairing")
                        .setContentText("Press the button on your LINK reader and hold it for 2 seconds")
                        .setDefaults(Notification.DEFAULT_VIBRATE);
                break;
            case 9:
                builder.setContentTitle("LINK connected")
                        .setContentText("Tap to open settings")
                        .setDefaults(Notification.DEFAULT_VIBRATE);
                // Only this case changes both the tap target and the action label to settings.
                // Case 8 changes the target but keeps the "Status" label.
                startIntent = new Intent(this, GolfTagsSettingsActivity.class);
                info2 = "Settings";
                break;
            case 8:
                // Progress comes from the current intent and is 0 when the intent was null.
                builder.setContentTitle("Updating your LINK reader").setProgress(100, progress, false)
                        .setContentText("Tap to check status");
                startIntent = new Intent(this, LinkUpdateActivity.class);
                break;
        }
        // One pending intent serves both the tap and the action button.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, startIntent, PENDING_INTENT_FLAGS);
        builder.setSmallIcon(R.drawable.ic_link_white).setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.addAction(R.drawable.ic_settings_white, info2, pendingIntent);
        }
        // The notification is rebuilt and the service put back in the foreground on every command.
        startForeground(GlobalCodes.LINK_STATUS_NOTIFICATION, builder.build());
        return Service.START_STICKY;
    }
}
