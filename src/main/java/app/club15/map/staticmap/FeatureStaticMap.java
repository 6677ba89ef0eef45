/*
 * Declares a singleton marker of the Feature type, reached through INSTANCE.
 */
package app.club15.map.staticmap;

import app.club15.logging.Feature;

public final class FeatureStaticMap implements Feature {

    public static final FeatureStaticMap INSTANCE = new FeatureStaticMap();

}
