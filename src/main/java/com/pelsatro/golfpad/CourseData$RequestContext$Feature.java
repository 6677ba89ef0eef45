/*
 * Lists five feature constants with wire numbers 0 to 4; forNumber maps a number back to its
 * constant.
 */
package com.pelsatro.golfpad;

public enum CourseData$RequestContext$Feature {
  GOLF_TAGS(0),
  WEAR(1),
  GEAR(2),
  PEBBLE(3),
  ECHO(4);

  private static com.google.protobuf.n<CourseData$RequestContext$Feature>
      converter = new FeatureValueMap();
  final int value;

  CourseData$RequestContext$Feature(int value) {
    this.value = value;
  }

  public static CourseData$RequestContext$Feature forNumber(int value) {
    switch (value) {
      case 0: return GOLF_TAGS;
      case 1: return WEAR;
      case 2: return GEAR;
      case 3: return PEBBLE;
      case 4: return ECHO;
      // Any number outside 0 to 4 yields null, so callers must check the result before use.
      default: return null;
    }
  }
}
