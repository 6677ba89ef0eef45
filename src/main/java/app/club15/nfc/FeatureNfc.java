/*
 * Public Feature singleton; its private constructor leaves INSTANCE as the only object.
 */
package app.club15.nfc;

import app.club15.logging.Feature;

public final class FeatureNfc implements Feature {

    public static final FeatureNfc INSTANCE = new FeatureNfc();

    private FeatureNfc() {
    }
}
