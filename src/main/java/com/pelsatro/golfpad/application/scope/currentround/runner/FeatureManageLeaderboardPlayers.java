/*
 * Feature singleton visible only inside this runner package, with INSTANCE as its one instance and
 * no state.
 */
package com.pelsatro.golfpad.application.scope.currentround.runner;

import app.club15.logging.Feature;

final class FeatureManageLeaderboardPlayers implements Feature {

  public final static FeatureManageLeaderboardPlayers INSTANCE = new FeatureManageLeaderboardPlayers();

  private FeatureManageLeaderboardPlayers() {
  }
}
