/*
 * Public singleton that implements Feature; the private constructor keeps INSTANCE as the only
 * instance.
 */
package app.club15.network;

import app.club15.logging.Feature;

public final class FeatureNetwork implements Feature {

    public static final FeatureNetwork INSTANCE = new FeatureNetwork();

    private FeatureNetwork() {
    }
}
