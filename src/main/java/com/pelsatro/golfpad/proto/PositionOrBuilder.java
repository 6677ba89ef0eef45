/*
 * Read-only accessors for the float fields lat and lon, each with its own presence check.
 */
package com.pelsatro.golfpad.proto;

public interface PositionOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasLat();

  float getLat();

  boolean hasLon();

  float getLon();
}
