/*
 * Top of the scorer chain that the concrete scorers extend. It adds the scoring method, the net
 * flag and the active hole to the point and player logic below it. setPlayerCursor overwrites the
 * net flag with the cursor's value and passes on the cursor's settings, so a setNet call only
 * holds if it comes after setPlayerCursor.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scoring.Scorer;

public abstract class BaseScorer extends BaseScorer__Simple {

  private Round.ScoringMethod mScoringMethod;
  private boolean mIsNet = false;
  /**
   * Starts at -1, so BaseScorer__Simple treats no nonnegative hole index as active until
   * setActiveHole is called.
   */
  private int mActiveHole = -1;

  public Scorer setScoringMethod(Round.ScoringMethod scoringMethod) {
    mScoringMethod = scoringMethod;
    return this;
  }

  @Override
  public BaseScorer setPlayerCursor(PlayerCursor playerCursor) {
    super.setPlayerCursor(playerCursor);
    mIsNet = playerCursor.getScoringNet();
    setSettings(playerCursor.getScoringSettings());
    return this;
  }

  @Override
  public Round.ScoringMethod getScoringMethod() {
    return mScoringMethod;
  }

  @Override
  public Scorer setNet(boolean isNet) {
    mIsNet = isNet;
    return this;
  }

  @Override
  public boolean isNet() {
    return mIsNet;
  }

  @Override
  public Scorer setActiveHole(int activeHole) {
    mActiveHole = activeHole;
    return this;
  }

  @Override
  public int getActiveHole() {
    return mActiveHole;
  }

  public void clear() {}

}
