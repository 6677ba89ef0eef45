/*
 * Binds LocationSource to the platform network provider, reporting as PROVIDER_NETWORK; the
 * context supplies the LocationManager and the listener receives the fixes.
 */
package app.core.common.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * The network (cell and Wi-Fi) provider.
 */
public class SecondaryLocationSource extends LocationSource {
    public SecondaryLocationSource(Context context, LocationUpdateListener listener) {
        super(context, listener, LocationManager.NETWORK_PROVIDER, ProviderType.PROVIDER_NETWORK);
    }
}
