/*
 * Singleton Feature marker: the private constructor leaves INSTANCE as its only instance.
 */
package app.club15.install.legacy;

final class FeatureLegacyInstallId implements app.club15.logging.Feature {

    public static final FeatureLegacyInstallId INSTANCE = new FeatureLegacyInstallId();

    private FeatureLegacyInstallId() {

    }
}
