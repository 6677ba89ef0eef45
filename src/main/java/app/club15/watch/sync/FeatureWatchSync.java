/*
 * Single shared instance of an empty Feature implementation; no other can be built.
 */
package app.club15.watch.sync;

import app.club15.logging.Feature;

public final class FeatureWatchSync implements Feature {
    public static final FeatureWatchSync INSTANCE = new FeatureWatchSync();
    private FeatureWatchSync() {
    }
}
