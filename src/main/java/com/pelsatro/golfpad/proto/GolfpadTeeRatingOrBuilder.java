package com.pelsatro.golfpad.proto;

public interface GolfpadTeeRatingOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional float original_rating = 1;</code>
   * @return Whether the originalRating field is set.
   */
  boolean hasOriginalRating();
  /**
   * <code>optional float original_rating = 1;</code>
   * @return The originalRating.
   */
  float getOriginalRating();

  /**
   * <code>optional int32 original_slope = 2;</code>
   * @return Whether the originalSlope field is set.
   */
  boolean hasOriginalSlope();
  /**
   * <code>optional int32 original_slope = 2;</code>
   * @return The originalSlope.
   */
  int getOriginalSlope();

  /**
   * <code>optional int64 originals_saving_ts = 3;</code>
   * @return Whether the originalsSavingTs field is set.
   */
  boolean hasOriginalsSavingTs();
  /**
   * <code>optional int64 originals_saving_ts = 3;</code>
   * @return The originalsSavingTs.
   */
  long getOriginalsSavingTs();
}
