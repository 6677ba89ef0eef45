/*
 * Keeps the per-watch-type state: the device info strings, persisted as one ";"-joined preference,
 * the enabled and GPS settings, and the current adapter with its session. getSession wraps the
 * adapter's session lazily so that connect, disconnect and forceSync first check premium status,
 * the enabled flag and the live round, and so that connecting registers the adapter on the signal
 * bus. setup has to run before any method that reads mType, and setAdapter(null) ends the session
 * and drops the wrapper.
 */
package com.pelsatro.golfpad.watch;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.utils.PlatformHelperCommon;
import com.pelsatro.golfpad.utils.Reflection;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.reflect.TypeToken;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WatchHelper extends ContextObjectCommon {

    /**
     * One entry per DeviceInfo constant, indexed by ordinal, starting as "N/A" so missing values
     * have a placeholder.
     */
    private String[] mDeviceInfo = PlatformHelperCommon.DeviceInfo.stream().map(e -> "N/A").toArray(String[]::new);
    private WatchAdapter mAdapter;
    private WatchSession mSession;
    private WatchManagerCommon.WatchType mType;

    private static String LOG_TAG = "WatchHelper";

    public static synchronized WatchHelper getInstance(final ContextHelperCommon contextHelperCommon) {
        return contextHelperCommon.simple(WatchHelper.class);
    }

    public WatchHelper setup(final WatchManagerCommon.WatchType type) {
        mType = type;
        // Restore device info saved earlier, falling back to "N/A" for missing entries
        final String prevInfoString = getPrefs().getString(mType.getDeviceInfoPrefName(), "");
        if (!prevInfoString.isEmpty()) {
            // The current array is appended after the saved parts as padding, and zipping with
            // DeviceInfo cuts the result to one entry per constant; with four constants, a saved
            // "A;B" gives A, B, N/A, N/A.
            final Stream<String> p = Stream.concat(Arrays.stream(prevInfoString.split(";")), Arrays.stream(mDeviceInfo));
            mDeviceInfo = Funcs.zip(PlatformHelperCommon.DeviceInfo.stream(), p)
                .map(Funcs.unzip((t, s) -> s)).toArray(String[]::new);
            getUsageTracker().rebuildContext();
        }
        return this;
    }

    void setAdapter(WatchAdapter adapter) {
        if (adapter == null) {
            // The old session finishes its round and disconnects before being dropped, and
            // clearing mSession makes the next getSession wrap afresh.
            withAdapter(session -> {
                session.finishRound();
                session.disconnect();
            });
            mSession = null;
        }
        mAdapter = adapter;
    }

    public void withAdapter(final Consumer<WatchSession> consumer) {
        final WatchSession watchSession = getSession();
        if (watchSession != null) {
            consumer.accept(watchSession);
        }
    }

    public boolean isEnabled() {
        // Premium is required whatever the preference says; the preference key comes from the
        // type, e.g. "isWearEnabled", defaulting to the type's isEnabledByDefault.
        return isPremium() && getPrefs().getBoolean(mType.getEnabledPrefName(), mType.isEnabledByDefault);
    }

    public void setEnabled(boolean enabled) {
        getPrefs().putBoolean(mType.getEnabledPrefName(), enabled);
    }

    public void putGpsSettings(WatchGpsSettings settings) {
        getPrefs().putString("gear_gps_config", settings.name());
    }

    public WatchGpsSettings getGpsSettings() {
        return WatchGpsSettings.valueOf(
            getPrefs().getString("gear_gps_config", WatchGpsSettings.DEFAULT.name()));
    }

    public void putShotTrackingSettings(Prefs.WatchShotTrackingSettings settings) {
        getPrefs().putString("gear_gps_settings_config", settings.name());
    }

    public Prefs.WatchShotTrackingSettings getShotTrackingSettings() {
        return getPrefs().getWatchShotTrackingSettings();
    }

    public void setDeviceInfo(final String[] deviceInfo) {
        // Keeps previous values where new ones are null
        PlatformHelperCommon.DeviceInfo.stream().map(Enum::ordinal).forEach(i -> {
            if (deviceInfo[i] != null) {
                mDeviceInfo[i] = deviceInfo[i];
            }
        });

        final String infoString = Arrays.stream(mDeviceInfo).collect(Collectors.joining(";"));
        getPrefs().putString(mType.getDeviceInfoPrefName(), infoString);
        getUsageTracker().rebuildContext();

        if (mType == WatchManagerCommon.WatchType.GEAR) {
            final String appVersion =
                mDeviceInfo[PlatformHelperCommon.DeviceInfo.APP_VERSION.ordinal()];

            if (!"N/A".equals(appVersion)) {
                getPrefs().putString("gear_watch_app_version", appVersion);
            }
        }
    }

    public String[] getDeviceInfo() {
        // Returns the held array itself, so writes by callers change what gets saved next.
        return mDeviceInfo;
    }

    public WatchSession getSession() {
        if (mAdapter == null) {
            return null;
        }

        if (mSession == null) {
            // The wrapper is built once and reused until setAdapter(null) clears it.
            mSession = wrapExtended(mAdapter.getSession());
        }
        return mSession;
    }

    private WatchSession wrapExtended(final WatchSession delegateSession) {
        final WatchSession wrapSpiSession = wrapSimple(delegateSession);
        // Picks one interface of the delegate's class that is or extends WatchSession.
        final Class spiInterface =
            TypeToken.of(delegateSession.getClass()).getTypes().interfaces().stream()
                .filter(token -> token.isSubtypeOf(WatchSession.class))
                .map(TypeToken::getRawType)
                .findAny()
                .orElse(null);

        if (spiInterface == WatchSession.class) {
            return wrapSpiSession;
        } else {
            // The proxy exposes the delegate's extra interface: methods declared on WatchSession
            // go through the checking wrapper, all others straight to the delegate.
            return (WatchSession) Reflection.newProxy(spiInterface, (proxy, method, args) -> {
                if (method.getDeclaringClass() == WatchSession.class) {
                    return method.invoke(wrapSpiSession, args);
                } else {
                    return method.invoke(delegateSession, args);
                }
            });
        }
    }

    private WatchSession wrapSimple(final WatchSession original) {
        // The adapter is captured at wrap time so disconnect unregisters the same adapter that
        // connect registered, even if mAdapter changes later.
        final WatchAdapter adapter = mAdapter;
        return new WatchSession() {
            @Override
            public void connect() {
                if (isPremium() && isEnabled()) {
                    // With no live round service, or while playing an uncharted round, connecting
                    // is skipped.
                    if (getLiveRSop().map(RoundService::isPlayingUncharted).orElse(true)) {
                        return;
                    }
                    original.connect();
                    // Registering after connect lets the adapter's @Subscribe handlers start
                    // receiving round signals.
                    getSignalBus().register(adapter);
                }
            }

            @Override
            public void disconnect() {
                if (getSignalBus().isRegistered(adapter)) {
                    getSignalBus().unregister(adapter);
                }
                original.disconnect();
            }

            @Override
            public boolean isConnected() {
                return original.isConnected();
            }

            @Override
            public void forceSync() {
                if (isEnabled() && getRoundManager().hasCurrentLiveRound()) {
                    original.forceSync();
                }
            }

            @Override
            public void updateDistance() {
                original.updateDistance();
            }

            @Override
            public void finishRound() {
                original.finishRound();
            }
        };
    }

    public enum WatchGpsSettings {
        DEFAULT,
        FROM_WATCH,
        FROM_PHONE
    }
}
