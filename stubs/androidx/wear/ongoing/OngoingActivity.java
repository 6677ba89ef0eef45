// Stand-in for androidx.wear:wear-ongoing (not served by any registry): an ongoing activity is a
// notification the watch face shows as a running task; apply() writes its icon, tap intent and status
// into the notification builder it was made with.
package androidx.wear.ongoing;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

public final class OngoingActivity {
    private final NotificationCompat.Builder mNotificationBuilder;
    private final int mStaticIcon;
    private final PendingIntent mTouchIntent;
    private final Status mStatus;

    OngoingActivity(Builder b) {
        mNotificationBuilder = b.mNotificationBuilder;
        mStaticIcon = b.mStaticIcon;
        mTouchIntent = b.mTouchIntent;
        mStatus = b.mStatus;
    }

    public void apply(Context context) {
        Bundle extras = new Bundle();
        extras.putInt("android.wearable.ongoingactivities.STATIC_ICON", mStaticIcon);
        if (mStatus != null && !mStatus.getTemplates().isEmpty()) {
            extras.putCharSequence("android.wearable.ongoingactivities.STATUS", mStatus.getTemplates().get(0));
        }
        mNotificationBuilder.addExtras(extras).setOngoing(true);
        if (mTouchIntent != null) mNotificationBuilder.setContentIntent(mTouchIntent);
    }

    public static final class Builder {
        private final NotificationCompat.Builder mNotificationBuilder;
        private int mStaticIcon;
        private PendingIntent mTouchIntent;
        private Status mStatus;

        public Builder(Context context, int notificationId, NotificationCompat.Builder notificationBuilder) {
            mNotificationBuilder = notificationBuilder;
        }

        public Builder setStaticIcon(int staticIcon) {
            mStaticIcon = staticIcon;
            return this;
        }

        public Builder setTouchIntent(PendingIntent touchIntent) {
            mTouchIntent = touchIntent;
            return this;
        }

        public Builder setStatus(Status status) {
            mStatus = status;
            return this;
        }

        public OngoingActivity build() {
            return new OngoingActivity(this);
        }
    }
}
