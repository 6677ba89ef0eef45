/*
 * Declares a singleton marker of the Feature type, reached through INSTANCE.
 */
package app.club15.autoadvance;

import app.club15.logging.Feature;

public final class FeatureAutoAdvance implements Feature {

    public static final FeatureAutoAdvance INSTANCE = new FeatureAutoAdvance();

}
