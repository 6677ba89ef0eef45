package com.pelsatro.golfpad.proto;

public interface RoundRevisionOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string round_id = 1;</code>
   * @return Whether the roundId field is set.
   */
  boolean hasRoundId();
  /**
   * <code>optional string round_id = 1;</code>
   * @return The roundId.
   */
  String getRoundId();
  /**
   * <code>optional string round_id = 1;</code>
   * @return The bytes for roundId.
   */
  com.google.protobuf.ByteString
      getRoundIdBytes();

  /**
   * <code>optional int32 sync_revision = 2;</code>
   * @return Whether the syncRevision field is set.
   */
  boolean hasSyncRevision();
  /**
   * <code>optional int32 sync_revision = 2;</code>
   * @return The syncRevision.
   */
  int getSyncRevision();

  /**
   * <code>optional string round_token = 3;</code>
   * @return Whether the roundToken field is set.
   */
  boolean hasRoundToken();
  /**
   * <code>optional string round_token = 3;</code>
   * @return The roundToken.
   */
  String getRoundToken();
  /**
   * <code>optional string round_token = 3;</code>
   * @return The bytes for roundToken.
   */
  com.google.protobuf.ByteString
      getRoundTokenBytes();

  /**
   * <code>optional string install_id = 4;</code>
   * @return Whether the installId field is set.
   */
  boolean hasInstallId();
  /**
   * <code>optional string install_id = 4;</code>
   * @return The installId.
   */
  String getInstallId();
  /**
   * <code>optional string install_id = 4;</code>
   * @return The bytes for installId.
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();
}
