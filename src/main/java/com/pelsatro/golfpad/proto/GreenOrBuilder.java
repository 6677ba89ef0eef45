package com.pelsatro.golfpad.proto;

/**
 * Read side shared by Green and its Builder. Each getter returns the Position default instance,
 * never null, when unset, so use the has method to tell unset from default.
 */
public interface GreenOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.Green)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
   */
  boolean hasMiddle();
  /**
   * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
   */
  com.pelsatro.golfpad.proto.Position getMiddle();

  /**
   * <code>optional .pelsatro.golfpad.Position front = 2;</code>
   */
  boolean hasFront();
  /**
   * <code>optional .pelsatro.golfpad.Position front = 2;</code>
   */
  com.pelsatro.golfpad.proto.Position getFront();

  /**
   * <code>optional .pelsatro.golfpad.Position back = 3;</code>
   */
  boolean hasBack();
  /**
   * <code>optional .pelsatro.golfpad.Position back = 3;</code>
   */
  com.pelsatro.golfpad.proto.Position getBack();
}
