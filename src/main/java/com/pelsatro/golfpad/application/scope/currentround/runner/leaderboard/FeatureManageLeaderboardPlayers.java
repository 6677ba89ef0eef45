/*
 * Package-private marker implementing the logging Feature interface, reached through the single
 * shared INSTANCE field.
 */
package com.pelsatro.golfpad.application.scope.currentround.runner.leaderboard;

final class FeatureManageLeaderboardPlayers implements app.club15.logging.Feature {
  public static final FeatureManageLeaderboardPlayers INSTANCE = new FeatureManageLeaderboardPlayers();

  public FeatureManageLeaderboardPlayers() {
  }
}
