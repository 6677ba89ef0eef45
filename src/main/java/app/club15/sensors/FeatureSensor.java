/*
 * Shared marker object implementing the logging Feature interface, reached through the INSTANCE
 * field.
 */
package app.club15.sensors;

import app.club15.logging.Feature;

public final class FeatureSensor implements Feature {
    public static final FeatureSensor INSTANCE = new FeatureSensor();
}
