/*
 * Read-only accessors implemented by both the reply message and its builder, each field with a
 * presence check.
 */
package com.pelsatro.golfpad.proto;

public interface CourseLookupReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * When hasCourse is false, getCourse returns the default CourseList instead of null.
   */
  boolean hasCourse();
  com.pelsatro.golfpad.proto.CourseList getCourse();

  boolean hasGeocoderAnswer();
  com.pelsatro.golfpad.proto.GeoCoderAnswer getGeocoderAnswer();
}
