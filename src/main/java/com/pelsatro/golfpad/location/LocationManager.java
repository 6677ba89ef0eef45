/*
 * Chooses one location provider from a priority list, binds processLocation as its delegate, and
 * publishes each accepted fix and each up/down change as a LocationSignal on the signal bus.
 * Provider selection reruns whenever a provider reports a state change, or when a new subscriber
 * arrives while nothing is bound. When a LocationSignal is posted with no listeners, Guava's
 * DeadEvent triggers a delayed unbind, which a new subscriber within LOCATION_DOWN_DELAY cancels.
 * mCurrentProvider and mUnbindGuard are the shared state that these paths read and reset.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.SignalBus;
import com.pelsatro.golfpad.utils.Defer;
import com.pelsatro.golfpad.utils.OrElse;
import com.google.common.eventbus.DeadEvent;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LocationManager extends ContextObjectCommon implements SignalBus.Handler {

    private static final String LOG_TAG = "LocationManager";
    /**
     * Passed together with mLocationGuard after each accepted fix; the guard itself only logs.
     */
    public static final long LOCATION_LOST_INTERVAL = TimeUnit.SECONDS.toMillis(20L);
    private static final long LOCATION_DOWN_DELAY = TimeUnit.SECONDS.toMillis(5L);

    /**
     * Static, so the answer is shared across instances and, once a location is known, computed
     * once per process.
     */
    private static Boolean sIsGolfingInSiberia = null;

    /**
     * List order is priority: selection takes the first available provider in this list.
     */
    private List<LocationProvider> mProviders = new ArrayList<>();
    private LocationProvider mCurrentProvider;

    private Runnable mUnbindGuard;

    private final Runnable mLocationGuard = () -> Log.d(LOG_TAG, "Location lost");

    protected LocationManager() {}

    @Override
    protected void setupCommon() {
        super.setupCommon();

        mProviders = createProviders();
    }

    protected List<LocationProvider> createProviders() {
        // Nulls are filtered out, so a getter may return null to leave a provider out. On a
        // wearable the onboard provider ranks above the paired one; elsewhere the paired one ranks
        // first.
        return Stream.of(
                    getLinkLocationProvider(),
                    getDebugLocationProvider(),
                    isRunningOnWearable() ? getOnboardLocationProvider() : getPairedLocationProvider(),
                    isRunningOnWearable() ? getPairedLocationProvider() : getOnboardLocationProvider()
                    )
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
    }

    private Stream<LocationProvider> providerStream() {
        // Re-evaluated on every call; it keeps list order and drops providers that report
        // themselves unavailable.
        return mProviders.stream().filter(LocationProvider::isAvailable);
    }

    public boolean isProviderAvailable() {
        return getCurrentProvider() != null;
    }

    public LocationProvider getCurrentProvider() {
        return mCurrentProvider;
    }

    /** A position is known. */
    public boolean isLocationReady() {
        return getLastKnownLocation() != null;
    }

    public Location getLastKnownLocation() {
        // Asks the available providers in priority order and returns the first non-null fix, which
        // may come from a provider other than the current one.
        return providerStream()
                .map(LocationProvider::getLastKnownLocation)
                .filter(Objects::nonNull)
                .findFirst().orElse(null);
    }

    public String getWaitingMsg() {
        // Call only while a provider is bound (isProviderAvailable()), since it dereferences
        // mCurrentProvider.
        return mCurrentProvider.getWaitingMsg();
    }

    public Defer listen(Consumer<LocationSignal> signalHandler) {
        // Wraps the handler in a SignalHook, which forwards LocationSignal events to it.
        return getSignalBus().listen(
                new SignalHook().setup(signalHandler));
    }

    public void listenOnce(Consumer<LocationSignal> signalHandler) {
        getSignalBus().listenOnce(
                new SignalHook().setup(signalHandler));
    }

    /**
     * Runs when something subscribes. A pending unbind is cancelled first so the bound provider
     * survives; if nothing is bound, a simulated state change for the device provider runs the
     * full selection.
     */
    @Override
    public void processSubscriber(Object subscriber) {
        Log.d(LOG_TAG, "subscribe to location changes");
        if (mUnbindGuard != null) {
            Log.d(LOG_TAG, "cancel provider unbinding");
            cancelDelayed(mUnbindGuard);
            mUnbindGuard = null;
        }
        if (mCurrentProvider != null) {
            Log.d(LOG_TAG, "provider is on, leave");
            return;
        }
        Log.d(LOG_TAG, "simulate updown for device provider");
        handleProviderStateChanged(getDeviceLocationProvider(), true);
    }

    /**
     * Guava posts a DeadEvent when an event found no subscriber; only LocationSignal events matter
     * here, meaning nobody is listening for location. Unbinding is delayed by LOCATION_DOWN_DELAY
     * and scheduled only once while it is pending.
     */
    @Subscribe
    private void onLocationNotNeeded(DeadEvent e) {
        if (!(e.getEvent() instanceof LocationSignal)) {
            return;
        }
        if (mCurrentProvider == null) {
            return;
        }
        Log.d(LOG_TAG, "location is not needed anymore");
        if (mUnbindGuard != null) {
            Log.d(LOG_TAG, "unbinding is in progress already, leave");
            return;
        }
        Log.d(LOG_TAG, "run unbinding for " + mCurrentProvider.getDisplayName());
        // The runnable reads mCurrentProvider when it runs, not when it is scheduled.
        mUnbindGuard = () -> {
            Log.d(LOG_TAG, "unbind " + mCurrentProvider.getDisplayName());
            if (GlobalConfig.DEBUG_LOCATION) {
                getShell().makeToast("gps: unbing "+ mCurrentProvider.getDisplayName() +", provider is down", false);
            }
            unbindProvider();
        };
        runDelayedOnUiThread(LOCATION_DOWN_DELAY, mUnbindGuard);
    }

    private void unbindProvider() {
        // setDelegate works on mCurrentProvider, so the delegate must be detached before the field
        // is cleared.
        setDelegate(null);
        mCurrentProvider = null;
        // Also covers calls from the guard itself, so no stale guard is left to block a later
        // unbind through the check in onLocationNotNeeded.
        if (mUnbindGuard != null) {
            cancelDelayed(mUnbindGuard);
            mUnbindGuard = null;
        }
    }

    private void processLocation(Location loc) {
        // Written as !(accuracy < 100) so that NaN accuracy is rejected too; 99.9 m passes and 100
        // m does not.
        if (loc == null || !(loc.getAccuracy() < GeoUtils.ACCURACY_MIN_ACCEPTED)) {
            Log.d(LOG_TAG, "location skipped because it's null or has low accuracy");
            return;
        }
        sendSignal(new LocationSignal(loc));
        rerunDelayedOnUiThread(LOCATION_LOST_INTERVAL, mLocationGuard);
    }

    /**
     * provider and state are only logged. The outcome depends on which providers are available now
     * and on mCurrentProvider.
     */
    protected void handleProviderStateChanged(LocationProvider provider, boolean state) {
        Log.d(LOG_TAG, "provider " + provider.getDisplayName() + (state ? " enabled" : " disabled"));
        LocationProvider newProvider = providerStream().findFirst().orElse(null);
        // With no provider available, a bound provider is detached and a disabled signal is sent.
        // Then device-provider access is requested, and a false result from requestAccess sends
        // another disabled signal.
        if (newProvider == null) { // No location providers available
            if (mCurrentProvider != null) {
                Log.d(LOG_TAG, "provider " + mCurrentProvider.getDisplayName() + " is down");
                if (GlobalConfig.DEBUG_LOCATION) {
                    getShell().makeToast("gps: provider " + mCurrentProvider.getDisplayName() + " is down", false);
                }
                unbindProvider();
                sendSignal(new LocationSignal(false));
            } else if (GlobalConfig.DEBUG_LOCATION) {
                getShell().makeToast("gps: requesting device provider access", false);
            }
            Log.d(LOG_TAG, "no providers available, requesting device provider access");
            if (!getDeviceLocationProvider().requestAccess()) {
                sendSignal(new LocationSignal(false));
            }
        }
        else if (mCurrentProvider != null 
                && mCurrentProvider.isAvailable() 
                && mProviders.indexOf(mCurrentProvider) <= mProviders.indexOf(newProvider)) {
            // Reached when the current provider is still available and its list index is no
            // greater than the top candidate's, so the binding is kept and only logged.
            if (mProviders.indexOf(mCurrentProvider) == mProviders.indexOf(newProvider)) {
                Log.d(LOG_TAG, "leave " + mCurrentProvider.getDisplayName() + " as current");
            } else {
                Log.d(LOG_TAG, mCurrentProvider.getDisplayName() + " is above " + newProvider.getDisplayName() + ", leave");
                if (GlobalConfig.DEBUG_LOCATION) {
                    getShell().makeToast("gps: " + mCurrentProvider.getDisplayName() + " is above " + newProvider.getDisplayName(), false);
                }
            }
        }
        else {
            // Switching: the old provider's delegate is cleared while mCurrentProvider still
            // points to it. Then the new provider is stored and bound to processLocation, and an
            // enabled signal is sent.
            if (mCurrentProvider != null) {
                setDelegate(null);
                if (GlobalConfig.DEBUG_LOCATION) {
                    getShell().makeToast("gps: switch to " + newProvider.getDisplayName(), false);
                }
                Log.d(LOG_TAG, "switch to " + newProvider.getDisplayName() + " provider");
            } else {
                if (GlobalConfig.DEBUG_LOCATION) {
                    getShell().makeToast("gps: is up, " + newProvider.getDisplayName(), false);
                }
                Log.d(LOG_TAG, "location is up, top provider is " + newProvider.getDisplayName());
            }
            mCurrentProvider = newProvider;
            setDelegate(this::processLocation);
            sendSignal(new LocationSignal(true));
        }
    }

    private LocationProvider mDelegatingP = null;

    /**
     * Applies the delegate to whatever mCurrentProvider holds at call time, so callers place this
     * call around their assignments to that field.
     */
    private void setDelegate(LocationProvider.Delegate delegate) {
        (mDelegatingP = mCurrentProvider).setDelegate(delegate);
        mDelegatingP = null;
    }

    @Override
    public Class getSignalType() {
        return LocationSignal.class;
    }

    public boolean isGolfingInSiberia() {
        // While no location is known the result is false and nothing is cached, so later calls try
        // again.
        if (sIsGolfingInSiberia == null) {
            final Location location = getLastKnownLocation();
            if (location == null) {
                return false;
            }
            sIsGolfingInSiberia = GeoUtils.isInSiberia(location.getPoint());
        }
        return sIsGolfingInSiberia;
    }

    /**
     * Forwards each LocationSignal delivered by the bus to accept, and so to the consumer given to
     * setup().
     */
    private static class SignalHook extends SignalBus.Hook<LocationSignal> {

        @Subscribe
        private void onLocationManagerSignal(LocationSignal signal) {
            accept(signal);
        }
    }

    /**
     * Carries one of two payloads: either a provider enabled/disabled state with no location, or a
     * location fix with a null state.
     */
    public static class LocationSignal {

        private final Location mLocationData;
        private final Boolean mIsProviderEnabled;

        LocationSignal(boolean providerIsEnabled) {
            mIsProviderEnabled = providerIsEnabled;
            mLocationData = null;
        }

        LocationSignal(Location locationData) {
            mLocationData = locationData;
            mIsProviderEnabled = null;
        }

        private boolean isStateSignal() {
            return mIsProviderEnabled != null;
        }

        /**
         * Runs action for any state signal, whether enabled or disabled.
         */
        public OrElse.Got<Location> onLocationStateChanged(Runnable action) {
            return onLocationState(isEnabled -> action.run());
        }

        public OrElse.Got<Location> onLocationEnabled(Runnable action) {
            return onLocationState(isEnabled -> { if (isEnabled) action.run(); });
        }

        /**
         * Runs action at once for a state signal and returns a callback that passes the location
         * to its argument only for a location signal, so a caller can chain both cases.
         */
        private OrElse.Got<Location> onLocationState(Consumer<Boolean> action) {
            if (isStateSignal()) {
                action.accept(mIsProviderEnabled);
            }
            return action1 -> {
                if (!isStateSignal()) {
                    action1.accept(mLocationData);
                }
            };
        }
    }
}
