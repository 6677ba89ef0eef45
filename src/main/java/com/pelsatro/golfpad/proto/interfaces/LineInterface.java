/*
 * Read-only view of a line as an ordered list of positions, read by count and index or whole.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Line;

import java.util.List;

public interface LineInterface {
  public int getPointCount();
  public PositionInterface getPoint(int index);
  public List<? extends PositionInterface> getPointList();

  Line toJavaObject();
}
