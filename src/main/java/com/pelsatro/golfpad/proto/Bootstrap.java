package com.pelsatro.golfpad.proto;

/**
 * <pre>
 * Bootstrap settings.
 * </pre>
 */
public final class Bootstrap extends
    com.google.protobuf.GeneratedMessageLite<
        Bootstrap, Bootstrap.Builder> implements
    BootstrapOrBuilder {
  private Bootstrap() {
  }
  private int bitField0_;
  public static final int DRIVER_LENGTH_FIELD_NUMBER = 1;
  private int driverLength_;
  /**
   * <pre>
   * driver length
   * </pre>
   *
   * <code>optional int32 driver_length = 1;</code>
   * @return Whether the driverLength field is set.
   */
  @java.lang.Override
  public boolean hasDriverLength() {
    return ((bitField0_ & 1) != 0);
  }
  /**
   * <pre>
   * driver length
   * </pre>
   *
   * <code>optional int32 driver_length = 1;</code>
   * @return The driverLength.
   */
  @java.lang.Override
  public int getDriverLength() {
    return driverLength_;
  }
  /**
   * <pre>
   * driver length
   * </pre>
   *
   * <code>optional int32 driver_length = 1;</code>
   * @param value The driverLength to set.
   */
  private void setDriverLength(int value) {
    bitField0_ |= 0x00000001;
    driverLength_ = value;
  }
  /**
   * <pre>
   * driver length
   * </pre>
   *
   * <code>optional int32 driver_length = 1;</code>
   */
  private void clearDriverLength() {
    bitField0_ = (bitField0_ & ~0x00000001);
    driverLength_ = 0;
  }

  public static final int PW_LENGTH_FIELD_NUMBER = 2;
  private int pwLength_;
  /**
   * <pre>
   * PW length
   * </pre>
   *
   * <code>optional int32 pw_length = 2;</code>
   * @return Whether the pwLength field is set.
   */
  @java.lang.Override
  public boolean hasPwLength() {
    return ((bitField0_ & 2) != 0);
  }
  /**
   * <pre>
   * PW length
   * </pre>
   *
   * <code>optional int32 pw_length = 2;</code>
   * @return The pwLength.
   */
  @java.lang.Override
  public int getPwLength() {
    return pwLength_;
  }
  /**
   * <pre>
   * PW length
   * </pre>
   *
   * <code>optional int32 pw_length = 2;</code>
   * @param value The pwLength to set.
   */
  private void setPwLength(int value) {
    bitField0_ |= 0x00000002;
    pwLength_ = value;
  }
  /**
   * <pre>
   * PW length
   * </pre>
   *
   * <code>optional int32 pw_length = 2;</code>
   */
  private void clearPwLength() {
    bitField0_ = (bitField0_ & ~0x00000002);
    pwLength_ = 0;
  }

  public static final int MODIFICATION_TIME_FIELD_NUMBER = 3;
  private long modificationTime_;
  /**
   * <pre>
   * Bootstrap last modification time
   * </pre>
   *
   * <code>optional int64 modification_time = 3;</code>
   * @return Whether the modificationTime field is set.
   */
  @java.lang.Override
  public boolean hasModificationTime() {
    return ((bitField0_ & 4) != 0);
  }
  /**
   * <pre>
   * Bootstrap last modification time
   * </pre>
   *
   * <code>optional int64 modification_time = 3;</code>
   * @return The modificationTime.
   */
  @java.lang.Override
  public long getModificationTime() {
    return modificationTime_;
  }
  /**
   * <pre>
   * Bootstrap last modification time
   * </pre>
   *
   * <code>optional int64 modification_time = 3;</code>
   * @param value The modificationTime to set.
   */
  private void setModificationTime(long value) {
    bitField0_ |= 0x00000004;
    modificationTime_ = value;
  }
  /**
   * <pre>
   * Bootstrap last modification time
   * </pre>
   *
   * <code>optional int64 modification_time = 3;</code>
   */
  private void clearModificationTime() {
    bitField0_ = (bitField0_ & ~0x00000004);
    modificationTime_ = 0L;
  }

  public static final int IRON6_LENGTH_FIELD_NUMBER = 4;
  private int iron6Length_;
  /**
   * <pre>
   * Iron6 length
   * </pre>
   *
   * <code>optional int32 iron6_length = 4;</code>
   * @return Whether the iron6Length field is set.
   */
  @java.lang.Override
  public boolean hasIron6Length() {
    return ((bitField0_ & 8) != 0);
  }
  /**
   * <pre>
   * Iron6 length
   * </pre>
   *
   * <code>optional int32 iron6_length = 4;</code>
   * @return The iron6Length.
   */
  @java.lang.Override
  public int getIron6Length() {
    return iron6Length_;
  }
  /**
   * <pre>
   * Iron6 length
   * </pre>
   *
   * <code>optional int32 iron6_length = 4;</code>
   * @param value The iron6Length to set.
   */
  private void setIron6Length(int value) {
    bitField0_ |= 0x00000008;
    iron6Length_ = value;
  }
  /**
   * <pre>
   * Iron6 length
   * </pre>
   *
   * <code>optional int32 iron6_length = 4;</code>
   */
  private void clearIron6Length() {
    bitField0_ = (bitField0_ & ~0x00000008);
    iron6Length_ = 0;
  }

  public static final int COMPUTE_CLUB_LENGTH_FIELD_NUMBER = 5;
  private boolean computeClubLength_;
  /**
   * <pre>
   * whether to compute club length
   * </pre>
   *
   * <code>optional bool compute_club_length = 5;</code>
   * @return Whether the computeClubLength field is set.
   */
  @java.lang.Override
  public boolean hasComputeClubLength() {
    return ((bitField0_ & 16) != 0);
  }
  /**
   * <pre>
   * whether to compute club length
   * </pre>
   *
   * <code>optional bool compute_club_length = 5;</code>
   * @return The computeClubLength.
   */
  @java.lang.Override
  public boolean getComputeClubLength() {
    return computeClubLength_;
  }
  /**
   * <pre>
   * whether to compute club length
   * </pre>
   *
   * <code>optional bool compute_club_length = 5;</code>
   * @param value The computeClubLength to set.
   */
  private void setComputeClubLength(boolean value) {
    bitField0_ |= 0x00000010;
    computeClubLength_ = value;
  }
  /**
   * <pre>
   * whether to compute club length
   * </pre>
   *
   * <code>optional bool compute_club_length = 5;</code>
   */
  private void clearComputeClubLength() {
    bitField0_ = (bitField0_ & ~0x00000010);
    computeClubLength_ = false;
  }

  public static Bootstrap parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Bootstrap parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Bootstrap parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Bootstrap parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Bootstrap parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Bootstrap parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Bootstrap parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Bootstrap parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Bootstrap parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Bootstrap parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Bootstrap parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Bootstrap parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Bootstrap prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link Bootstrap}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Bootstrap, Builder> implements
      BootstrapOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * driver length
     * </pre>
     *
     * <code>optional int32 driver_length = 1;</code>
     * @return Whether the driverLength field is set.
     */
    @java.lang.Override
    public boolean hasDriverLength() {
      return instance.hasDriverLength();
    }
    /**
     * <pre>
     * driver length
     * </pre>
     *
     * <code>optional int32 driver_length = 1;</code>
     * @return The driverLength.
     */
    @java.lang.Override
    public int getDriverLength() {
      return instance.getDriverLength();
    }
    /**
     * <pre>
     * driver length
     * </pre>
     *
     * <code>optional int32 driver_length = 1;</code>
     * @param value The driverLength to set.
     * @return This builder for chaining.
     */
    public Builder setDriverLength(int value) {
      copyOnWrite();
      instance.setDriverLength(value);
      return this;
    }
    /**
     * <pre>
     * driver length
     * </pre>
     *
     * <code>optional int32 driver_length = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDriverLength() {
      copyOnWrite();
      instance.clearDriverLength();
      return this;
    }

    /**
     * <pre>
     * PW length
     * </pre>
     *
     * <code>optional int32 pw_length = 2;</code>
     * @return Whether the pwLength field is set.
     */
    @java.lang.Override
    public boolean hasPwLength() {
      return instance.hasPwLength();
    }
    /**
     * <pre>
     * PW length
     * </pre>
     *
     * <code>optional int32 pw_length = 2;</code>
     * @return The pwLength.
     */
    @java.lang.Override
    public int getPwLength() {
      return instance.getPwLength();
    }
    /**
     * <pre>
     * PW length
     * </pre>
     *
     * <code>optional int32 pw_length = 2;</code>
     * @param value The pwLength to set.
     * @return This builder for chaining.
     */
    public Builder setPwLength(int value) {
      copyOnWrite();
      instance.setPwLength(value);
      return this;
    }
    /**
     * <pre>
     * PW length
     * </pre>
     *
     * <code>optional int32 pw_length = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPwLength() {
      copyOnWrite();
      instance.clearPwLength();
      return this;
    }

    /**
     * <pre>
     * Bootstrap last modification time
     * </pre>
     *
     * <code>optional int64 modification_time = 3;</code>
     * @return Whether the modificationTime field is set.
     */
    @java.lang.Override
    public boolean hasModificationTime() {
      return instance.hasModificationTime();
    }
    /**
     * <pre>
     * Bootstrap last modification time
     * </pre>
     *
     * <code>optional int64 modification_time = 3;</code>
     * @return The modificationTime.
     */
    @java.lang.Override
    public long getModificationTime() {
      return instance.getModificationTime();
    }
    /**
     * <pre>
     * Bootstrap last modification time
     * </pre>
     *
     * <code>optional int64 modification_time = 3;</code>
     * @param value The modificationTime to set.
     * @return This builder for chaining.
     */
    public Builder setModificationTime(long value) {
      copyOnWrite();
      instance.setModificationTime(value);
      return this;
    }
    /**
     * <pre>
     * Bootstrap last modification time
     * </pre>
     *
     * <code>optional int64 modification_time = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearModificationTime() {
      copyOnWrite();
      instance.clearModificationTime();
      return this;
    }

    /**
     * <pre>
     * Iron6 length
     * </pre>
     *
     * <code>optional int32 iron6_length = 4;</code>
     * @return Whether the iron6Length field is set.
     */
    @java.lang.Override
    public boolean hasIron6Length() {
      return instance.hasIron6Length();
    }
    /**
     * <pre>
     * Iron6 length
     * </pre>
     *
     * <code>optional int32 iron6_length = 4;</code>
     * @return The iron6Length.
     */
    @java.lang.Override
    public int getIron6Length() {
      return instance.getIron6Length();
    }
    /**
     * <pre>
     * Iron6 length
     * </pre>
     *
     * <code>optional int32 iron6_length = 4;</code>
     * @param value The iron6Length to set.
     * @return This builder for chaining.
     */
    public Builder setIron6Length(int value) {
      copyOnWrite();
      instance.setIron6Length(value);
      return this;
    }
    /**
     * <pre>
     * Iron6 length
     * </pre>
     *
     * <code>optional int32 iron6_length = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearIron6Length() {
      copyOnWrite();
      instance.clearIron6Length();
      return this;
    }

    /**
     * <pre>
     * whether to compute club length
     * </pre>
     *
     * <code>optional bool compute_club_length = 5;</code>
     * @return Whether the computeClubLength field is set.
     */
    @java.lang.Override
    public boolean hasComputeClubLength() {
      return instance.hasComputeClubLength();
    }
    /**
     * <pre>
     * whether to compute club length
     * </pre>
     *
     * <code>optional bool compute_club_length = 5;</code>
     * @return The computeClubLength.
     */
    @java.lang.Override
    public boolean getComputeClubLength() {
      return instance.getComputeClubLength();
    }
    /**
     * <pre>
     * whether to compute club length
     * </pre>
     *
     * <code>optional bool compute_club_length = 5;</code>
     * @param value The computeClubLength to set.
     * @return This builder for chaining.
     */
    public Builder setComputeClubLength(boolean value) {
      copyOnWrite();
      instance.setComputeClubLength(value);
      return this;
    }
    /**
     * <pre>
     * whether to compute club length
     * </pre>
     *
     * <code>optional bool compute_club_length = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearComputeClubLength() {
      copyOnWrite();
      instance.clearComputeClubLength();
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
        return new Bootstrap();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "driverLength_",
            "pwLength_",
            "modificationTime_",
            "iron6Length_",
            "computeClubLength_",
          };
          java.lang.String info =
              "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1004\u0000" +
              "\u0002\u1004\u0001\u0003\u1002\u0002\u0004\u1004\u0003\u0005\u1007\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Bootstrap> parser = PARSER;
        if (parser == null) {
          synchronized (Bootstrap.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Bootstrap>(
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


  private static final Bootstrap DEFAULT_INSTANCE;
  static {
    Bootstrap defaultInstance = new Bootstrap();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Bootstrap.class, defaultInstance);
  }

  public static Bootstrap getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Bootstrap> PARSER;

  public static com.google.protobuf.Parser<Bootstrap> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
