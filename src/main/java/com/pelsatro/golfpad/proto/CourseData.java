/*
 * Holder with a private constructor; registerAllExtensions adds nothing.
 */
package com.pelsatro.golfpad.proto;

public final class CourseData {
  private CourseData() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
