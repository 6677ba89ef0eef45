package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view shared by HolePlay and its Builder. Unset fields report defaults, so use the has
 * methods to tell unset from an explicit value. getShotTrackingEnabled returns true when unset,
 * and getFairwayHitType never returns null: it gives AUTO for unset or unrecognised numbers. The
 * Builder's stroke list is an unmodifiable view, so change strokes only through the Builder
 * methods.
 */
public interface HolePlayOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.HolePlay)
    MessageLiteOrBuilder {

  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  List<com.pelsatro.golfpad.proto.Stroke> 
      getStrokeList();
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  com.pelsatro.golfpad.proto.Stroke getStroke(int index);
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  int getStrokeCount();

  /**
   * <code>optional bool sand = 3 [deprecated = true];</code>
   */
  @java.lang.Deprecated boolean hasSand();
  /**
   * <code>optional bool sand = 3 [deprecated = true];</code>
   */
  @java.lang.Deprecated boolean getSand();

  /**
   * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
   */
  boolean hasFairwayHitType();
  /**
   * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
   */
  com.pelsatro.golfpad.proto.HolePlay.FairwayHitType getFairwayHitType();

  /**
   * <pre>
   * True if fairway hit type was detected automatically.
   * </pre>
   *
   * <code>optional bool fairway_auto_detected = 5;</code>
   */
  boolean hasFairwayAutoDetected();
  /**
   * <pre>
   * True if fairway hit type was detected automatically.
   * </pre>
   *
   * <code>optional bool fairway_auto_detected = 5;</code>
   */
  boolean getFairwayAutoDetected();

  /**
   * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
   */
  boolean hasShotTrackingEnabled();
  /**
   * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
   */
  boolean getShotTrackingEnabled();

  /**
   * <code>optional bool ball_picked_up = 7;</code>
   */
  boolean hasBallPickedUp();
  /**
   * <code>optional bool ball_picked_up = 7;</code>
   */
  boolean getBallPickedUp();

  /**
   * <pre>
   * When this HolePlay was last changed.
   * </pre>
   *
   * <code>optional int64 last_change_timestamp_ms = 8;</code>
   */
  boolean hasLastChangeTimestampMs();
  /**
   * <pre>
   * When this HolePlay was last changed.
   * </pre>
   *
   * <code>optional int64 last_change_timestamp_ms = 8;</code>
   */
  long getLastChangeTimestampMs();

  /**
   * <code>optional int32 sands = 9 [default = 0];</code>
   */
  boolean hasSands();
  /**
   * <code>optional int32 sands = 9 [default = 0];</code>
   */
  int getSands();
}
