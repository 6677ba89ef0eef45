package com.pelsatro.golfpad.proto;

/**
 * Both InstallState and its Builder implement this, so readers can accept either, and Builder
 * reads reflect edits made so far. Unset fields still return a default, never null: ClientInfo's
 * default instance for getClientInfo. Only the has methods tell unset from set-to-default. Round
 * has no has method; an empty list means no rounds.
 */
public interface InstallStateOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string install_id = 1;</code>
   * @return Whether the installId field is set.
   */
  boolean hasInstallId();
  /**
   * <code>optional string install_id = 1;</code>
   * @return The installId.
   */
  java.lang.String getInstallId();
  /**
   * <code>optional string install_id = 1;</code>
   * @return The bytes for installId.
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();

  /**
   * <code>optional ClientInfo client_info = 2;</code>
   */
  boolean hasClientInfo();
  /**
   * <code>optional ClientInfo client_info = 2;</code>
   */
  com.pelsatro.golfpad.proto.ClientInfo getClientInfo();

  /**
   * <code>optional string login_id = 4;</code>
   * @return Whether the loginId field is set.
   */
  boolean hasLoginId();
  /**
   * <code>optional string login_id = 4;</code>
   * @return The loginId.
   */
  java.lang.String getLoginId();
  /**
   * <code>optional string login_id = 4;</code>
   * @return The bytes for loginId.
   */
  com.google.protobuf.ByteString
      getLoginIdBytes();

  /**
   * <code>optional string login_user_info = 5;</code>
   * @return Whether the loginUserInfo field is set.
   */
  boolean hasLoginUserInfo();
  /**
   * <code>optional string login_user_info = 5;</code>
   * @return The loginUserInfo.
   */
  java.lang.String getLoginUserInfo();
  /**
   * <code>optional string login_user_info = 5;</code>
   * @return The bytes for loginUserInfo.
   */
  com.google.protobuf.ByteString
      getLoginUserInfoBytes();

  /**
   * <code>repeated Round round = 6;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.Round> 
      getRoundList();
  /**
   * <code>repeated Round round = 6;</code>
   */
  com.pelsatro.golfpad.proto.Round getRound(int index);
  /**
   * <code>repeated Round round = 6;</code>
   */
  int getRoundCount();
}
