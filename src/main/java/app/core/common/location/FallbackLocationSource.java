package app.core.common.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * The passive provider, fixes other apps asked for.
 */
public class FallbackLocationSource extends LocationSource {
    public FallbackLocationSource(Context context, LocationUpdateListener listener) {
        super(context, listener, LocationManager.PASSIVE_PROVIDER, ProviderType.PROVIDER_PASSIVE);
    }
}
