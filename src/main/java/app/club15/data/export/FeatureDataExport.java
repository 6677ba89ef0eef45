/*
 * Stateless Feature singleton; the private constructor keeps INSTANCE the only instance.
 */
package app.club15.data.export;

import app.club15.logging.Feature;

public final class FeatureDataExport implements Feature {
    public static final FeatureDataExport INSTANCE = new FeatureDataExport();

    private FeatureDataExport() {}
}
