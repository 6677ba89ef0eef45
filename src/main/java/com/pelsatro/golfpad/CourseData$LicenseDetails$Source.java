/*
 * Lists the license-details sources with their wire numbers. forNumber maps a number back to its
 * constant, or to null when the number is unknown.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.Internal;

/**
 * Protobuf enum for the source of license details.
 */
public enum CourseData$LicenseDetails$Source {
  /**
   * <code>GENERIC = 0;</code>
   */
  GENERIC(0),
  /**
   * <code>GOLF_TAGS = 1;</code>
   */
  GOLF_TAGS(1),
  /**
   * <code>MAGELLAN = 2;</code>
   */
  MAGELLAN(2),
  ;

  private static Internal.EnumLiteMap<CourseData$LicenseDetails$Source>
      internalValueMap = new SourceValueMap();

  final int value;

  /**
   * A null result is how parsers detect unknown numbers, such as 3 here, and route them to unknown
   * fields.
   */
  public static CourseData$LicenseDetails$Source forNumber(int value) {
    switch (value) {
      case 0: return GENERIC;
      case 1: return GOLF_TAGS;
      case 2: return MAGELLAN;
      default: return null;
    }
  }

  private CourseData$LicenseDetails$Source(int value) {
    this.value = value;
  }
}
