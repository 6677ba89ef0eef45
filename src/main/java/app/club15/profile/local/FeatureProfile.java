/*
 * Public singleton that implements Feature, with a private constructor that leaves INSTANCE
 * unique.
 */
package app.club15.profile.local;

import app.club15.logging.Feature;

public final class FeatureProfile implements Feature {

    public static final FeatureProfile INSTANCE = new FeatureProfile();

    private FeatureProfile() {
    }
}
