package com.pelsatro.golfpad.proto;

/**
 * Read side shared by TeeRating and its Builder, so callers can inspect either without building. A
 * getter on an unset field returns 0 or 0F, the same as an explicit zero, so the matching has
 * method is the only way to tell them apart. In both classes getGtr never returns null: an unset
 * gtr yields GolfpadTeeRating's default instance while hasGtr stays false.
 */
public interface TeeRatingOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional float rating = 1;</code>
   */
  boolean hasRating();
  /**
   * <code>optional float rating = 1;</code>
   */
  float getRating();

  /**
   * <code>optional int32 slope = 2;</code>
   */
  boolean hasSlope();
  /**
   * <code>optional int32 slope = 2;</code>
   */
  int getSlope();

  /**
   * <pre>
   * congu standard scratch stroke
   * </pre>
   *
   * <code>optional int32 congu_sss = 3;</code>
   */
  boolean hasConguSss();
  /**
   * <pre>
   * congu standard scratch stroke
   * </pre>
   *
   * <code>optional int32 congu_sss = 3;</code>
   */
  int getConguSss();

  /**
   * <pre>
   * usga rating for front nine holes
   * </pre>
   *
   * <code>optional float usga_rating_front = 4;</code>
   */
  boolean hasUsgaRatingFront();
  /**
   * <pre>
   * usga rating for front nine holes
   * </pre>
   *
   * <code>optional float usga_rating_front = 4;</code>
   */
  float getUsgaRatingFront();

  /**
   * <pre>
   * usga slope for front nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_front = 5;</code>
   */
  boolean hasUsgaSlopeFront();
  /**
   * <pre>
   * usga slope for front nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_front = 5;</code>
   */
  int getUsgaSlopeFront();

  /**
   * <pre>
   * usga rating for back nine holes
   * </pre>
   *
   * <code>optional float usga_rating_back = 6;</code>
   */
  boolean hasUsgaRatingBack();
  /**
   * <pre>
   * usga rating for back nine holes
   * </pre>
   *
   * <code>optional float usga_rating_back = 6;</code>
   */
  float getUsgaRatingBack();

  /**
   * <pre>
   * usga slope for back nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_back = 7;</code>
   */
  boolean hasUsgaSlopeBack();
  /**
   * <pre>
   * usga slope for back nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_back = 7;</code>
   */
  int getUsgaSlopeBack();

  /**
   * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
   */
  boolean hasGtr();
  /**
   * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
   */
  GolfpadTeeRating getGtr();
}
