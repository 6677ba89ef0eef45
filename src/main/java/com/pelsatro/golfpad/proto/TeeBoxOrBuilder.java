package com.pelsatro.golfpad.proto;

public interface TeeBoxOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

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
}
