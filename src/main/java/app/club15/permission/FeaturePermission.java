/*
 * Package-private Feature singleton; the private constructor means INSTANCE is the only one.
 */
package app.club15.permission;

import app.club15.logging.Feature;

final class FeaturePermission implements Feature {

    public static final FeaturePermission INSTANCE = new FeaturePermission();

    private FeaturePermission() {
    }
}
