/*
 * Declares player-round and player-score lookups that subclasses must override, and derives the
 * owner's round and local player count from them.
 */
package com.pelsatro.golfpad.model.round;

import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.utils.Assert;

class RoundContainer__Base {
  protected static final String LOG_TAG = "RoundContainer";

  /** semantic alias */
  public static int SELF_INDEX = -1;

  public RoundOrBuilder getPlayerRound(int p) {
    return Assert.needOverride();
  }

  public RoundContainer.PlayerScoreProxy getPlayerScore(int p) {
    return Assert.needOverride();
  }

  public RoundOrBuilder getOwnerRound() {
    return getPlayerRound(SELF_INDEX);
  }

  /**
   * Counts players in the owner's round only, not the global index space.
   */
  public int getLocalPlayerCount() {
    return getOwnerRound().getPlayerCount();
  }
}
