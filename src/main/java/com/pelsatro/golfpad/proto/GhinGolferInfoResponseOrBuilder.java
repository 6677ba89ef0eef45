package com.pelsatro.golfpad.proto;

public interface GhinGolferInfoResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .GhinGolferInfo golfer_info = 1;</code>
   * @return Whether the golferInfo field is set.
   */
  boolean hasGolferInfo();
  /**
   * <code>optional .GhinGolferInfo golfer_info = 1;</code>
   * @return The golferInfo.
   */
  com.pelsatro.golfpad.proto.GhinGolferInfo getGolferInfo();

  /**
   * <code>optional .GhinResponseStatus status = 2;</code>
   * @return Whether the status field is set.
   */
  boolean hasStatus();
  /**
   * <code>optional .GhinResponseStatus status = 2;</code>
   * @return The status.
   */
  com.pelsatro.golfpad.proto.GhinResponseStatus getStatus();

  /**
   * <code>optional string debug_message = 3;</code>
   * @return Whether the debugMessage field is set.
   */
  boolean hasDebugMessage();
  /**
   * <code>optional string debug_message = 3;</code>
   * @return The debugMessage.
   */
  String getDebugMessage();
  /**
   * <code>optional string debug_message = 3;</code>
   * @return The bytes for debugMessage.
   */
  com.google.protobuf.ByteString
      getDebugMessageBytes();
}
