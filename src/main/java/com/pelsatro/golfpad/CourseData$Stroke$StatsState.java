/*
 * Lists the stats-state values a stroke message carries, each tied to its wire number 0 to 4.
 * forNumber maps a number back to its constant and returns null for any other number.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.Internal;

public enum CourseData$Stroke$StatsState {
  AUTO(0),
  INCLUDE(1),
  EXCLUDE(2),
  AUTO_INCLUDE(3),
  AUTO_EXCLUDE(4),
  ;


  final int value;

  private static Internal.EnumLiteMap<CourseData$Stroke$StatsState>
      PARSER = new StatsStateValueMap();

  public static CourseData$Stroke$StatsState forNumber(int value) {
    switch (value) {
      case 0: return AUTO;
      case 1: return INCLUDE;
      case 2: return EXCLUDE;
      case 3: return AUTO_INCLUDE;
      case 4: return AUTO_EXCLUDE;
      default: return null;
    }
  }

  
  CourseData$Stroke$StatsState(int value) {
    this.value = value;
  }
}
