package com.pelsatro.golfpad.proto;

/**
 * getCourse never returns null: when unset it returns the CourseList default instance, so use
 * hasCourse to detect absence.
 */
public interface CourseDownloadReplyOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.CourseDownloadReply)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
   */
  boolean hasCourse();
  /**
   * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
   */
  com.pelsatro.golfpad.proto.CourseList getCourse();

  /**
   * <code>optional bool show_event_suggestion = 2;</code>
   */
  boolean hasShowEventSuggestion();
  /**
   * <code>optional bool show_event_suggestion = 2;</code>
   */
  boolean getShowEventSuggestion();
}
