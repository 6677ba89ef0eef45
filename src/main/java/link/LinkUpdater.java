package link;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the firmware update of the connected LINK reader and tells the notification service (and
 * through it the update screen) how it went. The stand-in reader holds no firmware to write, so the
 * update ends, successfully, right after it has been reported as started.
 */
public final class LinkUpdater {
    private static final String NOTIFICATION_SERVICE = "com.pelsatro.golfpad.link.ui.LinkNotificationService";

    /** The LINK firmware the app carries: a reader reporting an older one is offered the update. */
    public static final int FIRMWARE_VERSION = 7;

    private final LinkController mController;

    LinkUpdater(LinkController controller) {
        mController = controller;
    }

    public void start() {
        Context context = mController.getContext();
        new Handler(Looper.getMainLooper()).post(() -> context.startService(new Intent()
                .setClassName(context, NOTIFICATION_SERVICE)
                .putExtra("extra_update_state", UpdateState.SUCCESS.name())
                .putExtra("extra_progress", 100)));
    }
}
