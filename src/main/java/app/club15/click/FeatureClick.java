/*
 * Declares a singleton marker of the Feature type, reached through INSTANCE.
 */
package app.club15.click;

import app.club15.logging.Feature;

public final class FeatureClick implements Feature {

    public static final FeatureClick INSTANCE = new FeatureClick();

}
