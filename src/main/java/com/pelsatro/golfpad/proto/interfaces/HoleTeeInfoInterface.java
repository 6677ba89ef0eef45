package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.HoleTeeInfo;

// HoleTeeInfo contains info of a given tee for one hole
public interface HoleTeeInfoInterface {
  // Overrides the hole handicap for this tee.
  public boolean hasHandicapOverride();
  /**
   * Each override applies only when its has method returns true; otherwise the hole's own value
   * stands.
   */
  public int getHandicapOverride();

  // Overrides the hole par for this tee.
  public boolean hasParOverride();
  public int getParOverride();

  // Overrides the secondary hole handicap for this tee.
  public boolean hasSecondaryHandicapOverride();
  public int getSecondaryHandicapOverride();

  HoleTeeInfo toJavaObject();
}
