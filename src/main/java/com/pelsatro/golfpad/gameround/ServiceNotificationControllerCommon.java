/*
 * Sends round events to the registered RoundListener instances, after first passing hole, score
 * and flag changes to the sync controller. Every read or write of the listener list and the mute
 * flag happens inside a runOnUiThread block, so listeners are added, removed and called through
 * the same path. While muted, hole and score changes are still synced but no listener is called.
 * Unmute sends a single catch-all score change so listeners can reload. Each notify loop iterates
 * over a copy, so a listener may add or remove listeners during its callback.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches round events to the registered {@link RoundListener}s, unless muted
 */
public class ServiceNotificationControllerCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "ServiceNotificationController";

    /**
     * Duplicates are refused on add, so each listener is called at most once per event, in
     * registration order.
     */
    private List<RoundListener> mGameStateListeners = new ArrayList<>();
    private boolean mMuted;

    protected ServiceNotificationControllerCommon() {}

    @Override
    protected void setupCommon() {
        // The user notification controller is set up through runAsyncOnUiThread rather than being
        // called directly inside setupCommon.
        runAsyncOnUiThread(() -> getUserNotificationController().setup());
    }

    public void addGameStateUpdateListener(RoundListener listener) {
        runOnUiThread(() -> {
            if (mGameStateListeners.contains(listener)) {
                Log.d(LOG_TAG, "Duplicate addGameStateUpdateListener, ignoring");
            } else {
                mGameStateListeners.add(listener);
            }
        });
    }

    public void removeGameStateUpdateListener(RoundListener listener) {
        runOnUiThread(() -> {
            if (!mGameStateListeners.contains(listener)) {
                Log.d(LOG_TAG, "removeGameStateUpdateListener: listener does not exist, ignoring");
            }
            // Removing a listener that is absent leaves the list unchanged, so the log line above
            // is only a diagnostic.
            mGameStateListeners.remove(listener);
        });
    }

    public void notifyHoleChanged(RoundEventSource source) {
        runOnUiThread(() -> {
            // The sync runs before the mute check, so a hole change made while muted still reaches
            // the sync controller.
            getSyncController().syncIndex(source);
            if (mMuted) {
                return;
            }
            // Copy in case listeners change
            List<RoundListener> listeners = new ArrayList<>(mGameStateListeners);
            for (RoundListener listener : listeners) {
                listener.onHoleChanged(source);
            }
        });
    }

    public void notifyScoreChanged(RoundEventType type, RoundEventSource source, HoleCursor holeCursor,
                                   Stroke strokeOrNull, boolean scoreValid) {
        runOnUiThread(() -> {
            // FLAG_POS events sync flag data for the hole. Every other event type syncs that
            // hole's score.
            if (type == RoundEventType.FLAG_POS) {
                getSyncController().syncFlags(source, holeCursor);
            } else {
                getSyncController().syncScore(source, holeCursor);
            }
            if (mMuted) {
                return;
            }
            for (RoundListener listener : new ArrayList<>(mGameStateListeners)) {
                listener.onScoreChanged(type, source, holeCursor, strokeOrNull, scoreValid);
            }
        });
    }

    public void notifyError(RoundEventType expectedType, RoundEventSource source, RoundEventResult eventResult) {
        runOnUiThread(() -> {
            // Errors are never synced. The mute flag is the only thing that can suppress them.
            if (mMuted) {
                return;
            }
            for (RoundListener listener : new ArrayList<>(mGameStateListeners)) {
                listener.onError(expectedType, source, eventResult);
            }
        });
    }

    public void notifyHoleFinished(HoleCursor completedHoleCursor) {
        runOnUiThread(() -> {
            if (mMuted) {
                return;
            }
            // Copy in case listeners change
            List<RoundListener> listeners = new ArrayList<>(mGameStateListeners);
            for (RoundListener listener : listeners) {
                listener.onHoleFinished(completedHoleCursor);
            }
        });
    }

    /**
     * Mute - do not notify any changes
     */
    public void mute() {
        // Events raised while muted are dropped, not queued. Only the reload sent by unmute brings
        // listeners up to date.
        runOnUiThread(() -> mMuted = true);
    }

    /**
     * Unmute - notify everything that has changed since muted
     */
    public void unmute() {
        runOnUiThread(() -> {
            mMuted = false;
            // Reload all
            notifyScoreChanged(RoundEventType.OTHER, RoundEventSource.UNKNOWN, null, null, true);
        });
    }
}
