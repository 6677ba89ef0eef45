package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.LocationProvider;
import com.pelsatro.golfpad.location.Units;

import java.util.Optional;

/**
 * Context interface mixin for common code - code that can run on both the phone and the watch.
 * Delegates to ContextHelperCommon.
 */
public interface ContextMixinCommon extends ContextMixinDispatch {
    /**
     * Narrows the return type so every Gen accessor forwards to a ContextMixinCommon. The delegate
     * is fetched from the helper again on every call.
     */
    @Override
    default ContextMixinCommon getContextMixinCommonDelegate() {
        return getContextHelperCommon().getContextMixinCommonDelegate();
    }

    default boolean isMetricSystem() {
        return getUnits() == Units.METERS;
    }

    default Optional<LiveRoundService> getLiveRSop() {
        // Empty when there is no live round. getLiveRoundService is called only after hasLiveRound
        // returns true.
        return Optional.ofNullable(getRoundManager().hasLiveRound() ? getLiveRoundService() : null);
    }

    default Optional<RoundService> getActiveRSop() {
        return Optional.ofNullable(getRoundManager().hasActiveRound() ? getCurrentRoundService() : null);
    }

    /**
     * Get the location provider paired to this device. On a wearable this is the device
     * location provider.
     */
    default LocationProvider getPairedLocationProvider() {
        // The device provider counts as the paired one on a wearable and as the onboard one
        // elsewhere, mirroring getOnboardLocationProvider.
        return isRunningOnWearable() ? getDeviceLocationProvider() :
                getContextHelperCommon().getPairedLocationProvider();
    }

    /**
     * Get the location provider that's onboard this device. Off a wearable this is the device
     * location provider.
     */
    default LocationProvider getOnboardLocationProvider() {
        return isRunningOnWearable() ? getContextHelperCommon().getOnboardLocationProvider() :
                getDeviceLocationProvider();
    }

    ContextHelperCommon getContextHelperCommon();
}
