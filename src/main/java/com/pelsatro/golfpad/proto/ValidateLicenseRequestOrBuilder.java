package com.pelsatro.golfpad.proto;

public interface ValidateLicenseRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .RequestContext context = 1;</code>
   * @return Whether the context field is set.
   */
  boolean hasContext();
  /**
   * <code>optional .RequestContext context = 1;</code>
   * @return The context.
   */
  com.pelsatro.golfpad.proto.RequestContext getContext();

  /**
   * <code>optional string install_id = 2;</code>
   * @return Whether the installId field is set.
   */
  boolean hasInstallId();
  /**
   * <code>optional string install_id = 2;</code>
   * @return The installId.
   */
  String getInstallId();
  /**
   * <code>optional string install_id = 2;</code>
   * @return The bytes for installId.
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();

  /**
   * <code>optional string license_key = 3;</code>
   * @return Whether the licenseKey field is set.
   */
  boolean hasLicenseKey();
  /**
   * <code>optional string license_key = 3;</code>
   * @return The licenseKey.
   */
  String getLicenseKey();
  /**
   * <code>optional string license_key = 3;</code>
   * @return The bytes for licenseKey.
   */
  com.google.protobuf.ByteString
      getLicenseKeyBytes();

  /**
   * <code>optional int64 client_time_ms = 4;</code>
   * @return Whether the clientTimeMs field is set.
   */
  boolean hasClientTimeMs();
  /**
   * <code>optional int64 client_time_ms = 4;</code>
   * @return The clientTimeMs.
   */
  long getClientTimeMs();

  /**
   * <code>optional int64 random_token = 5;</code>
   * @return Whether the randomToken field is set.
   */
  boolean hasRandomToken();
  /**
   * <code>optional int64 random_token = 5;</code>
   * @return The randomToken.
   */
  long getRandomToken();
}
