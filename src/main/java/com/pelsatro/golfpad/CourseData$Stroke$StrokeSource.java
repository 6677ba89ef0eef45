/*
 * Lists six stroke source values with wire numbers starting at 1. forNumber maps a number back to
 * its constant; 0 and numbers above 6 give null.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.Internal;

public enum CourseData$Stroke$StrokeSource {
  SCORECARD(1),
  MAP_LOCATION(2),
  MAP_TRACK(3),
  MAP_TAP(4),
  NFC_TAG(5),
  WEARABLE(6),
  ;


  final int value;

  private static Internal.EnumLiteMap<CourseData$Stroke$StrokeSource>
      PARSER = new StrokeSourceValueMap();

  public static CourseData$Stroke$StrokeSource forNumber(int value) {
    switch (value) {
      case 1: return SCORECARD;
      case 2: return MAP_LOCATION;
      case 3: return MAP_TRACK;
      case 4: return MAP_TAP;
      case 5: return NFC_TAG;
      case 6: return WEARABLE;
      default: return null;
    }
  }

  
  CourseData$Stroke$StrokeSource(int value) {
    this.value = value;
  }
}
