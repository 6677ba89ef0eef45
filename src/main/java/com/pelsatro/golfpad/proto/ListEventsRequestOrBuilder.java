package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Only hasCourseId tells whether course_id was set, because clearing it restores the default
 * string value.
 */
public interface ListEventsRequestOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>optional string course_id = 1;</code>
   */
  boolean hasCourseId();
  /**
   * <code>optional string course_id = 1;</code>
   */
  String getCourseId();
  /**
   * <code>optional string course_id = 1;</code>
   */
  ByteString
      getCourseIdBytes();
}
