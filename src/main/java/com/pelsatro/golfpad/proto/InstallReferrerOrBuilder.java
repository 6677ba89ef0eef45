package com.pelsatro.golfpad.proto;

/**
 * Shared by the message and its Builder. Unset timestamps read as 0 and unset strings as their
 * default, so only the has methods tell an absent field from one set to that value.
 */
public interface InstallReferrerOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string referrer = 1;</code>
   * @return Whether the referrer field is set.
   */
  boolean hasReferrer();
  /**
   * <code>optional string referrer = 1;</code>
   * @return The referrer.
   */
  String getReferrer();
  /**
   * <code>optional string referrer = 1;</code>
   * @return The bytes for referrer.
   */
  com.google.protobuf.ByteString
      getReferrerBytes();

  /**
   * <code>optional int64 click_timestamp = 2;</code>
   * @return Whether the clickTimestamp field is set.
   */
  boolean hasClickTimestamp();
  /**
   * <code>optional int64 click_timestamp = 2;</code>
   * @return The clickTimestamp.
   */
  long getClickTimestamp();

  /**
   * <code>optional string install_version = 3;</code>
   * @return Whether the installVersion field is set.
   */
  boolean hasInstallVersion();
  /**
   * <code>optional string install_version = 3;</code>
   * @return The installVersion.
   */
  String getInstallVersion();
  /**
   * <code>optional string install_version = 3;</code>
   * @return The bytes for installVersion.
   */
  com.google.protobuf.ByteString
      getInstallVersionBytes();

  /**
   * <code>optional int64 install_begins_timestamp = 4;</code>
   * @return Whether the installBeginsTimestamp field is set.
   */
  boolean hasInstallBeginsTimestamp();
  /**
   * <code>optional int64 install_begins_timestamp = 4;</code>
   * @return The installBeginsTimestamp.
   */
  long getInstallBeginsTimestamp();

  @Override
  com.google.protobuf.MessageLite getDefaultInstanceForType();

  /**
   * All four fields are optional; none is required for a message to be initialized.
   */
  @Override
  boolean isInitialized();
}
