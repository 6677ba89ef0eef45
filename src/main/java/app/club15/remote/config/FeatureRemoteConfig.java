package app.club15.remote.config;

import app.club15.logging.Feature;

/**
 * Package-private Feature singleton; the private constructor makes INSTANCE the only instance.
 */
final class FeatureRemoteConfig implements Feature {

    public static final FeatureRemoteConfig INSTANCE = new FeatureRemoteConfig();

    private FeatureRemoteConfig() {
    }
}
