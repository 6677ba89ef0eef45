/*
 * Single shared instance of an empty Feature implementation; the private constructor prevents
 * others.
 */
package app.club15.update;

import app.club15.logging.Feature;

public final class FeatureInAppUpdate implements Feature {
    public static final FeatureInAppUpdate INSTANCE = new FeatureInAppUpdate();
    private FeatureInAppUpdate() {
    }
}
