package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.PlayerScore;

import java.util.List;

// Data from one player in the round.
public interface PlayerScoreInterface {
  // Contact of the player.
  public boolean hasContact();
  public ContactInterface getContact();

  // Tee ID played on this course
  public boolean hasTeeId();
  public int getTeeId();

  // Course handicap entered by the user.
  public boolean hasCourseHandicapOverride();
  /**
   * Entered by the user; it applies only when hasCourseHandicapOverride is true.
   */
  public int getCourseHandicapOverride();

  // Played holes
  public int getHoleCount();
  /**
   * Holes are indexed from 0 to getHoleCount() - 1, one hole log per entry.
   */
  public HolePlayInterface getHole(int index);
  public List<? extends HolePlayInterface> getHoleList();

  PlayerScore toJavaObject();
}
