/*
 * Read-only accessors shared by ElevationProfileResponse and its Builder.
 */
package com.pelsatro.golfpad.proto;

public interface ElevationProfileResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasElevationProfile();
  ElevationProfile getElevationProfile();
}
