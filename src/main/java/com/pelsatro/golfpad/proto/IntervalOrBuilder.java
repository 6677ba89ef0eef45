package com.pelsatro.golfpad.proto;

public interface IntervalOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .Interval.Preset preset = 1;</code>
   * @return Whether the preset field is set.
   */
  boolean hasPreset();
  /**
   * <code>optional .Interval.Preset preset = 1;</code>
   * @return The preset.
   */
  com.pelsatro.golfpad.proto.Interval.Preset getPreset();

  /**
   * <code>optional int64 start_ts = 2;</code>
   * @return Whether the startTs field is set.
   */
  boolean hasStartTs();
  /**
   * <code>optional int64 start_ts = 2;</code>
   * @return The startTs.
   */
  long getStartTs();

  /**
   * <code>optional int64 end_ts = 3;</code>
   * @return Whether the endTs field is set.
   */
  boolean hasEndTs();
  /**
   * <code>optional int64 end_ts = 3;</code>
   * @return The endTs.
   */
  long getEndTs();
}
