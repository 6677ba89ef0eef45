package com.pelsatro.golfpad.proto;

public interface PositionExtOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .Position latlon = 1;</code>
   * @return Whether the latlon field is set.
   */
  boolean hasLatlon();
  /**
   * <code>optional .Position latlon = 1;</code>
   * @return The latlon.
   */
  com.pelsatro.golfpad.proto.Position getLatlon();

  /**
   * <code>optional float elevation = 2;</code>
   * @return Whether the elevation field is set.
   */
  boolean hasElevation();
  /**
   * <code>optional float elevation = 2;</code>
   * @return The elevation.
   */
  float getElevation();
}
