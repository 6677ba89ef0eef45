package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by CreateEventResponse and its Builder. An unset event reads as Event's default instance,
 * never null, so check hasEvent.
 */
public interface CreateEventResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.CreateEventResponse)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * Event version created.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.Event event = 1;</code>
   */
  boolean hasEvent();
  /**
   * <pre>
   * Event version created.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.Event event = 1;</code>
   */
  Event getEvent();
}
