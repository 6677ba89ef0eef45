package com.pelsatro.golfpad.proto;

public interface UpdateLiveRoundRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string round_token = 1;</code>
   * @return Whether the roundToken field is set.
   */
  boolean hasRoundToken();
  /**
   * <code>optional string round_token = 1;</code>
   * @return The roundToken.
   */
  String getRoundToken();
  /**
   * <code>optional string round_token = 1;</code>
   * @return The bytes for roundToken.
   */
  com.google.protobuf.ByteString
      getRoundTokenBytes();

  /**
   * <code>optional int32 apply_to_revision = 2;</code>
   * @return Whether the applyToRevision field is set.
   */
  boolean hasApplyToRevision();
  /**
   * <code>optional int32 apply_to_revision = 2;</code>
   * @return The applyToRevision.
   */
  int getApplyToRevision();

  /**
   * <code>optional int64 creation_ts = 3;</code>
   * @return Whether the creationTs field is set.
   */
  boolean hasCreationTs();
  /**
   * <code>optional int64 creation_ts = 3;</code>
   * @return The creationTs.
   */
  long getCreationTs();

  /**
   * <code>optional .Round round = 4;</code>
   * @return Whether the round field is set.
   */
  boolean hasRound();
  /**
   * <code>optional .Round round = 4;</code>
   * @return The round.
   */
  com.pelsatro.golfpad.proto.Round getRound();

  /**
   * <code>optional .ProtoPatch patch = 5;</code>
   * @return Whether the patch field is set.
   */
  boolean hasPatch();
  /**
   * <code>optional .ProtoPatch patch = 5;</code>
   * @return The patch.
   */
  com.pelsatro.golfpad.proto.ProtoPatch getPatch();
}
