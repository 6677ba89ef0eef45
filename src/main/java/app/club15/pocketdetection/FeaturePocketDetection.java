/*
 * Shared marker object implementing the logging Feature interface, reached only through the
 * INSTANCE field.
 */
package app.club15.pocketdetection;

import app.club15.logging.Feature;

public final class FeaturePocketDetection implements Feature {
    public static final FeaturePocketDetection INSTANCE = new FeaturePocketDetection();
}
