package com.pelsatro.golfpad.proto;

/**
 * Read-only view shared by ManageProfileReply and its Builder. getLoginResult never returns null:
 * an unset field or an unknown number yields INPUT_MISSING, so use hasLoginResult to tell them
 * apart. The lists start empty, and the Builder hands them out unmodifiable.
 */
public interface ManageProfileReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * The result from a login.
   * </pre>
   *
   * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
   */
  boolean hasLoginResult();
  /**
   * <pre>
   * The result from a login.
   * </pre>
   *
   * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
   */
  com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult getLoginResult();

  /**
   * <code>optional string login_error_message = 4;</code>
   */
  boolean hasLoginErrorMessage();
  /**
   * <code>optional string login_error_message = 4;</code>
   */
  java.lang.String getLoginErrorMessage();
  /**
   * <code>optional string login_error_message = 4;</code>
   */
  com.google.protobuf.ByteString
      getLoginErrorMessageBytes();

  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  java.util.List<Property> 
      getCommitList();
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  Property getCommit(int index);
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  int getCommitCount();

  /**
   * <code>repeated .Property update = 2;</code>
   */
  java.util.List<Property> 
      getUpdateList();
  /**
   * <code>repeated .Property update = 2;</code>
   */
  Property getUpdate(int index);
  /**
   * <code>repeated .Property update = 2;</code>
   */
  int getUpdateCount();
}
