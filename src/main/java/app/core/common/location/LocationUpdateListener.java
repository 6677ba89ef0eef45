/*
 * Receives fixes and provider on/off changes, each change tagged with its source's ProviderType.
 */
package app.core.common.location;

public interface LocationUpdateListener {
    void onLocationReceived(LocationFix location);

    void onProviderDisabled(ProviderType provider);

    void onProviderEnabled(ProviderType provider);
}
