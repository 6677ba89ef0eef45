/*
 * Singleton Feature marker with no state; the private constructor blocks other instances.
 */
package app.club15.watch;

import app.club15.logging.Feature;

public final class FeatureWatch implements Feature {
    public static final FeatureWatch INSTANCE = new FeatureWatch();
    private FeatureWatch() {
    }
}
