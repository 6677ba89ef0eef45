/*
 * Package-private Feature marker; class initialization constructs one instance without keeping it.
 */
package app.club15.logging;

final class FeatureDebug implements Feature {

    static {
        new FeatureDebug();
    }

    private FeatureDebug() {

    }
}
