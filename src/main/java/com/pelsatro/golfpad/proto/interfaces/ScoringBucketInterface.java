package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ScoringBucket;

import java.util.List;

public interface ScoringBucketInterface {
  // Bucket start point. 
  public boolean hasStart();
  /**
   * Start, end and their inner points are separate optional floats; check each has method before
   * using a bound.
   */
  public float getStart();
  
  // Inner bucket start point.
  public boolean hasStartInner();
  public float getStartInner();
  
  // Stat points in bucket.
  public int getStatsPointsCount();
  /**
   * Stat points are indexed from 0 to getStatsPointsCount() - 1.
   */
  public StatPointInterface getStatsPoints(int index);
  public List<? extends StatPointInterface> getStatsPointsList();
  
  // Bucket end point.
  public boolean hasEnd();
  public float getEnd();
  
  // Inner bucket end point.
  public boolean hasEndInner();
  public float getEndInner();
  
  ScoringBucket toJavaObject();
}
