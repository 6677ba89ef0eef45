/*
 * Read-only view of an ordered round list, read by count and index or as one list.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.RoundList;

import java.util.List;

public interface RoundListInterface {
  public int getRoundCount();
  public RoundInterface getRound(int index);
  public List<? extends RoundInterface> getRoundList();

  RoundList toJavaObject();
}
