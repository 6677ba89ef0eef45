package com.pelsatro.golfpad.proto;

/**
 * Both the message and its Builder implement this, so field readers can accept either.
 */
public interface GhinPostScoreDetailsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  @Override
  com.google.protobuf.MessageLite getDefaultInstanceForType();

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

  /**
   * <code>optional Round round = 2;</code>
   * @return Whether the round field is set.
   */
  boolean hasRound();
  /**
   * <code>optional Round round = 2;</code>
   * @return The round.
   */
  Round getRound();

  /**
   * Always true for this message: no field is required.
   */
  @Override
  boolean isInitialized();
}
