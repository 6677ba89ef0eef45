package com.pelsatro.golfpad.proto;

public interface UpdateLiveRoundReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional int32 sync_revision = 1;</code>
   * @return Whether the syncRevision field is set.
   */
  boolean hasSyncRevision();
  /**
   * <code>optional int32 sync_revision = 1;</code>
   * @return The syncRevision.
   */
  int getSyncRevision();

  /**
   * <code>optional string round_token = 2;</code>
   * @return Whether the roundToken field is set.
   */
  boolean hasRoundToken();
  /**
   * <code>optional string round_token = 2;</code>
   * @return The roundToken.
   */
  String getRoundToken();
  /**
   * <code>optional string round_token = 2;</code>
   * @return The bytes for roundToken.
   */
  com.google.protobuf.ByteString
      getRoundTokenBytes();
}
