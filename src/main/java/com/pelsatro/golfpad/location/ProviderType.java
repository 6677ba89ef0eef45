package com.pelsatro.golfpad.location;

/**
 * Location source kinds; PROVIDER_ANY matches every provider in availability checks.
 */
public enum ProviderType {
	PROVIDER_GPS,
	PROVIDER_LINK,
	PROVIDER_WEAR,
	PROVIDER_ANY,
	PROVIDER_ALL
}
