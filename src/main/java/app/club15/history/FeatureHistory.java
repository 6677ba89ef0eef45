/*
 * Stateless Feature singleton; the private constructor makes INSTANCE unique.
 */
package app.club15.history;

import app.club15.logging.Feature;

public final class FeatureHistory implements Feature {
    public static final FeatureHistory INSTANCE = new FeatureHistory();

    private FeatureHistory() {}
}
