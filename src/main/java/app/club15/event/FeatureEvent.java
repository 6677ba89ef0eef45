/*
 * Stateless Feature singleton; the private constructor makes INSTANCE unique.
 */
package app.club15.event;

import app.club15.logging.Feature;

public final class FeatureEvent implements Feature {
    public static final FeatureEvent INSTANCE = new FeatureEvent();

    private FeatureEvent() {}
}
