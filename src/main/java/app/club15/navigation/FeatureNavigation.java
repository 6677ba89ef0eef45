/*
 * Package-private singleton that implements Feature; the private constructor makes INSTANCE the
 * sole instance.
 */
package app.club15.navigation;

import app.club15.logging.Feature;

final class FeatureNavigation implements Feature {

    public static final FeatureNavigation INSTANCE = new FeatureNavigation();

    private FeatureNavigation() {
    }
}
