package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code UpgradeState}
 */
public  final class UpgradeState extends
    com.google.protobuf.GeneratedMessageLite<
        UpgradeState, UpgradeState.Builder> implements
    UpgradeStateOrBuilder {
  private UpgradeState() {
    state_ = 1;
    deviceId_ = "";
  }
  /**
   * Protobuf enum {@code UpgradeState.State}
   */
  public enum State
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>FREE = 1;</code>
     */
    FREE(1),
    /**
     * <code>PREMIUM = 2;</code>
     */
    PREMIUM(2),
    /**
     * <code>LICENSED = 3;</code>
     */
    LICENSED(3),
    ;

    /**
     * <code>FREE = 1;</code>
     */
    public static final int FREE_VALUE = 1;
    /**
     * <code>PREMIUM = 2;</code>
     */
    public static final int PREMIUM_VALUE = 2;
    /**
     * <code>LICENSED = 3;</code>
     */
    public static final int LICENSED_VALUE = 3;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static State valueOf(int value) {
      return forNumber(value);
    }

    public static State forNumber(int value) {
      switch (value) {
        case 1: return FREE;
        case 2: return PREMIUM;
        case 3: return LICENSED;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<State>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        State> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<State>() {
            @Override
            public State findValueByNumber(int number) {
              return State.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return StateVerifier.INSTANCE;
    }

    private static final class StateVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StateVerifier();
            @Override
            public boolean isInRange(int number) {
              return State.forNumber(number) != null;
            }
          };

    private final int value;

    private State(int value) {
      this.value = value;
    }

  }

  private int bitField0_;
  public static final int STATE_FIELD_NUMBER = 1;
  private int state_;
  /**
   * <code>optional .UpgradeState.State state = 1;</code>
   * @return Whether the state field is set.
   */
  @Override
  public boolean hasState() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .UpgradeState.State state = 1;</code>
   * @return The state.
   */
  @Override
  public com.pelsatro.golfpad.proto.UpgradeState.State getState() {
    com.pelsatro.golfpad.proto.UpgradeState.State result = com.pelsatro.golfpad.proto.UpgradeState.State.forNumber(state_);
    return result == null ? com.pelsatro.golfpad.proto.UpgradeState.State.FREE : result;
  }
  /**
   * <code>optional .UpgradeState.State state = 1;</code>
   * @param value The state to set.
   */
  private void setState(com.pelsatro.golfpad.proto.UpgradeState.State value) {
    state_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .UpgradeState.State state = 1;</code>
   */
  private void clearState() {
    bitField0_ = (bitField0_ & ~0x00000001);
    state_ = 1;
  }

  public static final int DEVICE_ID_FIELD_NUMBER = 2;
  private String deviceId_;
  /**
   * <code>optional string device_id = 2;</code>
   * @return Whether the deviceId field is set.
   */
  @Override
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string device_id = 2;</code>
   * @return The deviceId.
   */
  @Override
  public String getDeviceId() {
    return deviceId_;
  }
  /**
   * <code>optional string device_id = 2;</code>
   * @return The bytes for deviceId.
   */
  @Override
  public com.google.protobuf.ByteString
      getDeviceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
  }
  /**
   * <code>optional string device_id = 2;</code>
   * @param value The deviceId to set.
   */
  private void setDeviceId(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000002;
    deviceId_ = value;
  }
  /**
   * <code>optional string device_id = 2;</code>
   */
  private void clearDeviceId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    deviceId_ = getDefaultInstance().getDeviceId();
  }
  /**
   * <code>optional string device_id = 2;</code>
   * @param value The bytes for deviceId to set.
   */
  private void setDeviceIdBytes(
      com.google.protobuf.ByteString value) {
    deviceId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int RANDOM_PADDING_FIELD_NUMBER = 3;
  private int randomPadding_;
  /**
   * <code>optional int32 random_padding = 3;</code>
   * @return Whether the randomPadding field is set.
   */
  @Override
  public boolean hasRandomPadding() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int32 random_padding = 3;</code>
   * @return The randomPadding.
   */
  @Override
  public int getRandomPadding() {
    return randomPadding_;
  }
  /**
   * <code>optional int32 random_padding = 3;</code>
   * @param value The randomPadding to set.
   */
  private void setRandomPadding(int value) {
    bitField0_ |= 0x00000004;
    randomPadding_ = value;
  }
  /**
   * <code>optional int32 random_padding = 3;</code>
   */
  private void clearRandomPadding() {
    bitField0_ = (bitField0_ & ~0x00000004);
    randomPadding_ = 0;
  }

  public static final int LICENSE_DETAILS_FIELD_NUMBER = 4;
  private com.pelsatro.golfpad.proto.LicenseDetails licenseDetails_;
  /**
   * <code>optional .LicenseDetails license_details = 4;</code>
   */
  @Override
  public boolean hasLicenseDetails() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional .LicenseDetails license_details = 4;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.LicenseDetails getLicenseDetails() {
    return licenseDetails_ == null ? com.pelsatro.golfpad.proto.LicenseDetails.getDefaultInstance() : licenseDetails_;
  }
  /**
   * <code>optional .LicenseDetails license_details = 4;</code>
   */
  private void setLicenseDetails(com.pelsatro.golfpad.proto.LicenseDetails value) {
    value.getClass();
  licenseDetails_ = value;
    bitField0_ |= 0x00000008;
    }
  /**
   * <code>optional .LicenseDetails license_details = 4;</code>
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
    bitField0_ |= 0x00000008;
  }
  /**
   * <code>optional .LicenseDetails license_details = 4;</code>
   */
  private void clearLicenseDetails() {  licenseDetails_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.UpgradeState parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.UpgradeState parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UpgradeState parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.UpgradeState prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UpgradeState}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.UpgradeState, Builder> implements
      com.pelsatro.golfpad.proto.UpgradeStateOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.UpgradeState.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .UpgradeState.State state = 1;</code>
     * @return Whether the state field is set.
     */
    @Override
    public boolean hasState() {
      return instance.hasState();
    }
    /**
     * <code>optional .UpgradeState.State state = 1;</code>
     * @return The state.
     */
    @Override
    public com.pelsatro.golfpad.proto.UpgradeState.State getState() {
      return instance.getState();
    }
    /**
     * <code>optional .UpgradeState.State state = 1;</code>
     * @param value The enum numeric value on the wire for state to set.
     * @return This builder for chaining.
     */
    public Builder setState(com.pelsatro.golfpad.proto.UpgradeState.State value) {
      copyOnWrite();
      instance.setState(value);
      return this;
    }
    /**
     * <code>optional .UpgradeState.State state = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearState() {
      copyOnWrite();
      instance.clearState();
      return this;
    }

    /**
     * <code>optional string device_id = 2;</code>
     * @return Whether the deviceId field is set.
     */
    @Override
    public boolean hasDeviceId() {
      return instance.hasDeviceId();
    }
    /**
     * <code>optional string device_id = 2;</code>
     * @return The deviceId.
     */
    @Override
    public String getDeviceId() {
      return instance.getDeviceId();
    }
    /**
     * <code>optional string device_id = 2;</code>
     * @return The bytes for deviceId.
     */
    @Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return instance.getDeviceIdBytes();
    }
    /**
     * <code>optional string device_id = 2;</code>
     * @param value The deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceId(
        String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
    /**
     * <code>optional string device_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceId() {
      copyOnWrite();
      instance.clearDeviceId();
      return this;
    }
    /**
     * <code>optional string device_id = 2;</code>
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
     * <code>optional int32 random_padding = 3;</code>
     * @return Whether the randomPadding field is set.
     */
    @Override
    public boolean hasRandomPadding() {
      return instance.hasRandomPadding();
    }
    /**
     * <code>optional int32 random_padding = 3;</code>
     * @return The randomPadding.
     */
    @Override
    public int getRandomPadding() {
      return instance.getRandomPadding();
    }
    /**
     * <code>optional int32 random_padding = 3;</code>
     * @param value The randomPadding to set.
     * @return This builder for chaining.
     */
    public Builder setRandomPadding(int value) {
      copyOnWrite();
      instance.setRandomPadding(value);
      return this;
    }
    /**
     * <code>optional int32 random_padding = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearRandomPadding() {
      copyOnWrite();
      instance.clearRandomPadding();
      return this;
    }

    /**
     * <code>optional .LicenseDetails license_details = 4;</code>
     */
    @Override
    public boolean hasLicenseDetails() {
      return instance.hasLicenseDetails();
    }
    /**
     * <code>optional .LicenseDetails license_details = 4;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.LicenseDetails getLicenseDetails() {
      return instance.getLicenseDetails();
    }
    /**
     * <code>optional .LicenseDetails license_details = 4;</code>
     */
    public Builder setLicenseDetails(com.pelsatro.golfpad.proto.LicenseDetails value) {
      copyOnWrite();
      instance.setLicenseDetails(value);
      return this;
      }
    /**
     * <code>optional .LicenseDetails license_details = 4;</code>
     */
    public Builder setLicenseDetails(
        com.pelsatro.golfpad.proto.LicenseDetails.Builder builderForValue) {
      copyOnWrite();
      instance.setLicenseDetails(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .LicenseDetails license_details = 4;</code>
     */
    public Builder mergeLicenseDetails(com.pelsatro.golfpad.proto.LicenseDetails value) {
      copyOnWrite();
      instance.mergeLicenseDetails(value);
      return this;
    }
    /**
     * <code>optional .LicenseDetails license_details = 4;</code>
     */
    public Builder clearLicenseDetails() {  copyOnWrite();
      instance.clearLicenseDetails();
      return this;
    }

  }
  @Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.UpgradeState();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "state_",
            com.pelsatro.golfpad.proto.UpgradeState.State.internalGetVerifier(),
            "deviceId_",
            "randomPadding_",
            "licenseDetails_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u180c\u0000\u0002" +
              "\u1008\u0001\u0003\u1004\u0002\u0004\u1009\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.UpgradeState> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.UpgradeState.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.UpgradeState>(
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


  private static final com.pelsatro.golfpad.proto.UpgradeState DEFAULT_INSTANCE;
  static {
    UpgradeState defaultInstance = new UpgradeState();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UpgradeState.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.UpgradeState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UpgradeState> PARSER;

  public static com.google.protobuf.Parser<UpgradeState> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

