/*
 * Read accessors shared by EventPlayer and its Builder, which forwards each call to the message it
 * wraps.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventPlayerOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Presence is bit 0x1 of EventPlayer's bitField0_; when unset, the getter returns an empty
   * string.
   */
  boolean hasInstallId();
  String getInstallId();
  com.google.protobuf.ByteString
      getInstallIdBytes();

  boolean hasRoundToken();
  String getRoundToken();
  com.google.protobuf.ByteString
      getRoundTokenBytes();
}
