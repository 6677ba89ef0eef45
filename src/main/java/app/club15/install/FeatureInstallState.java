/*
 * Stateless Feature singleton; the private constructor keeps INSTANCE the only instance.
 */
package app.club15.install;

import app.club15.logging.Feature;

public final class FeatureInstallState implements Feature {
    public static final FeatureInstallState INSTANCE = new FeatureInstallState();

    private FeatureInstallState() {}
}
