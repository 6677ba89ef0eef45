/*
 * Drives every watch type's helper from live round service signals. setupCommon creates one
 * WatchHelper per WatchType, stored by ordinal; CREATE then gives each helper a new adapter, START
 * connects the sessions, PAUSE queues a disconnect on the UI thread, and DESTROY cancels that
 * pending disconnect and drops the adapters, which finishes each session's round. GPS events fan
 * out as distance updates, and becoming premium during a started, unpaused round replays START.
 */
package com.pelsatro.golfpad.watch;

import com.pelsatro.golfpad.billing.LicenseManager;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class WatchManagerCommon extends ContextObjectCommon {

    /**
     * Kept as one Runnable so the disconnect queued on PAUSE can be cancelled by identity on
     * DESTROY.
     */
    private final Runnable mDisconnect = () -> forEach(helper -> helper.withAdapter(session -> session.disconnect()));
    private WatchHelper[] mHelpers;

    @Override
    protected void setupCommon() {
        super.setupCommon();
        mHelpers = WatchType.stream()
            .map(type -> getContextHelperCommon().getInstance(WatchHelper.class).setup(type))
            .toArray(WatchHelper[]::new);
    }

    /**
     * The live round service while it runs (else null); WatchHelperCommon's sessions register with it.
     */
    public LiveRoundService getService() {
        return getLiveRSop().orElse(null);
    }

    public void connect() {
        forEach(h -> h.withAdapter(WatchSession::connect));
    }

    public void disconnect() {
        mDisconnect.run();
    }

    public WatchHelper getHelper(final WatchType type) {
        // Works because mHelpers was filled in WatchType.values() order.
        return mHelpers[type.ordinal()];
    }

    public void setDeviceInfo(String[] deviceInfo) {
        // Only the Wear helper takes device info here; the update is then synced to the server.
        getHelper(WatchType.WEAR).setDeviceInfo(deviceInfo);
        getPropertyManager().syncToServer();
    }

    public String getDeviceSummary() {
        // Helpers with no available entry are skipped, and the format uses the first four entries,
        // e.g. A, B, 1, 2 gives "A B [os_version: 1, app_version: 2]"; summaries are joined with
        // "; ".
        return Arrays.stream(mHelpers)
            .map(WatchHelper::getDeviceInfo)
            .filter(info -> Arrays.stream(info).anyMatch(Utils::isAvailable))
            .map(info -> String.format("%s %s [os_version: %s, app_version: %s]", (Object[]) info))
            .collect(Collectors.joining("; "));
    }

    protected abstract WatchAdapter makeAdapter(final WatchType type);

    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        switch (signal) {
            case CREATE:
                WatchType.stream().forEach(t -> getHelper(t).setAdapter(makeAdapter(t)));
                break;
            case DESTROY:
                cancelDelayed(mDisconnect);
                forEach(h -> h.setAdapter(null));
                break;
            case START:
                // Non-premium users and uncharted rounds get no watch connection at all.
                if (isPremium() && !getLiveRoundService().isPlayingUncharted()) {
                    forEach(h -> h.withAdapter(WatchSession::connect));
                }
                break;
            case PAUSE:
                runAsyncOnUiThread(mDisconnect);
                break;
        }
    }

    private void forEach(final Consumer<WatchHelper> consumer) {
        Arrays.stream(mHelpers).forEach(h -> consumer.accept(h));
    }

    @Subscribe
    private void onLiveRoundServiceGpsEvent(GpsEvent gpsEvent) {
        forEach(h -> h.withAdapter(WatchSession::updateDistance));
    }

    @Subscribe
    private void onLicenseManagerSignal(LicenseManager.PremiumSignal signal) {
        // Fires only on a change from non-premium while a round is started and not paused; with no
        // live round service the check is false.
        if (!signal.wasPremium &&
            (Boolean) getLiveRSop().map(ctrl -> ctrl.wasStarted() && !ctrl.isPaused()).orElse(false)) {
            onLiveRoundServiceSignal(LiveRoundService.ServiceSignal.START);
        }
    }

    public enum WatchType {
        WEAR("Wear", true),
        GEAR("Gear", true),
        PEBBLE("Pebble", true),
        ECHO("Magellan", false),
        APPLE("AppleWatch", true);

        public String name;
        public boolean isEnabledByDefault;

        WatchType(String s, boolean isEnabledByDefault) {
            name = s;
            this.isEnabledByDefault = isEnabledByDefault;
        }

        /**
         * Preference keys come from the display name, e.g. WEAR gives "isWearEnabled" and
         * "wear_device_info".
         */
        public String getEnabledPrefName() {
            return "is" + name + "Enabled";
        }

        String getDeviceInfoPrefName() {
            return name.toLowerCase() + "_device_info";
        }

        public static Stream<WatchType> stream() {
            return Arrays.asList(values()).stream();
        }
    }
}
