package com.pelsatro.golfpad.proto;

/**
 * Shared by the message and its Builder. Unset fields read as defaults and getStatus maps unknown
 * numbers to OK, so check the has methods to tell absent from default.
 */
public interface GhinPostScoresResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .GhinResponseStatus status = 1;</code>
   * @return Whether the status field is set.
   */
  boolean hasStatus();
  /**
   * <code>optional .GhinResponseStatus status = 1;</code>
   * @return The status.
   */
  GhinResponseStatus getStatus();

  /**
   * <code>optional string debug_message = 2;</code>
   * @return Whether the debugMessage field is set.
   */
  boolean hasDebugMessage();
  /**
   * <code>optional string debug_message = 2;</code>
   * @return The debugMessage.
   */
  String getDebugMessage();
  /**
   * <code>optional string debug_message = 2;</code>
   * @return The bytes for debugMessage.
   */
  com.google.protobuf.ByteString
      getDebugMessageBytes();

  /**
   * <code>optional string ghin_score_id = 3;</code>
   * @return Whether the ghinScoreId field is set.
   */
  boolean hasGhinScoreId();
  /**
   * <code>optional string ghin_score_id = 3;</code>
   * @return The ghinScoreId.
   */
  String getGhinScoreId();
  /**
   * <code>optional string ghin_score_id = 3;</code>
   * @return The bytes for ghinScoreId.
   */
  com.google.protobuf.ByteString
      getGhinScoreIdBytes();

  @Override
  com.google.protobuf.MessageLite getDefaultInstanceForType();

  /**
   * No field is required here.
   */
  @Override
  boolean isInitialized();
}
