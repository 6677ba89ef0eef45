/*
 * Read-only accessors shared by ElevationProfileRequest and its Builder; each has* method tells
 * whether its field was set, since the matching get* still returns a default value when it was
 * not.
 */
package com.pelsatro.golfpad.proto;

public interface ElevationProfileRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasCenterLineExtended();
  Line getCenterLineExtended();

  boolean hasKey();
  java.lang.String getKey();
  com.google.protobuf.ByteString
      getKeyBytes();

  boolean hasTeeToGreenDistance3X();
  float getTeeToGreenDistance3X();

  boolean hasCourseId();
  java.lang.String getCourseId();
  com.google.protobuf.ByteString
      getCourseIdBytes();

  boolean hasHoleIndex();
  int getHoleIndex();
}
