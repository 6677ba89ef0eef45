/*
 * Singleton Feature marker: the private constructor leaves INSTANCE as its only instance.
 */
package app.club15.leaderboard;

import app.club15.logging.Feature;

public final class FeatureLeaderboard implements Feature {

    public static final FeatureLeaderboard INSTANCE = new FeatureLeaderboard();

    private FeatureLeaderboard() {

    }
}
