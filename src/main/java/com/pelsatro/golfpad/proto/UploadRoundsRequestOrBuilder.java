package com.pelsatro.golfpad.proto;

/**
 * Read view shared by UploadRoundsRequest and its Builder. Unset fields read as defaults (empty
 * string, false, or the default RoundList or RequestContext), so only the has methods tell unset
 * from default.
 */
public interface UploadRoundsRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string install_id = 1;</code>
   */
  boolean hasInstallId();
  /**
   * <code>optional string install_id = 1;</code>
   */
  java.lang.String getInstallId();
  /**
   * <code>optional string install_id = 1;</code>
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();

  /**
   * <code>optional RoundList round_list = 2;</code>
   */
  boolean hasRoundList();
  /**
   * <code>optional RoundList round_list = 2;</code>
   */
  com.pelsatro.golfpad.proto.RoundList getRoundList();

  /**
   * <code>optional RequestContext context = 3;</code>
   */
  boolean hasContext();
  /**
   * <code>optional RequestContext context = 3;</code>
   */
  com.pelsatro.golfpad.proto.RequestContext getContext();

  /**
   * <code>optional bool allow_live_round_update = 4;</code>
   */
  boolean hasAllowLiveRoundUpdate();
  /**
   * <code>optional bool allow_live_round_update = 4;</code>
   */
  boolean getAllowLiveRoundUpdate();
}
