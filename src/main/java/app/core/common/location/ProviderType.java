package app.core.common.location;

/**
 * The device location sources in priority order. PROVIDER_ANY matches every source in availability
 * checks; PROVIDER_ALL reports that every source is gone.
 */
public enum ProviderType {
    PROVIDER_GPS,
    PROVIDER_NETWORK,
    PROVIDER_PASSIVE,
    PROVIDER_ANY,
    PROVIDER_ALL
}
