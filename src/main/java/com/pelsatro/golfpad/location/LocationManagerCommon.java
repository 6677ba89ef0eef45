package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Fans fixes from the providers out to the registered listeners. Only one provider listens at a
 * time.
 */
public abstract class LocationManagerCommon extends BaseSingletonCommon implements LocationListener {

	protected static final String LOG_TAG = "LocationManager";
	public static final long LOCATION_LOST_INTERVAL = 20000; // If no location events received within this interval, location is considered lost


	private List<LocationProvider> mProviders = new ArrayList<>();
	private boolean mListening;
	private final Set<LocationListener> mListeners;
	private Runnable mUnbindGuard;


	protected LocationManagerCommon() {
		// A concurrent set lets listeners be iterated while others register or unregister, and it
		// ignores duplicates.
		mListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
	}


	@Override
	protected void setupCommon() {
		mProviders = createProviders();

	}
	/**
	 * Detects if it is an emulator or not. The list of providers created
	 * is affected by the execution environment
	 *
	 * @return list of available providers
	 */
	protected List<LocationProvider> createProviders() {
		List<LocationProvider> ret = new ArrayList<>();
		Consumer<LocationProvider> addProvider = (LocationProvider prov) -> {
			if (prov != null)
				ret.add(prov);
		};
		addProvider.accept(getLinkLocationProvider());
		if(GlobalConfig.DEBUG_LOCATION && getPlatformHelper().isRunningEmulator()) {
			addProvider.accept(getDebugLocationProvider());
		}
		addProvider.accept(getDeviceLocationProvider());
		return ret;
	}


	public synchronized void startListening(LocationListener listener) {
		mListeners.add(listener);
		if (!mListening) {
			if (isProviderAvailable(ProviderType.PROVIDER_ANY)) {
				// A pending unbind means the providers are still bound, so cancelling it is enough
				// and no re-registration is needed.
				if (mUnbindGuard != null) {
					cancelDelayed(mUnbindGuard);
					mUnbindGuard = null;
				} else {
					onLocationProviderStateChanged(ProviderType.PROVIDER_ANY, true);
				}
				mListening = true;
			}
		}
	}

	public synchronized boolean stopListening(LocationListener listener) {
		boolean removed = mListeners.remove(listener);
		if (mListening && mListeners.isEmpty()) {
			mListening = false;
			// When the last listener leaves, providers are unbound only after 5000 ms. A listener
			// that returns within that time reuses the running providers.
			mUnbindGuard = () -> {
				try {
					stopListening();
					for (LocationProvider provider: mProviders) {
						provider.setListener(null);
					}
				} catch (IllegalArgumentException e) {
					Log.e(LOG_TAG, e.getMessage(), e);
				}
				mUnbindGuard = null;
			};
			runDelayedOnUiThread(5000, mUnbindGuard);
		}
		return removed;
	}

	public boolean isProviderAvailable(ProviderType type) {
		for (LocationProvider provider: mProviders) {
			// PROVIDER_ANY matches any available provider.
			if (provider.isAvailable() && (provider.getProviderType() == type || type == ProviderType.PROVIDER_ANY))
				return true;
		}
		return false;
	}
	public Location getLastKnownLocation() {
		for (LocationProvider provider: mProviders) {
			if (provider.isAvailable()) {
				Location loc = provider.getLastKnownLocation();
				if (loc != null) {
					return loc;
				}
			}
		}
		return null;
	}

	private void restartListening() {
		Log.d(LOG_TAG, "Restart listening");
		// Find first available provider and tell it to listen if it is not already listening
		for (LocationProvider provider: mProviders) {
			if (provider.isAvailable()) {
				if (provider.isListening()) {
					Log.d(LOG_TAG, "Provider " + provider.getProviderType() + " is listening already");
					return;
				}
				// Stops every provider first so that only the chosen one ends up listening.
				stopListening();
				provider.startListening();
				rerunDelayedOnUiThread(LOCATION_LOST_INTERVAL, mLocationGuard);
				Log.d(LOG_TAG, "Provider " + provider.getProviderType() + " starts listening now");
				return;
			}
		}
		Log.d(LOG_TAG, "No providers available");
		// Reaching this point means no provider is available. The disabled path below then finds
		// none available and does not recurse.
		onLocationProviderStateChanged(ProviderType.PROVIDER_ALL, false);
	}

	private void stopListening() {
		Log.d(LOG_TAG, "Stop listening");
		for (LocationProvider provider: mProviders)
			provider.stopListening();
		cancelDelayed(mLocationGuard);
	}
	/**
	 * Only logs. It is rescheduled on every accepted fix, so it fires after 20 s without one.
	 */
	private final Runnable mLocationGuard = () -> Log.d(LOG_TAG, "Location lost");

	/**
	 * Forwards locations with acceptable accuracy to the listeners
	 */
	@Override
	public void onLocationChanged(Location location) {
		// Accuracy must be strictly below 100 m. A NaN accuracy is also rejected, because the
		// comparison is false.
		if (location == null || !(location.getAccuracy() < GeoUtilsCommon.ACCURACY_MIN_ACCEPTED)) {
			Log.d(LOG_TAG, "Location skipped because it's null or has low accuracy ");
			return;
		}
		for (LocationListener listener: mListeners) {
			listener.onLocationChanged(location);
		}
		rerunDelayedOnUiThread(LOCATION_LOST_INTERVAL, mLocationGuard);
	}

	/**
	 * The state change is forwarded to the listeners.
	 * <p>
	 * If the provider sends 'disabled' message and there are other providers available,
	 * listening is restarted on the first of them.
	 * If the provider sends 'enabled' message, listening is restarted.
	 */
	@Override
	public void onLocationProviderStateChanged(ProviderType provider, boolean enabled) {
		Log.d(LOG_TAG, "Provider " + provider + (enabled ? " enabled" : " disabled"));
		for (LocationListener listener: mListeners) {
			listener.onLocationProviderStateChanged(provider, enabled);
		}
		if (!enabled) {
			// If there are other providers available, activate them
			for (LocationProvider prov: mProviders) {
				if (prov.isAvailable()) {
					restartListening();
					break;
				}
			}
		} else {
			// Providers are bound only when not already listening, which avoids re-registering
			// them on every enable.
			if (!mListening) {
				// Register as listener on all providers
				for (LocationProvider p: mProviders) p.setListener(this);
			}
			restartListening();
		}
	}
}
