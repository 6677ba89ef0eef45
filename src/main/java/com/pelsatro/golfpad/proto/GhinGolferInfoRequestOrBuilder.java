package com.pelsatro.golfpad.proto;

public interface GhinGolferInfoRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string handicap_id = 1;</code>
   * @return Whether the handicapId field is set.
   */
  boolean hasHandicapId();
  /**
   * <code>optional string handicap_id = 1;</code>
   * @return The handicapId.
   */
  String getHandicapId();
  /**
   * <code>optional string handicap_id = 1;</code>
   * @return The bytes for handicapId.
   */
  com.google.protobuf.ByteString
      getHandicapIdBytes();
}
