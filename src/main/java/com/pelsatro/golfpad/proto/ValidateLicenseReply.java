package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code ValidateLicenseReply}
 */
@SuppressWarnings("com.google.protobuf.BadFieldConfig")
public final class ValidateLicenseReply extends
    com.google.protobuf.GeneratedMessageLite<
        ValidateLicenseReply, ValidateLicenseReply.Builder> implements
    ValidateLicenseReplyOrBuilder {
  private ValidateLicenseReply() {
    deviceId_ = "";
    installId_ = "";
    failureReason_ = "";
  }
  private int bitField0_;
  public static final int DEVICE_ID_FIELD_NUMBER = 1;
  private java.lang.String deviceId_;
  /**
   * <code>optional string device_id = 1;</code>
   * @return whether the deviceId field is set.
   */
  @Override
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string device_id = 1;</code>
   * @return The deviceId.
   */
  @Override
  public java.lang.String getDeviceId() {
    return deviceId_;
  }
  /**
   * <code>optional string device_id = 1;</code>
   * @return The bytes for deviceId.
   */
  @Override
  public com.google.protobuf.ByteString
      getDeviceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
  }
  /**
   * <code>optional string device_id = 1;</code>
   * @param value The deviceId to set.
   */
  private void setDeviceId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    deviceId_ = value;
  }
  /**
   * <code>optional string device_id = 1;</code>
   */
  private void clearDeviceId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    deviceId_ = getDefaultInstance().getDeviceId();
  }
  /**
   * <code>optional string device_id = 1;</code>
   * @param value The bytes for deviceId to set.
   */
  private void setDeviceIdBytes(
      com.google.protobuf.ByteString value) {
    deviceId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int INSTALL_ID_FIELD_NUMBER = 2;
  private java.lang.String installId_;
  /**
   * <code>optional string install_id = 2;</code>
   * @return whether the installId field is set.
   */
  @Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string install_id = 2;</code>
   * @return The installId.
   */
  @Override
  public java.lang.String getInstallId() {
    return installId_;
  }
  /**
   * <code>optional string install_id = 2;</code>
   * @return The bytes for installId.
   */
  @Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  /**
   * <code>optional string install_id = 2;</code>
   * @param value The installId to set.
   */
  private void setInstallId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    installId_ = value;
  }
  /**
   * <code>optional string install_id = 2;</code>
   */
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    installId_ = getDefaultInstance().getInstallId();
  }
  /**
   * <code>optional string install_id = 2;</code>
   * @param value The bytes for installId to set.
   */
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int RANDOM_TOKEN_FIELD_NUMBER = 3;
  private long randomToken_;
  /**
   * <code>optional int64 random_token = 3;</code>
   * @return whether the randomToken field is set.
   */
  @Override
  public boolean hasRandomToken() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int64 random_token = 3;</code>
   * @return The randomToken.
   */
  @Override
  public long getRandomToken() {
    return randomToken_;
  }
  /**
   * <code>optional int64 random_token = 3;</code>
   * @param value The randomToken to set.
   */
  private void setRandomToken(long value) {
    bitField0_ |= 0x00000004;
    randomToken_ = value;
  }
  /**
   * <code>optional int64 random_token = 3;</code>
   */
  private void clearRandomToken() {
    bitField0_ = (bitField0_ & ~0x00000004);
    randomToken_ = 0L;
  }

  public static final int SUCCESS_FIELD_NUMBER = 4;
  private boolean success_;
  /**
   * <code>optional bool success = 4;</code>
   * @return whether the success field is set.
   */
  @Override
  public boolean hasSuccess() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional bool success = 4;</code>
   * @return The success.
   */
  @Override
  public boolean getSuccess() {
    return success_;
  }
  /**
   * <code>optional bool success = 4;</code>
   * @param value The success to set.
   */
  private void setSuccess(boolean value) {
    bitField0_ |= 0x00000008;
    success_ = value;
  }
  /**
   * <code>optional bool success = 4;</code>
   */
  private void clearSuccess() {
    bitField0_ = (bitField0_ & ~0x00000008);
    success_ = false;
  }

  public static final int FAILURE_REASON_FIELD_NUMBER = 6;
  private java.lang.String failureReason_;
  /**
   * <code>optional string failure_reason = 6;</code>
   * @return whether the failureReason field is set.
   */
  @Override
  public boolean hasFailureReason() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional string failure_reason = 6;</code>
   * @return The failureReason.
   */
  @Override
  public java.lang.String getFailureReason() {
    return failureReason_;
  }
  /**
   * <code>optional string failure_reason = 6;</code>
   * @return The bytes for failureReason.
   */
  @Override
  public com.google.protobuf.ByteString
      getFailureReasonBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(failureReason_);
  }
  /**
   * <code>optional string failure_reason = 6;</code>
   * @param value The failureReason to set.
   */
  private void setFailureReason(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000010;
    failureReason_ = value;
  }
  /**
   * <code>optional string failure_reason = 6;</code>
   */
  private void clearFailureReason() {
    bitField0_ = (bitField0_ & ~0x00000010);
    failureReason_ = getDefaultInstance().getFailureReason();
  }
  /**
   * <code>optional string failure_reason = 6;</code>
   * @param value The bytes for failureReason to set.
   */
  private void setFailureReasonBytes(
      com.google.protobuf.ByteString value) {
    failureReason_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static final int LICENSE_DETAILS_FIELD_NUMBER = 5;
  private com.pelsatro.golfpad.proto.LicenseDetails licenseDetails_;
  /**
   * <code>optional LicenseDetails license_details = 5;</code>
   */
  @Override
  public boolean hasLicenseDetails() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>optional LicenseDetails license_details = 5;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.LicenseDetails getLicenseDetails() {
    return licenseDetails_ == null ? com.pelsatro.golfpad.proto.LicenseDetails.getDefaultInstance() : licenseDetails_;
  }
  /**
   * <code>optional LicenseDetails license_details = 5;</code>
   */
  private void setLicenseDetails(com.pelsatro.golfpad.proto.LicenseDetails value) {
    value.getClass();
  licenseDetails_ = value;
    bitField0_ |= 0x00000020;
    }
  /**
   * <code>optional LicenseDetails license_details = 5;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeLicenseDetails(com.pelsatro.golfpad.proto.LicenseDetails value) {
    value.getClass();
  if (licenseDetails_ != null &&
        licenseDetails_ != com.pelsatro.golfpad.proto.LicenseDetails.getDefaultInstance()) {
      licenseDetails_ =
        com.pelsatro.golfpad.proto.LicenseDetails.newBuilder(licenseDetails_).mergeFrom(value).buildPartial();
    } else {
      licenseDetails_ = value;
    }
    bitField0_ |= 0x00000020;
  }
  /**
   * <code>optional LicenseDetails license_details = 5;</code>
   */
  private void clearLicenseDetails() {  licenseDetails_ = null;
    bitField0_ = (bitField0_ & ~0x00000020);
  }

  public static final int PROPERTIES_INJECT_FIELD_NUMBER = 7;
  private com.pelsatro.golfpad.proto.PropertyList propertiesInject_;
  /**
   * <code>optional PropertyList properties_inject = 7;</code>
   */
  @Override
  public boolean hasPropertiesInject() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional PropertyList properties_inject = 7;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.PropertyList getPropertiesInject() {
    return propertiesInject_ == null ? com.pelsatro.golfpad.proto.PropertyList.getDefaultInstance() : propertiesInject_;
  }
  /**
   * <code>optional PropertyList properties_inject = 7;</code>
   */
  private void setPropertiesInject(com.pelsatro.golfpad.proto.PropertyList value) {
    value.getClass();
  propertiesInject_ = value;
    bitField0_ |= 0x00000040;
    }
  /**
   * <code>optional PropertyList properties_inject = 7;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePropertiesInject(com.pelsatro.golfpad.proto.PropertyList value) {
    value.getClass();
  if (propertiesInject_ != null &&
        propertiesInject_ != com.pelsatro.golfpad.proto.PropertyList.getDefaultInstance()) {
      propertiesInject_ =
        com.pelsatro.golfpad.proto.PropertyList.newBuilder(propertiesInject_).mergeFrom(value).buildPartial();
    } else {
      propertiesInject_ = value;
    }
    bitField0_ |= 0x00000040;
  }
  /**
   * <code>optional PropertyList properties_inject = 7;</code>
   */
  private void clearPropertiesInject() {  propertiesInject_ = null;
    bitField0_ = (bitField0_ & ~0x00000040);
  }

  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ValidateLicenseReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.ValidateLicenseReply prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ValidateLicenseReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.ValidateLicenseReply, Builder> implements
      com.pelsatro.golfpad.proto.ValidateLicenseReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ValidateLicenseReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string device_id = 1;</code>
     * @return whether the deviceId field is set.
     */
    @Override
    public boolean hasDeviceId() {
      return instance.hasDeviceId();
    }
    /**
     * <code>optional string device_id = 1;</code>
     * @return The deviceId.
     */
    @Override
    public java.lang.String getDeviceId() {
      return instance.getDeviceId();
    }
    /**
     * <code>optional string device_id = 1;</code>
     * @return The bytes for deviceId.
     */
    @Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return instance.getDeviceIdBytes();
    }
    /**
     * <code>optional string device_id = 1;</code>
     * @param value The deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
    /**
     * <code>optional string device_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceId() {
      copyOnWrite();
      instance.clearDeviceId();
      return this;
    }
    /**
     * <code>optional string device_id = 1;</code>
     * @param value The bytes for deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDeviceIdBytes(value);
      return this;
    }

    /**
     * <code>optional string install_id = 2;</code>
     * @return whether the installId field is set.
     */
    @Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    /**
     * <code>optional string install_id = 2;</code>
     * @return The installId.
     */
    @Override
    public java.lang.String getInstallId() {
      return instance.getInstallId();
    }
    /**
     * <code>optional string install_id = 2;</code>
     * @return The bytes for installId.
     */
    @Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    /**
     * <code>optional string install_id = 2;</code>
     * @param value The installId to set.
     * @return This builder for chaining.
     */
    public Builder setInstallId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInstallId(value);
      return this;
    }
    /**
     * <code>optional string install_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    /**
     * <code>optional string install_id = 2;</code>
     * @param value The bytes for installId to set.
     * @return This builder for chaining.
     */
    public Builder setInstallIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInstallIdBytes(value);
      return this;
    }

    /**
     * <code>optional int64 random_token = 3;</code>
     * @return whether the randomToken field is set.
     */
    @Override
    public boolean hasRandomToken() {
      return instance.hasRandomToken();
    }
    /**
     * <code>optional int64 random_token = 3;</code>
     * @return The randomToken.
     */
    @Override
    public long getRandomToken() {
      return instance.getRandomToken();
    }
    /**
     * <code>optional int64 random_token = 3;</code>
     * @param value The randomToken to set.
     * @return This builder for chaining.
     */
    public Builder setRandomToken(long value) {
      copyOnWrite();
      instance.setRandomToken(value);
      return this;
    }
    /**
     * <code>optional int64 random_token = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearRandomToken() {
      copyOnWrite();
      instance.clearRandomToken();
      return this;
    }

    /**
     * <code>optional bool success = 4;</code>
     * @return whether the success field is set.
     */
    @Override
    public boolean hasSuccess() {
      return instance.hasSuccess();
    }
    /**
     * <code>optional bool success = 4;</code>
     * @return The success.
     */
    @Override
    public boolean getSuccess() {
      return instance.getSuccess();
    }
    /**
     * <code>optional bool success = 4;</code>
     * @param value The success to set.
     * @return This builder for chaining.
     */
    public Builder setSuccess(boolean value) {
      copyOnWrite();
      instance.setSuccess(value);
      return this;
    }
    /**
     * <code>optional bool success = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearSuccess() {
      copyOnWrite();
      instance.clearSuccess();
      return this;
    }

    /**
     * <code>optional string failure_reason = 6;</code>
     * @return whether the failureReason field is set.
     */
    @Override
    public boolean hasFailureReason() {
      return instance.hasFailureReason();
    }
    /**
     * <code>optional string failure_reason = 6;</code>
     * @return The failureReason.
     */
    @Override
    public java.lang.String getFailureReason() {
      return instance.getFailureReason();
    }
    /**
     * <code>optional string failure_reason = 6;</code>
     * @return The bytes for failureReason.
     */
    @Override
    public com.google.protobuf.ByteString
        getFailureReasonBytes() {
      return instance.getFailureReasonBytes();
    }
    /**
     * <code>optional string failure_reason = 6;</code>
     * @param value The failureReason to set.
     * @return This builder for chaining.
     */
    public Builder setFailureReason(
        java.lang.String value) {
      copyOnWrite();
      instance.setFailureReason(value);
      return this;
    }
    /**
     * <code>optional string failure_reason = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearFailureReason() {
      copyOnWrite();
      instance.clearFailureReason();
      return this;
    }
    /**
     * <code>optional string failure_reason = 6;</code>
     * @param value The bytes for failureReason to set.
     * @return This builder for chaining.
     */
    public Builder setFailureReasonBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFailureReasonBytes(value);
      return this;
    }

    /**
     * <code>optional LicenseDetails license_details = 5;</code>
     */
    @Override
    public boolean hasLicenseDetails() {
      return instance.hasLicenseDetails();
    }
    /**
     * <code>optional LicenseDetails license_details = 5;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.LicenseDetails getLicenseDetails() {
      return instance.getLicenseDetails();
    }
    /**
     * <code>optional LicenseDetails license_details = 5;</code>
     */
    public Builder setLicenseDetails(com.pelsatro.golfpad.proto.LicenseDetails value) {
      copyOnWrite();
      instance.setLicenseDetails(value);
      return this;
      }
    /**
     * <code>optional LicenseDetails license_details = 5;</code>
     */
    public Builder setLicenseDetails(
        com.pelsatro.golfpad.proto.LicenseDetails.Builder builderForValue) {
      copyOnWrite();
      instance.setLicenseDetails(builderForValue.build());
      return this;
    }
    /**
     * <code>optional LicenseDetails license_details = 5;</code>
     */
    public Builder mergeLicenseDetails(com.pelsatro.golfpad.proto.LicenseDetails value) {
      copyOnWrite();
      instance.mergeLicenseDetails(value);
      return this;
    }
    /**
     * <code>optional LicenseDetails license_details = 5;</code>
     */
    public Builder clearLicenseDetails() {  copyOnWrite();
      instance.clearLicenseDetails();
      return this;
    }

    /**
     * <code>optional PropertyList properties_inject = 7;</code>
     */
    @Override
    public boolean hasPropertiesInject() {
      return instance.hasPropertiesInject();
    }
    /**
     * <code>optional PropertyList properties_inject = 7;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.PropertyList getPropertiesInject() {
      return instance.getPropertiesInject();
    }
    /**
     * <code>optional PropertyList properties_inject = 7;</code>
     */
    public Builder setPropertiesInject(com.pelsatro.golfpad.proto.PropertyList value) {
      copyOnWrite();
      instance.setPropertiesInject(value);
      return this;
      }
    /**
     * <code>optional PropertyList properties_inject = 7;</code>
     */
    public Builder setPropertiesInject(
        com.pelsatro.golfpad.proto.PropertyList.Builder builderForValue) {
      copyOnWrite();
      instance.setPropertiesInject(builderForValue.build());
      return this;
    }
    /**
     * <code>optional PropertyList properties_inject = 7;</code>
     */
    public Builder mergePropertiesInject(com.pelsatro.golfpad.proto.PropertyList value) {
      copyOnWrite();
      instance.mergePropertiesInject(value);
      return this;
    }
    /**
     * <code>optional PropertyList properties_inject = 7;</code>
     */
    public Builder clearPropertiesInject() {  copyOnWrite();
      instance.clearPropertiesInject();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.ValidateLicenseReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "deviceId_",
            "installId_",
            "randomToken_",
            "success_",
            "licenseDetails_",
            "failureReason_",
            "propertiesInject_",
          };
          java.lang.String info =
              "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1008\u0001\u0003\u1002\u0002\u0004\u1007\u0003\u0005\u1009\u0005\u0006\u1008\u0004" +
              "\u0007\u1009\u0006";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ValidateLicenseReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ValidateLicenseReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ValidateLicenseReply>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.pelsatro.golfpad.proto.ValidateLicenseReply DEFAULT_INSTANCE;
  static {
    ValidateLicenseReply defaultInstance = new ValidateLicenseReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ValidateLicenseReply.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.ValidateLicenseReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ValidateLicenseReply> PARSER;

  public static com.google.protobuf.Parser<ValidateLicenseReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
