package com.pelsatro.golfpad.proto;

public interface GpsEventOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .GpsEvent.EventType type = 1;</code>
   * @return Whether the type field is set.
   */
  boolean hasType();
  /**
   * <code>optional .GpsEvent.EventType type = 1;</code>
   * @return The type.
   */
  com.pelsatro.golfpad.proto.GpsEvent.EventType getType();

  /**
   * <code>optional .Position pos = 2;</code>
   * @return Whether the pos field is set.
   */
  boolean hasPos();
  /**
   * <code>optional .Position pos = 2;</code>
   * @return The pos.
   */
  com.pelsatro.golfpad.proto.Position getPos();

  /**
   * <code>optional int32 accuracy_m = 3;</code>
   * @return Whether the accuracyM field is set.
   */
  boolean hasAccuracyM();
  /**
   * <code>optional int32 accuracy_m = 3;</code>
   * @return The accuracyM.
   */
  int getAccuracyM();

  /**
   * <code>optional int64 timestamp_ms = 4;</code>
   * @return Whether the timestampMs field is set.
   */
  boolean hasTimestampMs();
  /**
   * <code>optional int64 timestamp_ms = 4;</code>
   * @return The timestampMs.
   */
  long getTimestampMs();
}
