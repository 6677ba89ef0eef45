package com.pelsatro.golfpad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelsatro.golfpad";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "113";
  public static final int VERSION_CODE = 10113;
}
