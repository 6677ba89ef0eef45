package com.pelsatro.golfpad.proto;

public interface ManageEventRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .ManageEventRequest.Action action = 1;</code>
   * @return Whether the action field is set.
   */
  boolean hasAction();
  /**
   * <code>optional .ManageEventRequest.Action action = 1;</code>
   * @return The action.
   */
  com.pelsatro.golfpad.proto.ManageEventRequest.Action getAction();

  /**
   * <code>optional string event_id = 2;</code>
   * @return Whether the eventId field is set.
   */
  boolean hasEventId();
  /**
   * <code>optional string event_id = 2;</code>
   * @return The eventId.
   */
  String getEventId();
  /**
   * <code>optional string event_id = 2;</code>
   * @return The bytes for eventId.
   */
  com.google.protobuf.ByteString
      getEventIdBytes();

  /**
   * <code>optional .EventPlayer player = 3;</code>
   * @return Whether the player field is set.
   */
  boolean hasPlayer();
  /**
   * <code>optional .EventPlayer player = 3;</code>
   * @return The player.
   */
  com.pelsatro.golfpad.proto.EventPlayer getPlayer();
}
