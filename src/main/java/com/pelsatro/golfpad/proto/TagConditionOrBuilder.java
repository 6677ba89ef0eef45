package com.pelsatro.golfpad.proto;

public interface TagConditionOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string uid = 1;</code>
   * @return Whether the uid field is set.
   */
  boolean hasUid();
  /**
   * <code>optional string uid = 1;</code>
   * @return The uid.
   */
  String getUid();
  /**
   * <code>optional string uid = 1;</code>
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();
}
