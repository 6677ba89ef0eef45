/*
 * Read-only view of a position paired with an optional float elevation, each with a has-check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.PositionExt;

public interface PositionExtInterface {
  public boolean hasLatlon();
  public PositionInterface getLatlon();

  public boolean hasElevation();
  public float getElevation();

  PositionExt toJavaObject();
}
