package com.pelsatro.golfpad.proto;

public interface ClubDistanceOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional float distance_m = 1;</code>
   * @return Whether the distanceM field is set.
   */
  boolean hasDistanceM();
  /**
   * <code>optional float distance_m = 1;</code>
   * @return The distanceM.
   */
  float getDistanceM();

  /**
   * <code>optional int64 last_update_ts = 2;</code>
   * @return Whether the lastUpdateTs field is set.
   */
  boolean hasLastUpdateTs();
  /**
   * <code>optional int64 last_update_ts = 2;</code>
   * @return The lastUpdateTs.
   */
  long getLastUpdateTs();

  /**
   * <code>optional bool auto_estimated = 3;</code>
   * @return Whether the autoEstimated field is set.
   */
  boolean hasAutoEstimated();
  /**
   * <code>optional bool auto_estimated = 3;</code>
   * @return The autoEstimated.
   */
  boolean getAutoEstimated();
}
