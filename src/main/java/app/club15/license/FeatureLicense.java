/*
 * Singleton Feature marker: the private constructor leaves INSTANCE as its only instance.
 */
package app.club15.license;

import app.club15.logging.Feature;

public final class FeatureLicense implements Feature {

    public static final FeatureLicense INSTANCE = new FeatureLicense();

    private FeatureLicense() {

    }
}
