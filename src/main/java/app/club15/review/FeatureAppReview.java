/*
 * Package-private marker implementing the logging Feature interface, reached through the INSTANCE
 * field.
 */
package app.club15.review;

import app.club15.logging.Feature;

final class FeatureAppReview implements Feature {
    public static final FeatureAppReview INSTANCE = new FeatureAppReview();

    public FeatureAppReview() {
    }
}
