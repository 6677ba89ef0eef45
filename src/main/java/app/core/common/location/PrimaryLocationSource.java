package app.core.common.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * The satellite (GPS) provider.
 */
public class PrimaryLocationSource extends LocationSource {
    /** The owner is both the context and the receiver of the fixes. */
    public <T extends Context & LocationUpdateListener> PrimaryLocationSource(T owner) {
        super(owner, owner, LocationManager.GPS_PROVIDER, ProviderType.PROVIDER_GPS);
    }
}
