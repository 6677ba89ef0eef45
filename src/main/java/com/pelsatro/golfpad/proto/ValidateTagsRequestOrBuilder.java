package com.pelsatro.golfpad.proto;

/**
 * Read access to the repeated uid field, shared by the message and its builder.
 */
public interface ValidateTagsRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated string uid = 1;</code>
   */
  java.util.List<java.lang.String>
      getUidList();
  /**
   * <code>repeated string uid = 1;</code>
   */
  int getUidCount();
  /**
   * <code>repeated string uid = 1;</code>
   */
  java.lang.String getUid(int index);
  /**
   * <code>repeated string uid = 1;</code>
   */
  com.google.protobuf.ByteString
      getUidBytes(int index);
}
