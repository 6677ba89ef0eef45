/*
 * Read-only view of lat and lon float values, each with a has-check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Position;

public interface PositionInterface {
  public boolean hasLat();
  public float getLat();

  public boolean hasLon();
  public float getLon();

  Position toJavaObject();
}
