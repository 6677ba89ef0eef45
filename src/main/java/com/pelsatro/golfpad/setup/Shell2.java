package com.pelsatro.golfpad.setup;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.context.BaseActivityEngine;
import com.pelsatro.golfpad.notification.InteractiveNotificationService;

import base.ShellActivity;

/**
 * The phone's shell: alerts on the foreground screen, the phone's notification service and
 * launcher icon.
 */
public class Shell2 extends Shell {

    /** A dialog being built; show() puts it on the foreground screen. */
    public interface Dialog {
        Object show();
    }

    /** A dialog whose buttons run the given actions. */
    public interface Builder extends Dialog {
        Builder neutral(String text, Runnable action);

        Builder neutral(int textId, Runnable action);
    }

    protected Shell2() {
    }

    @Override
    protected Class<? extends Service> getInteractiveNotificationServiceClass() {
        return InteractiveNotificationService.class;
    }

    @Override
    public int getLauncherIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    public AlertMaker<?> makeAlert(String title, String message) {
        return new AlertMakerEngine<>().setTitle(title).setMessage(message);
    }

    /** A dialog with the given message and no buttons yet. */
    public Dialog messageDialog(String message) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.descriptionText = message;
        return builder;
    }

    /** The foreground screen when it is a phone screen, else null. */
    /** Logs a screen as seen to the app's analytics. */
    public void trackScreen(String screen) {
        getAnalytics().makeEvent("screen_view").putString("screen_name", screen).log();
    }

    public ShellActivity getCurrentActivity() {
        BaseActivityEngine activity = getForegroundActivity();
        return activity instanceof ShellActivity ? (ShellActivity) activity : null;
    }

    public <T extends BaseActivityEngine> IntentMaker<?> intentFor(Class<T> activityClass) {
        return makeIntentFor(activityClass);
    }

    /** A start of the given screen, as intentFor. */
    public <T extends BaseActivityEngine> IntentMaker<?> forActivity(Class<T> activityClass) {
        return makeIntentFor(activityClass);
    }

    /**
     * Opens the statistics screen over the foreground screen with the given extras (the
     * scorecard hands on the round's pace of play). Named by class name: the statistics screens
     * are not all in the build yet.
     */
    public void openStatistics(Bundle extras) {
        Intent intent = new Intent().setClassName(getContext(), "com.pelsatro.golfpad.statistics.StatisticsActivity");
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Opens the LINK firmware update screen. */
    public void openLinkUpdate() {
        startActivity(new Intent(getContext(), com.pelsatro.golfpad.link.ui.LinkUpdateActivity.class));
    }

    /** A start of the round's map screen. */
    public IntentMaker<?> mapScreen() {
        return createMakerFor(new Intent(getContext(), com.pelsatro.golfpad.map.round.RoundMapActivity.class));
    }

    @Override
    public void startUpgradeActivity() {
        startActivity(new Intent(getContext(), UpgradeActivity.class));
    }

    /** Removes the shown notifications posted under the given tag. */
    public void cancelNotification(String tag) {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (tag.equals(shown.getTag())) {
                manager.cancel(tag, shown.getId());
            }
        }
    }
}
