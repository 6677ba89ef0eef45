/*
 * Receives location updates and provider availability changes.
 */
package com.pelsatro.golfpad.location;

public interface LocationListener {
	void onLocationChanged(Location loc);
	void onLocationProviderStateChanged(ProviderType provider, boolean enabled);
}
