package com.pelsatro.golfpad.proto;

/**
 * Implemented by both the request and its Builder.
 */
public interface GhinPostScoresRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  @Override
  com.google.protobuf.MessageLite getDefaultInstanceForType();

  /**
   * <code>optional .GhinPostScoreDetails score_details = 6;</code>
   * @return Whether the scoreDetails field is set.
   */
  boolean hasScoreDetails();
  /**
   * <code>optional .GhinPostScoreDetails score_details = 6;</code>
   * @return The scoreDetails.
   */
  GhinPostScoreDetails getScoreDetails();

  /**
   * Always true: no field is required.
   */
  @Override
  boolean isInitialized();
}
