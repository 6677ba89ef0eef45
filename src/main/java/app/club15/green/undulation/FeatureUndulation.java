/*
 * Stateless Feature singleton; the private constructor keeps INSTANCE the only instance.
 */
package app.club15.green.undulation;

import app.club15.logging.Feature;

public final class FeatureUndulation implements Feature {
    public static final FeatureUndulation INSTANCE = new FeatureUndulation();

    private FeatureUndulation() {}
}
