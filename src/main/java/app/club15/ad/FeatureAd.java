/*
 * Declares a singleton marker of the Feature type, reached through INSTANCE.
 */
package app.club15.ad;

import app.club15.logging.Feature;

public final class FeatureAd implements Feature {

    public static final FeatureAd INSTANCE = new FeatureAd();

}
