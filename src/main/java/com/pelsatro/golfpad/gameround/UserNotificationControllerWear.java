/*
 * Adds a wearable-specific step to popup scheduling: an NFC shot signal wakes the screen and holds
 * a full wake lock, timed to the popup's show duration. The lock is released later from the UI
 * thread once the popup work has run. All other signals pass unchanged to the shared logic.
 */
package com.pelsatro.golfpad.gameround;

import android.content.Context;
import android.os.PowerManager;

import com.pelsatro.golfpad.context.ContextMixin;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.wear.pages.PopupPage;

public class UserNotificationControllerWear extends UserNotificationController implements ContextMixin {

    @Override
    protected void setupCommon() {
        super.setupCommon();

        PowerManager powerManager = (PowerManager) getContextActivity().
                getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "com.pelsatro.golfpad:full_wake_lock");
    }

    @Override
    protected void setPopupOnLastSignal(RoundSignal signal, Runnable runnable) {
        if (signal.type == RoundEventType.SHOT && signal instanceof RoundService.ShotSignal) {
            RoundService.ShotSignal shotSignal = (RoundService.ShotSignal) signal;
            if (Utils.isNfc(shotSignal.stroke)) {
                // The timeout bounds the lock even if the wrapped runnable never runs, for example
                // when the parked signal is replaced.
                mWakeLock.acquire(PopupPage.SHOW_TIMEOUT_MS);
                Runnable original = runnable;
                runnable = () -> {
                    // Release is scheduled before the popup runs, one popup show time later on the
                    // UI thread.
                    rerunDelayedOnUiThread(PopupPage.SHOW_TIMEOUT_MS, mReleaseWakeLock);
                    original.run();
                };
            }
        }
        super.setPopupOnLastSignal(signal, runnable);
    }

    private PowerManager.WakeLock mWakeLock;
    private Runnable mReleaseWakeLock = () -> {
        mWakeLock.release();
    };
}
