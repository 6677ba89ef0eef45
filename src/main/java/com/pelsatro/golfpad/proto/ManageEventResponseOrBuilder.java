package com.pelsatro.golfpad.proto;

public interface ManageEventResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .ManageEventResponse.Status status = 1;</code>
   * @return Whether the status field is set.
   */
  boolean hasStatus();
  /**
   * <code>optional .ManageEventResponse.Status status = 1;</code>
   * @return The status.
   */
  com.pelsatro.golfpad.proto.ManageEventResponse.Status getStatus();
}
