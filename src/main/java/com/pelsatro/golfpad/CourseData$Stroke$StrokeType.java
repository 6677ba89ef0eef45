/*
 * Lists stroke kinds with their wire numbers, UNKNOWN being 0. forNumber maps a number back and
 * returns null outside 0 to 3.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.Internal;

public enum CourseData$Stroke$StrokeType {
  UNKNOWN(0),
  REGULAR(1),
  PUTT(2),
  PENALTY(3),
  ;


  final int value;

  private static Internal.EnumLiteMap<CourseData$Stroke$StrokeType>
      PARSER = new StrokeTypeValueMap();

  public static CourseData$Stroke$StrokeType forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return REGULAR;
      case 2: return PUTT;
      case 3: return PENALTY;
      default: return null;
    }
  }

  
  CourseData$Stroke$StrokeType(int value) {
    this.value = value;
  }
}
