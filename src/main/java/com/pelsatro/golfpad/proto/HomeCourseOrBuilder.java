package com.pelsatro.golfpad.proto;

public interface HomeCourseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string name = 1;</code>
   * @return Whether the name field is set.
   */
  boolean hasName();
  /**
   * <code>optional string name = 1;</code>
   * @return The name.
   */
  String getName();
  /**
   * <code>optional string name = 1;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <code>optional float altitude = 2;</code>
   * @return Whether the altitude field is set.
   */
  boolean hasAltitude();
  /**
   * <code>optional float altitude = 2;</code>
   * @return The altitude.
   */
  float getAltitude();
}
