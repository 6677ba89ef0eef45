/*
 * Singleton Feature marker: the private constructor leaves INSTANCE as its only instance.
 */
package app.club15.map.static_;

import app.club15.logging.Feature;

public final class FeatureStaticMap implements Feature {

    public static final FeatureStaticMap INSTANCE = new FeatureStaticMap();

    private FeatureStaticMap() {

    }
}
