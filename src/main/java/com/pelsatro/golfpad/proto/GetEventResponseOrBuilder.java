package com.pelsatro.golfpad.proto;

/**
 * Read-only view implemented by both GetEventResponse and its Builder.
 */
public interface GetEventResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional Event event = 1;</code>
   */
  boolean hasEvent();
  /**
   * <code>optional Event event = 1;</code>
   */
  com.pelsatro.golfpad.proto.Event getEvent();
}
