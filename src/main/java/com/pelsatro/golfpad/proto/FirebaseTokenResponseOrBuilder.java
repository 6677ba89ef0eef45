package com.pelsatro.golfpad.proto;

public interface FirebaseTokenResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string token = 1;</code>
   * @return Whether the token field is set.
   */
  boolean hasToken();
  /**
   * <code>optional string token = 1;</code>
   * @return The token.
   */
  String getToken();
  /**
   * <code>optional string token = 1;</code>
   * @return The bytes for token.
   */
  com.google.protobuf.ByteString
      getTokenBytes();
}
