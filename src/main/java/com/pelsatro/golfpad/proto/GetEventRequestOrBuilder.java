package com.pelsatro.golfpad.proto;

public interface GetEventRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string event_id = 1;</code>
   * @return Whether the eventId field is set.
   */
  boolean hasEventId();
  /**
   * <code>optional string event_id = 1;</code>
   * @return The eventId.
   */
  String getEventId();
  /**
   * <code>optional string event_id = 1;</code>
   * @return The bytes for eventId.
   */
  com.google.protobuf.ByteString
      getEventIdBytes();
}
