/*
 * Read-only view of a list of round revisions. It is read by count and index or as one list, and
 * toJavaObject converts it back.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.RevisionList;

import java.util.List;

public interface RevisionListInterface {
  public int getRoundRevisionCount();
  public RoundRevisionInterface getRoundRevision(int index);
  public List<? extends RoundRevisionInterface> getRoundRevisionList();

  RevisionList toJavaObject();
}
