/*
 * Declares a singleton marker of the Feature type, reached through INSTANCE.
 */
package app.club15.map.staticmap.core;

import app.club15.logging.Feature;

public final class FeatureMapLoaderCore implements Feature {

    public static final FeatureMapLoaderCore INSTANCE = new FeatureMapLoaderCore();

}
