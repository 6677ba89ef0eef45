/*
 * Read-only view of a point of interest: a type plus carry and reach positions. Each value has a
 * has-check before reading.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Poi;

public interface PoiInterface {
  public boolean hasCarry();
  public PositionInterface getCarry();
  
  public boolean hasReach();
  public PositionInterface getReach();
  
  public boolean hasType();
  public Poi.PoiType getType();
  
  Poi toJavaObject();
}
