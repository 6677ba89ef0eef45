/*
 * Wear variant of the interactive notification service. It lazily creates a ContextHelperWear for
 * its context lookups, and after going foreground it opens the launcher activity when none is in
 * front. Its start notification is also registered as a Wear ongoing activity whose status shows
 * the live round's course.
 */
package com.pelsatro.golfpad.notification;

import android.app.Notification;

import androidx.wear.ongoing.OngoingActivity;
import androidx.wear.ongoing.Status;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.context.ContextHelperWear;
import com.pelsatro.golfpad.context.ContextMixin;
import com.pelsatro.golfpad.context.ContextMixinPlatform;

public class InteractiveNotificationServiceWear extends InteractiveNotificationServiceEngine implements ContextMixin {

    private ContextHelper mContextHelper;

    @Override
    public ContextHelper getContextHelperCommon() {
        // The helper is created on the first call and the same instance is returned afterwards.
        if (mContextHelper == null) {
            mContextHelper = ContextHelperWear.getInstance(this);
        }
        return mContextHelper;
    }

    @Override
    protected void onServiceStartStop(final boolean started) {
        // Super runs first, so the service is already foreground, or already stopped, before the
        // launcher activity is opened.
        super.onServiceStartStop(started);
        if (started && ((ContextMixinPlatform) this).getShell().getForegroundActivity() == null) {
            ((ContextMixinPlatform) this).getShell().startLauncherActivity();
        }
    }

    @Override
    protected Notification makeStartNotification() {
        final NotificationController.NotificationMaker noti = getNotificationController().makeNotification(NotificationController.Channel.INTERACTIVE)
                .setSmallIcon(R.drawable.ic_golf_ball_bw)
                .setContentIntent(((ContextMixinPlatform) this).getShell().createLauncherActivityIntent())
                .setOngoing(true);
        // The status text is the course container's toString, or "--" when no live round exists.
        final String cc = getRoundManager().hasCurrentLiveRound()
                ? getRoundManager().getLiveRoundService().getCourseContainer().toString() : "--";
        final Status status = new Status.Builder()
                        .addTemplate(cc)
                        .build();
        // The ongoing activity is built on the same builder that noti wraps, so apply changes that
        // builder in place.
        final OngoingActivity ongoingActivity =
                new OngoingActivity.Builder(getContext(), NotificationController.Channel.INTERACTIVE.n10nCode, noti.toBuilder())
                        .setStaticIcon(R.drawable.ic_golf_ball_bw)
                        .setTouchIntent(((ContextMixinPlatform) this).getShell().createLauncherActivityIntent())
                        .setStatus(status)
                        .build();

        // Updates the notification to show an ongoing activity status
        ongoingActivity.apply(getContext());

        // The build happens after apply so that the returned notification carries the
        // ongoing-activity changes.
        return noti.build();
    }
}
