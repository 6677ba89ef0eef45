/*
 * Read-only accessors, with presence checks, shared by the request and its Builder.
 */
package com.pelsatro.golfpad.proto;

public interface StartLiveRoundSharingRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasRoundId();
  java.lang.String getRoundId();
  com.google.protobuf.ByteString
      getRoundIdBytes();

  boolean hasInstallId();
  java.lang.String getInstallId();
  com.google.protobuf.ByteString
      getInstallIdBytes();

  /**
   * Distinguishes an explicit zero from an unset version.
   */
  boolean hasProtocolVersion();
  int getProtocolVersion();
}
