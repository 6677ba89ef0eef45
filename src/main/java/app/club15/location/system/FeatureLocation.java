/*
 * Feature marker whose single instance is created during class initialization and not kept.
 */
package app.club15.location.system;

import app.club15.logging.Feature;

public final class FeatureLocation implements Feature {

    static {
        new FeatureLocation();
    }

    private FeatureLocation() {

    }
}
