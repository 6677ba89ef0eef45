package com.pelsatro.golfpad.proto;

public interface RoundStartedRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string course_id = 1;</code>
   * @return Whether the courseId field is set.
   */
  boolean hasCourseId();
  /**
   * <code>optional string course_id = 1;</code>
   * @return The courseId.
   */
  String getCourseId();
  /**
   * <code>optional string course_id = 1;</code>
   * @return The bytes for courseId.
   */
  com.google.protobuf.ByteString
      getCourseIdBytes();
}
