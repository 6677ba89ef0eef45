/*
 * Lists three platform constants with wire numbers 1 to 3; forNumber maps a number back to its
 * constant.
 */
package com.pelsatro.golfpad;

public enum CourseData$RequestContext$Platform {
  ANDROID(1),
  IOS(2),
  WEARIT(3);

  private static com.google.protobuf.n<CourseData$RequestContext$Platform>
      converter = new PlatformValueMap();
  final int value;

  CourseData$RequestContext$Platform(int value) {
    this.value = value;
  }

  public static CourseData$RequestContext$Platform forNumber(int value) {
    switch (value) {
      case 1: return ANDROID;
      case 2: return IOS;
      case 3: return WEARIT;
      // Numbering starts at 1, so 0 and anything above 3 yield null.
      default: return null;
    }
  }
}
