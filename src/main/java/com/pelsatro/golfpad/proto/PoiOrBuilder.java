package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by Poi and its Builder. getReach and getCarry return the default Position when
 * unset, so use hasReach or hasCarry to detect absence.
 */
public interface PoiOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.Poi)
    MessageLiteOrBuilder {

  /**
   * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
   */
  boolean hasType();
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
   */
  Poi.PoiType getType();

  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
   */
  boolean hasReach();
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
   */
  Position getReach();

  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
   */
  boolean hasCarry();
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
   */
  Position getCarry();
}
