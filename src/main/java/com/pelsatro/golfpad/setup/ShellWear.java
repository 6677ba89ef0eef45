/*
 * Wear version of the shell: it reports that it runs on a wearable, also sets up getRes, and never
 * expects getLauncherIcon to be called. When a round starts it brings MainActivity forward, and
 * when a round stops with no live round left it relaunches LauncherActivity with EXIT_ON_LAUNCH.
 * On pinForeground that extra schedules a one-shot exit after 10 seconds, and triggerExit can run
 * it early. It also refreshes the tile on each start or stop, builds launcher intents, and logs
 * instead of throwing when the foreground notification service is not allowed to start.
 */
package com.pelsatro.golfpad.setup;

import android.app.Activity;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.wear.tiles.TileService;

import com.pelsatro.golfpad.context.BaseActivityEngine;
import com.pelsatro.golfpad.context.ContextMixin;
import com.pelsatro.golfpad.notification.InteractiveNotificationServiceEngine;
import com.pelsatro.golfpad.notification.InteractiveNotificationServiceWear;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.wear.LauncherActivity;
import com.pelsatro.golfpad.wear.MainActivity;
import com.pelsatro.golfpad.wear.tiles.GolfPadTile;

import java.util.concurrent.TimeUnit;

public class ShellWear extends Shell implements ContextMixin {

    /**
     * Intent extra; when true, the launcher schedules itself to close after 10 seconds unless a
     * live round exists by then.
     */
    public final static String EXIT_ON_LAUNCH = "exit_on_launch";
    private final static int LAUNCHER_REQUEST_CODE = 100;

    private ShellWear() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        getRes().setup();
    }

    @Override
    public int getLauncherIcon() {
        // Not expected to be called on the wearable; it goes to Assert.neverCalled.
        return Assert.neverCalled();
    }

    @Override
    protected Class<? extends InteractiveNotificationServiceEngine> getInteractiveNotificationServiceClass() {
        return InteractiveNotificationServiceWear.class;
    }

    @Override
    public void pinForeground() {
        super.pinForeground();
        // The delayed exit is armed only when the foreground activity's intent has EXIT_ON_LAUNCH
        // set to true.
        if(getContextActivity().getIntent().getBooleanExtra(EXIT_ON_LAUNCH, false)) {
            runDelayedOnUiThread(TimeUnit.SECONDS.toMillis(10),
                    mDeExit = () -> {
                        // Resets itself to a no-op first, so the exit body runs at most once even
                        // if it is also fired through triggerExit.
                        mDeExit = () -> {};
                        // Finishes only a LauncherActivity that is in the foreground with no live
                        // round; any other foreground engine is left alone.
                        withForegroundEngine(engine -> {
                            if(engine instanceof LauncherActivity) {
                                if(!engine.getRoundManager().hasLiveRound()) {
                                    engine.finish();
                                }
                            }
                        });
                    });
        }
    }

    private Runnable mDeExit = () -> {};
    /**
     * Reschedules the pending exit with no delay; once it has run, or if it was never armed,
     * mDeExit is a no-op and nothing happens.
     */
    public void triggerExit() {
        rerunDelayedOnUiThread(0, mDeExit);
    }

    @Override
    protected void onRoundStartStop(boolean started) {
        super.onRoundStartStop(started);

        // Every start or stop asks for a refresh of GolfPadTile.
        updateComplicationsAndTiles();

        if(!started) {
            // When a stop leaves no live round, the launcher is brought back with EXIT_ON_LAUNCH
            // so it will close itself; NEW_TASK allows starting from outside an activity, and
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance.
            if(!getRoundManager().hasLiveRound()) {
                makeIntentFor(LauncherActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXIT_ON_LAUNCH, true).startForReplace();
            }
            return;
        }

        // A start moves to MainActivity only when some activity is in the foreground and it is not
        // already MainActivity.
        BaseActivityEngine activity = getForegroundActivity();
        if(activity == null) return;
        if(activity instanceof MainActivity) return;

        makeIntentFor(MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .startForReplace();
    }

    private LauncherActivity getLauncherActivity() {
        BaseActivityEngine activity = getForegroundActivity();
        return activity instanceof LauncherActivity ? (LauncherActivity) activity : null;
    }

    @Override
    protected void handleInteractiveNotification(boolean showIt) {
        try {
            super.handleInteractiveNotification(showIt);
        }
        catch (ForegroundServiceStartNotAllowedException e) {
            // Android can refuse to start a foreground service while the app is in the background;
            // that refusal is logged instead of passed up to the caller.
            Log.e(LOG_TAG, "failed to start foreground service", e);
        }
    }

    /**
     * Prompts for an update only when the launcher is the foreground activity; otherwise nothing
     * happens.
     */
    public void handleWearProtocolChange() {
        LauncherActivity launcherActivity = getLauncherActivity();
        if(launcherActivity != null) launcherActivity.promptUpdate();
    }

    public void startLauncherActivity() {
        Intent intent = new Intent(getContext(), LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public PendingIntent createLauncherActivityIntent() {
        Intent intent = new Intent(getContext(), LauncherActivity.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 (API S) a PendingIntent must declare its mutability, so IMMUTABLE is
        // added there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The fixed request code with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent instead of creating new ones.
        return PendingIntent.getActivity(getContext(), LAUNCHER_REQUEST_CODE, intent, flags);
    }

    private void updateComplicationsAndTiles() {
        TileService.getUpdater(getContext()).requestUpdate(GolfPadTile.class);
    }

    public boolean isRunningOnWearable() {
        return true;
    }

    @Override @SuppressWarnings("SameReturnValue")
    protected boolean needPlayServices(Class<? extends Activity> cls) {
        // Play services are required for every activity class.
        return true;
    }
}
