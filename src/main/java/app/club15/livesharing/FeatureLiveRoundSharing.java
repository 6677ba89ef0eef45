/*
 * Singleton marker implementing Feature; the private constructor leaves INSTANCE as the only
 * instance.
 */
package app.club15.livesharing;

public final class FeatureLiveRoundSharing implements app.club15.logging.Feature {

    public static final FeatureLiveRoundSharing INSTANCE = new FeatureLiveRoundSharing();

    private FeatureLiveRoundSharing() {

    }
}
