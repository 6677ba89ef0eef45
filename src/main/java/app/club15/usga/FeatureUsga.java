/*
 * Empty Feature implementation exposed only through its single shared INSTANCE.
 */
package app.club15.usga;

import app.club15.logging.Feature;

public final class FeatureUsga implements Feature {
    public static final FeatureUsga INSTANCE = new FeatureUsga();
    private FeatureUsga() {
    }
}
