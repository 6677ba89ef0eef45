/*
 * Central access to the system NotificationManager. It creates channels on demand, builds
 * notifications through a proxied fluent NotificationMaker, posts and cancels them by channel
 * code, and keeps the live round's interactive notification current. setupCommon fetches the
 * manager, so it must run before any post, clear or makeNotification call. The Channel enum
 * supplies each channel's id, user-visible name, group, notification id, importance and badge
 * flag. onServiceStart and onServiceStop toggle a flag that lets the hole-signal subscriber
 * re-post the interactive notification.
 */
package com.pelsatro.golfpad.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.context.ContextMixinEngineLite;
import com.pelsatro.golfpad.context.ContextObjectEngine;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Reflection;
import com.google.common.collect.ImmutableSet;
import com.google.common.eventbus.Subscribe;

public class NotificationController extends ContextObjectEngine {

    private static final String LOG_TAG = "NotificationController";

    /**
     * Null until setupCommon runs.
     */
    private NotificationManager mManager;

    /**
     * Set by onServiceStart and cleared by onServiceStop; it gates re-posting on hole signals.
     */
    private boolean mServiceRunning;

    private NotificationController() { }

    @Override protected void setupCommon() {
        super.setupCommon();
        mManager = (NotificationManager)getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The interactive notification of the live round: course and current hole, with buttons that
     * move to the previous and next hole through NotificationActionReceiver.
     */
    public Notification makeStartNotification() {
        final NotificationMaker maker = makeNotification(Channel.INTERACTIVE)
                .setSmallIcon(R.drawable.ic_golf_ball_bw)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(R.drawable.arrow_up_sm, getContext().getString(R.string.back_first_cap), makeHoleIntent("PREV", 1))
                .addAction(R.drawable.arrow_down_sm, getContext().getString(R.string.next), makeHoleIntent("NEXT", 2));
        // Without a live round the notification has no title or text, only the icon and the two
        // actions.
        if (getRoundManager().hasCurrentLiveRound()) {
            final LiveRoundService service = getRoundManager().getLiveRoundService();
            // The text is the hole string plus the zero-based index plus one, so index 0 shows 1.
            maker.setContentTitle(service.getCourseContainer().toString())
                    .setContentText(getContext().getString(R.string.hole) + " " + (service.getCurrentHoleIndex() + 1));
        }
        return maker.build();
    }

    /**
     * Callers pass distinct request codes (1 for PREV, 2 for NEXT). Intents that differ only in
     * extras match the same PendingIntent, so with a shared code FLAG_UPDATE_CURRENT would
     * overwrite one button's extra with the other's.
     */
    private PendingIntent makeHoleIntent(final String prevNext, final int requestCode) {
        final Intent intent = new Intent(getContext(), NotificationActionReceiver.class).putExtra("PREVNEXT", prevNext);
        // FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later require for
        // PendingIntents.
        return PendingIntent.getBroadcast(getContext(), requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** While the service runs, each hole change of the round re-posts the notification. */
    public void onServiceStart() {
        mServiceRunning = true;
    }

    public void onServiceStop() {
        mServiceRunning = false;
        // Stopping also cancels any interactive notification that is still posted.
        clear(Channel.INTERACTIVE);
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        if (mServiceRunning) {
            post(Channel.INTERACTIVE, makeStartNotification());
        }
    }

    public boolean hasPermission() {
        // Below N this returns true without asking the manager; otherwise it reports whether
        // do-not-disturb policy access is granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || mManager.isNotificationPolicyAccessGranted();
    }

    public void post(final Channel channel, final Notification n10n) {
        // Posting again with the same channel code replaces the previous notification instead of
        // adding one.
        mManager.notify(channel.n10nCode, n10n);
    }

    public void clear(final Channel channel) {
        Log.d(LOG_TAG, "clear(): " + channel.n10nCode);
        mManager.cancel(channel.n10nCode);
    }

    public void clearAll() {
        Log.d(LOG_TAG, "clearAll()");
        mManager.cancelAll();
    }

    public NotificationMaker makeNotification(final Channel channel) {
        // Channels exist only on O and later. The channel is created on every call, and creating
        // one with an existing id does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(channel);
        }
        return makeNotificationInn(channel);
    }

    private void createChannel(final Channel channel) {
        final NotificationChannel n10nChannel = new NotificationChannel(channel.id, channel.name, channel.importance);
        // The channel is grouped only when both group fields are set; ROUND_SHARING has neither
        // and stays ungrouped.
        if (channel.groupId != null && channel.groupName != null) {
            mManager.createNotificationChannelGroup(new NotificationChannelGroup(channel.groupId, channel.groupName));
            n10nChannel.setGroup(channel.groupId);
        }
        n10nChannel.setShowBadge(channel.showBadge);
        mManager.createNotificationChannel(n10nChannel);
    }

    public NotificationMaker makeNotificationInn(final Channel channel) {
        // This single builder is shared by the maker below and by the proxy handler, so every
        // setter call accumulates on it.
        final NotificationCompat.Builder n10nBuilder = new NotificationCompat.Builder(getContext(), channel.id);
        final NotificationMaker maker = new NotificationMaker() {
            @Override public NotificationCompat.Builder toBuilder() { return n10nBuilder; }
            @Override public android.app.Notification build() { return n10nBuilder.build(); }
            @Override public void post() { NotificationController.this.post(channel, build()); }
            @Override public NotificationMaker setSmallIcon(int smallIcon) {
                // Before Lollipop, the shell's launcher icon replaces the requested small icon.
                n10nBuilder.setSmallIcon(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                        ? ((ContextMixinEngineLite)NotificationController.this).getShell().getLauncherIcon() : smallIcon);
                return this;
            }
        };
        // The proxy handler dispatches each NotificationMaker call in one of three ways. Methods
        // declared in NotificationMakerInn, and synthetic ones, go reflectively to the builder
        // method with the same signature; for example, setOngoing(true) calls setOngoing(true) on
        // n10nBuilder. build and toBuilder return the anonymous maker's result. Any other method,
        // such as post or setSmallIcon, runs on the maker and its result is dropped.
        return Reflection.newProxy(NotificationMaker.class, (proxy, method, args) -> {
            Log.v(LOG_TAG, "METHOD: " + method.getName()
                    + ", class: " + method.getDeclaringClass()
                    + ", bridge: " + method.isBridge()
                    + ", synth: " + method.isSynthetic());
            if (method.getDeclaringClass() == NotificationMakerInn.class || method.isSynthetic()) {
                // setters declared in NotificationMakerInn go to the builder's method of the same signature
                Reflection.getSameDeclaredMethod(NotificationCompat.Builder.class, method).invoke(n10nBuilder, args);
            } else if (ImmutableSet.of("build", "toBuilder").contains(method.getName())) {
                return method.invoke(maker, args);
            } else {
                method.invoke(maker, args);
            }
            // Returning the proxy rather than the builder's own return value keeps every setter
            // chain typed as NotificationMaker and routed through this handler.
            return proxy;
        });
    }

    /**
     * Signatures that the proxy forwards to NotificationCompat.Builder, whose default bodies are
     * never reached through the proxy. A setter added here needs a builder method with the same
     * name and parameter types.
     */
    private interface NotificationMakerInn {
        default NotificationMaker setContentIntent(final PendingIntent intent) { return Assert.neverCalled(); }
        default NotificationMaker setContentTitle(final CharSequence title) { return Assert.neverCalled(); }
        default NotificationMaker setContentText(final CharSequence text) { return Assert.neverCalled(); }
        default NotificationMaker setAutoCancel(final boolean autoCancel) { return Assert.neverCalled(); }
        default NotificationMaker setDefaults(final int defaults) { return Assert.neverCalled(); }
        default NotificationMaker setProgress(final int max, final int progress, final boolean indeterminate) { return Assert.neverCalled(); }
        default NotificationMaker addAction(final int icon, final CharSequence title, final PendingIntent intent) { return Assert.neverCalled(); }
        default NotificationMaker setOngoing(final boolean ongoing) { return Assert.neverCalled(); }
        default NotificationMaker setVisibility(final int visibility) { return Assert.neverCalled(); }
        default NotificationMaker setPriority(final int priority) { return Assert.neverCalled(); }
        default NotificationMaker setOnlyAlertOnce(final boolean onlyAlertOnce) { return Assert.neverCalled(); }
        default NotificationMaker setStyle(final NotificationCompat.Style style) { return Assert.neverCalled(); }

        default NotificationMaker setCustomContentView(final RemoteViews contentView) { return Assert.neverCalled(); }
        default NotificationMaker setCustomBigContentView(final RemoteViews contentView) { return Assert.neverCalled(); }
    }

    /**
     * Fluent facade obtained from makeNotification; only the methods declared here are handled by
     * the anonymous maker instead of the builder.
     */
    public interface NotificationMaker extends NotificationMakerInn {
        public NotificationCompat.Builder toBuilder();
        public android.app.Notification build();
        public void post();

        public NotificationMaker setSmallIcon(final int smallIcon);
    }

    /**
     * Each constant carries its channel id, user-visible name, optional group, notification id,
     * importance and badge flag, which createChannel and post consume.
     */
    public enum Channel {
        // The channel name is something the user can see in the Settings

        WEAR("wear", "Android Wear", "watch", "Smartwatches",
                GlobalCodes.WEAR_CONNECTION_NOTIFICATION, NotificationManager.IMPORTANCE_DEFAULT, false),
        ECHO("magellan", "Magellan", "watch", "Smartwatches",
                3, NotificationManager.IMPORTANCE_DEFAULT, false),

        ROUND_SHARING("round_sharing", "Live round sharing", null, null,
                GlobalCodes.ROUND_SHARING_NOTIFICATION, NotificationManager.IMPORTANCE_MIN, false),

        LINK_IMPORT("link_import", "Shots import", "link", "Golf Pad Link",
                GlobalCodes.LINK_IMPORT_SHOTS_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH, true),

        LINK_UPDATE("link_fw_update", "Firmware update", "link", "Golf Pad Link",
                GlobalCodes.LINK_UPDATE_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH, true),

        LINK_STATUS("link_status", "Connection status", "link", "Golf Pad Link",
                GlobalCodes.LINK_STATUS_NOTIFICATION, NotificationManager.IMPORTANCE_MIN, false),

        INTERACTIVE("interactive_notification", "Distances for current hole",
                "gp_interactive_notification", "Golf Pad Interactive Notification",
                GlobalCodes.INTERACTIVE_NOTIFICATION, NotificationManager.IMPORTANCE_LOW, false),

        PREMIUM("premium", "Golf Pad Premium", "push", "Golf Pad Push Notification",
                23, NotificationManager.IMPORTANCE_HIGH, true),

        PROMO("promo", "Partner promotions", "push", "Golf Pad Push Notification",
                GlobalCodes.PROMO_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH, true),
        ;

        final String id;
        final String name; // used by OS to display
        final String groupId;
        final String groupName; // text seen in OS ui
        /**
         * Used as the notification id for notify and cancel, so two channels sharing a code would
         * replace or cancel each other's notification.
         */
        final int n10nCode;
        final int importance;
        final boolean showBadge;

        Channel(final String id, final String name, final String groupId, final String groupName,
                final int n10nCode, final int importance, final boolean showBadge) {
            this.id = id;
            this.name = name;
            this.groupId = groupId;
            this.groupName = groupName;
            this.n10nCode = n10nCode;
            this.importance = importance;
            this.showBadge = showBadge;
        }
    }
}
