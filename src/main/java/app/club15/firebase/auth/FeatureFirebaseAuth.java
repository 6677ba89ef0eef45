/*
 * Stateless Feature singleton; the private constructor keeps INSTANCE the only instance.
 */
package app.club15.firebase.auth;

import app.club15.logging.Feature;

public final class FeatureFirebaseAuth implements Feature {
    public static final FeatureFirebaseAuth INSTANCE = new FeatureFirebaseAuth();

    private FeatureFirebaseAuth() {}
}
