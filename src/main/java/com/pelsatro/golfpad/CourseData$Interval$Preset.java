/*
 * Maps interval presets to their protobuf numbers and back. Each constant keeps its number in
 * value, and forNumber turns a number into the matching constant.
 */
package com.pelsatro.golfpad;

public enum CourseData$Interval$Preset {
  /**
   * <code>ALL_TIME = 0;</code>
   */
  ALL_TIME(0),
  /**
   * <code>LAST_12_MONTHS = 1;</code>
   */
  LAST_12_MONTHS(1),
  /**
   * <code>LAST_6_MONTHS = 2;</code>
   */
  LAST_6_MONTHS(2),
  /**
   * <code>LAST_1_MONTH = 3;</code>
   */
  LAST_1_MONTH(3),
  /**
   * <code>LAST_50_ROUNDS = 11;</code>
   */
  LAST_50_ROUNDS(11),
  /**
   * <code>LAST_20_ROUNDS = 12;</code>
   */
  LAST_20_ROUNDS(12),
  /**
   * <code>LAST_10_ROUNDS = 13;</code>
   */
  LAST_10_ROUNDS(13),
  ;

  public static CourseData$Interval$Preset forNumber(int value) {
    switch (value) {
      case 0: return ALL_TIME;
      case 1: return LAST_12_MONTHS;
      case 2: return LAST_6_MONTHS;
      case 3: return LAST_1_MONTH;
      case 11: return LAST_50_ROUNDS;
      case 12: return LAST_20_ROUNDS;
      case 13: return LAST_10_ROUNDS;
      // Numbers with no constant, including the gap from 4 to 10 and any negative number, return
      // null rather than throwing, so callers must check.
      default: return null;
    }
  }
  private static com.google.protobuf.n<CourseData$Interval$Preset>
      internalValueMap = new IntervalPresetValueMap();
  final int value;
  private CourseData$Interval$Preset(int value) {
    this.value = value;
  }
}
