package com.pelsatro.golfpad.proto;

/**
 * Read view shared by ValidateLicenseReply and its Builder, so callers can inspect either one.
 * Getters never return null: an unset string reads as empty, an unset number as 0 or false, and an
 * unset LicenseDetails or PropertyList as that type's default instance. Only the has-methods tell
 * an unset field from one set to its default value. The Bytes getters re-encode the string as
 * UTF-8 on every call.
 */
public interface ValidateLicenseReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string device_id = 1;</code>
   * @return whether the deviceId field is set.
   */
  boolean hasDeviceId();
  /**
   * <code>optional string device_id = 1;</code>
   * @return The deviceId.
   */
  java.lang.String getDeviceId();
  /**
   * <code>optional string device_id = 1;</code>
   * @return The bytes for deviceId.
   */
  com.google.protobuf.ByteString
      getDeviceIdBytes();

  /**
   * <code>optional string install_id = 2;</code>
   * @return whether the installId field is set.
   */
  boolean hasInstallId();
  /**
   * <code>optional string install_id = 2;</code>
   * @return The installId.
   */
  java.lang.String getInstallId();
  /**
   * <code>optional string install_id = 2;</code>
   * @return The bytes for installId.
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();

  /**
   * <code>optional int64 random_token = 3;</code>
   * @return whether the randomToken field is set.
   */
  boolean hasRandomToken();
  /**
   * <code>optional int64 random_token = 3;</code>
   * @return The randomToken.
   */
  long getRandomToken();

  /**
   * <code>optional bool success = 4;</code>
   * @return whether the success field is set.
   */
  boolean hasSuccess();
  /**
   * <code>optional bool success = 4;</code>
   * @return The success.
   */
  boolean getSuccess();

  /**
   * <code>optional string failure_reason = 6;</code>
   * @return whether the failureReason field is set.
   */
  boolean hasFailureReason();
  /**
   * <code>optional string failure_reason = 6;</code>
   * @return The failureReason.
   */
  java.lang.String getFailureReason();
  /**
   * <code>optional string failure_reason = 6;</code>
   * @return The bytes for failureReason.
   */
  com.google.protobuf.ByteString
      getFailureReasonBytes();

  /**
   * <code>optional LicenseDetails license_details = 5;</code>
   */
  boolean hasLicenseDetails();
  /**
   * <code>optional LicenseDetails license_details = 5;</code>
   */
  com.pelsatro.golfpad.proto.LicenseDetails getLicenseDetails();

  /**
   * <code>optional PropertyList properties_inject = 7;</code>
   */
  boolean hasPropertiesInject();
  /**
   * <code>optional PropertyList properties_inject = 7;</code>
   */
  com.pelsatro.golfpad.proto.PropertyList getPropertiesInject();
}
