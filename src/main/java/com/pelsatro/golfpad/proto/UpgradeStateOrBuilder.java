package com.pelsatro.golfpad.proto;

public interface UpgradeStateOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .UpgradeState.State state = 1;</code>
   * @return Whether the state field is set.
   */
  boolean hasState();
  /**
   * <code>optional .UpgradeState.State state = 1;</code>
   * @return The state.
   */
  com.pelsatro.golfpad.proto.UpgradeState.State getState();

  /**
   * <code>optional string device_id = 2;</code>
   * @return Whether the deviceId field is set.
   */
  boolean hasDeviceId();
  /**
   * <code>optional string device_id = 2;</code>
   * @return The deviceId.
   */
  String getDeviceId();
  /**
   * <code>optional string device_id = 2;</code>
   * @return The bytes for deviceId.
   */
  com.google.protobuf.ByteString
      getDeviceIdBytes();

  /**
   * <code>optional int32 random_padding = 3;</code>
   * @return Whether the randomPadding field is set.
   */
  boolean hasRandomPadding();
  /**
   * <code>optional int32 random_padding = 3;</code>
   * @return The randomPadding.
   */
  int getRandomPadding();

  /**
   * <code>optional .LicenseDetails license_details = 4;</code>
   * @return Whether the licenseDetails field is set.
   */
  boolean hasLicenseDetails();
  /**
   * <code>optional .LicenseDetails license_details = 4;</code>
   * @return The licenseDetails.
   */
  com.pelsatro.golfpad.proto.LicenseDetails getLicenseDetails();
}
