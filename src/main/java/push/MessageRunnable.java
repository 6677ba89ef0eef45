package push;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.notification.NotificationController;
import com.pelsatro.golfpad.push.MessagingService;

import java.util.Map;

/**
 * A push message handed on by the messaging service, run on the UI thread. Code 3 is the service's
 * message: one without a data payload is ignored; one whose data names a "type" posts the premium
 * notification (the push channel), whose tap opens the upgrade screen.
 */
public class MessageRunnable implements Runnable {
    private final MessagingService mService;
    private final RemoteMessage mMessage;
    private final int mCode;

    public MessageRunnable(MessagingService service, RemoteMessage message, int code) {
        mService = service;
        mMessage = message;
        mCode = code;
    }

    @Override
    public void run() {
        if (mCode != 3) {
            return;
        }
        Map<String, String> data = mMessage.getData();
        if (data.isEmpty() || data.get("type") == null) {
            return;
        }
        PendingIntent open = PendingIntent.getActivity(mService, 0, new Intent(mService, UpgradeActivity.class),
                MessagingService.pendingIntentFlags);
        mService.getNotificationController().makeNotification(NotificationController.Channel.PREMIUM)
                .setSmallIcon(R.drawable.ic_gif_icon)
                .setContentText(mService.getString(R.string.subscription_red_message))
                .setContentIntent(open)
                .setAutoCancel(true)
                .post();
    }
}
