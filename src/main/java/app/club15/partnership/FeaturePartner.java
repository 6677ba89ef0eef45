/*
 * Public singleton that implements Feature; INSTANCE is the only instance because the constructor
 * is private.
 */
package app.club15.partnership;

import app.club15.logging.Feature;

public final class FeaturePartner implements Feature {

    public static final FeaturePartner INSTANCE = new FeaturePartner();

    private FeaturePartner() {
    }
}
