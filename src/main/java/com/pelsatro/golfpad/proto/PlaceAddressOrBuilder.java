package com.pelsatro.golfpad.proto;

public interface PlaceAddressOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string formatted_string = 1;</code>
   * @return Whether the formattedString field is set.
   */
  boolean hasFormattedString();
  /**
   * <code>optional string formatted_string = 1;</code>
   * @return The formattedString.
   */
  String getFormattedString();
  /**
   * <code>optional string formatted_string = 1;</code>
   * @return The bytes for formattedString.
   */
  com.google.protobuf.ByteString
      getFormattedStringBytes();

  /**
   * <code>optional .Position pos = 2;</code>
   * @return Whether the pos field is set.
   */
  boolean hasPos();
  /**
   * <code>optional .Position pos = 2;</code>
   * @return The pos.
   */
  com.pelsatro.golfpad.proto.Position getPos();
}
