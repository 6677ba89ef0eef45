package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.HolePlay;

import java.util.List;

// Log of one hole played by one player.
public interface HolePlayInterface {
  /**
   * Strokes are indexed from 0 to getStrokeCount() - 1; getStrokeList is the list form of the same
   * repeated field.
   */
  public int getStrokeCount();
  public StrokeInterface getStroke(int index);
  public List<? extends StrokeInterface> getStrokeList();

  public boolean hasShotTrackingEnabled();
  /**
   * Check hasShotTrackingEnabled first, since false from the getter alone does not show whether
   * the flag was set.
   */
  public boolean getShotTrackingEnabled();

  public boolean hasBallPickedUp();
  public boolean getBallPickedUp();

  // Whether the fairway result was detected automatically.
  public boolean hasFairwayAutoDetected();
  public boolean getFairwayAutoDetected();

  // Fairway hit confirmation from the user.
  public boolean hasFairwayHitType();
  public HolePlay.FairwayHitType getFairwayHitType();

  // This flag indicates whether the user confirmed he played from sand.
  public boolean hasSand();
  public boolean getSand();

  // lastChange indicates last time the hole has changed.
  public boolean hasLastChangeTimestampMs();
  public long getLastChangeTimestampMs();

  HolePlay toJavaObject();
}
