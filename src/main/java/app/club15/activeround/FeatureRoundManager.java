/*
 * Stateless Feature singleton; a private constructor keeps INSTANCE as its sole instance.
 */
package app.club15.activeround;

import app.club15.logging.Feature;

public final class FeatureRoundManager implements Feature {
    public static final FeatureRoundManager INSTANCE = new FeatureRoundManager();

    private FeatureRoundManager() {}
}
