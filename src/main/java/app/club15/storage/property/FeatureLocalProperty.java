/*
 * Holds the single, package-private instance of an empty Feature implementation; no other can be
 * created.
 */
package app.club15.storage.property;

import app.club15.logging.Feature;

final class FeatureLocalProperty implements Feature {
    public static final FeatureLocalProperty INSTANCE = new FeatureLocalProperty();
    private FeatureLocalProperty() {
    }
}
