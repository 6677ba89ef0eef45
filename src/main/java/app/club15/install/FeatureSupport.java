/*
 * Stateless Feature singleton; the private constructor makes INSTANCE unique.
 */
package app.club15.install;

import app.club15.logging.Feature;

public final class FeatureSupport implements Feature {
    public static final FeatureSupport INSTANCE = new FeatureSupport();

    private FeatureSupport() {}
}
