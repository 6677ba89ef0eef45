/*
 * Helps one watch type: stores the user's watch preferences and hands out a guarded WatchSession.
 * setup must set the type before isEnabled, setEnabled or getType are used, since they read mType.
 * getSessionAndWrapper makes the adapter through makeAdapter and wraps the adapter's session. In
 * the wrapper, connect and forceSync do nothing unless their checks pass, connect registers the
 * adapter for game-state updates, and disconnect removes it. The adapter, the raw session and the
 * wrapper are held only through weak references, so callers must keep the returned session to keep
 * it cached.
 */
package com.pelsatro.golfpad.watch;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.utils.func.Pair;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.stream.Stream;

/**
 * <p/>
 * Interface provider for WatchSessions.
 * User sets the preferences and external classes receive the Session.
 */
abstract public class WatchHelperCommon extends ContextObjectCommon {

    public enum WatchGpsSettings {
        DEFAULT,

        FROM_WATCH,

        FROM_PHONE,
    }

    public enum WatchShotTrackingSettings {
        DISTANCES,
        DISTANCES_CLUBS,
        TOTAL_SCORES
    }

    /**
     * Each type names the boolean preference that enables it and the default used when that
     * preference is unset; ECHO alone defaults to off.
     */
    public enum WatchType {
        WEAR("isWearEnabled", true),
        GEAR("isGearEnabled", true),
        PEBBLE("isPebbleEnabled", true),
        ECHO("isMagellanEnabled", false),
        APPLE("isAppleWatchEnabled", true),
        ;

        public String settingName;
        public boolean isEnabledByDefault;

        WatchType(String settingName, boolean isEnabledByDefault) {
            this.settingName = settingName;
            this.isEnabledByDefault = isEnabledByDefault;
        }

        public static Stream<WatchType> stream() {
            return Arrays.asList(WatchType.values()).stream();
        }
    }

    /**
     * Null until setup runs, so preference methods must not be called before it.
     */
    private WatchType mType;
    /**
     * Weak caches: once nothing else holds the adapter or the wrapper, they can be collected, and
     * getSessionAndWrapper then builds new ones.
     */
    private WeakReference<WatchAdapterCommon> mAdapter = new WeakReference<>(null);
    private WeakReference<WatchSession> mAdapterSession = new WeakReference<>(null);
    private WeakReference<WatchSession> mSessionWrapper = new WeakReference<>(null);

    WatchHelperCommon setup(WatchType type) {
        mType = type;
        return this;
    }

    protected WatchType getType() {
        return mType;
    }

    WatchAdapterCommon getAdapter() {
        return mAdapter.get();
    }

    /**
     * Returns the guarded wrapper, not the adapter's own session, or null when makeAdapter gives
     * no adapter.
     */
    public WatchSession getSession() {
        Pair<WatchSession, WatchSession> sessionAndWrapper = getSessionAndWrapper();
        return sessionAndWrapper != null ? sessionAndWrapper.getVal() : null;
    }

    /**
     * Premium is required as well, so a non-premium user reads as disabled even when the stored
     * preference is true. With premium and nothing stored, ECHO gives false and APPLE gives true.
     */
    public boolean isEnabled() {
        return isPremium() && getPreferencesManager().getBoolean(mType.settingName,
                mType.isEnabledByDefault);
    }

    public void setEnabled(boolean isEnabled) {
        getPreferencesManager().putBoolean(mType.settingName, isEnabled);
    }

    /**
     * The key is the same for every watch type, so saving GPS settings through one helper changes
     * them for all helpers.
     */
    public void putGpsSettings(WatchGpsSettings gpsSettings) {
        getPreferencesManager().putString("gear_gps_config", gpsSettings.name());
    }

    public WatchGpsSettings getGpsSettings() {
        // valueOf throws IllegalArgumentException if the stored string is not a constant name.
        return WatchGpsSettings.valueOf(getPreferencesManager().getString("gear_gps_config",
                        WatchGpsSettings.DEFAULT.name()));
    }

    @Deprecated
    public void putShotTrackingSettings(WatchShotTrackingSettings shotTrackingSettings) {
        getPreferencesManager().putWatchShotTrackingSettings(shotTrackingSettings);
    }

    @Deprecated
    public WatchShotTrackingSettings getShotTrackingSettings() {
        return getPreferencesManager().getWatchShotTrackingSettings();
    }

    /**
     * Returns the raw session first and the wrapper second, or null when this platform has no
     * adapter.
     */
    protected Pair<WatchSession, WatchSession> getSessionAndWrapper() {
        WatchAdapterCommon adapter = mAdapter.get();
        if (adapter == null) {
            adapter = makeAdapter();
            if (adapter == null) {
                return null; // No support.
            }

            // Cache the adapter weakly.
            mAdapter = new WeakReference<>(adapter);
        } else {
            // The wrapper holds the raw session strongly, so while the wrapper lives,
            // mAdapterSession still yields that same session.
            WatchSession cachedWrapper = mSessionWrapper.get();
            if (cachedWrapper != null) {
                // The previous session was not released.
                return new Pair<>(mAdapterSession.get(), cachedWrapper);
            }
        }

        // A fresh session is requested whenever a new adapter was made or the old wrapper was
        // collected.
        WatchSession session = adapter.getSession();

        // Cache the session weakly.
        mAdapterSession = new WeakReference<>(session);
        // The wrapper keeps using this service instance for its whole life.
        LiveRoundService service = getWatchManager().getService();
        // Effectively final copy, because adapter is reassigned above and the anonymous class can
        // only capture final values.
        WatchAdapterCommon finalAdapter = adapter;
        WatchSession sessionWrapper = new WatchSession() {
            @Override
            public void connect() {
                if (!WatchHelperCommon.this.isPremium()) {
                    // Basic version, not going to do anything.
                    return;
                }

                // isEnabled checks premium again, so this guard adds only the preference check.
                if (!WatchHelperCommon.this.isEnabled()) {
                    return;
                }

                if (service.isPlayingUncharted()) {
                    return;
                }

                // Registration as a game-state listener happens only after all guards pass and the
                // session has connected.
                session.connect();
                service.addGameStateUpdateListener(finalAdapter);
            }

            @Override
            public void disconnect() {
                // Runs even when the watch is disabled.
                service.removeGameStateUpdateListener(finalAdapter);
                session.disconnect();
            }

            @Override
            public boolean isConnected() {
                return session.isConnected();
            }

            @Override
            public void forceSync() {
                // The sync request is dropped silently when the watch is disabled or no live round
                // exists.
                if (!WatchHelperCommon.this.isEnabled()) {
                    return;
                }

                if (!WatchHelperCommon.this.getRoundManager().hasCurrentLiveRound()) {
                    return;
                }

                session.forceSync();
            }

            @Override
            public void updateDistance() {
                // updateDistance, finishRound and dispatch pass straight to the session without
                // any enabled or premium check.
                session.updateDistance();
            }

            @Override
            public void finishRound() {
                session.finishRound();
            }

            @Override
            public void dispatch(SyncDispatcher.SyncBus bus) {
                session.dispatch(bus);
            }
        };

        // Wrap the adapter to make sure it is not called when it should not.
        mSessionWrapper = new WeakReference<>(sessionWrapper);
        // Return the strongly held instances built above.
        return new Pair<>(session, sessionWrapper);
    }

    /**
     * Returns null when the platform has no watch support; getSessionAndWrapper then returns null.
     */
    protected abstract WatchAdapterCommon makeAdapter();
}
