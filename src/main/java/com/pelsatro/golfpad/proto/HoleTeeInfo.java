package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code HoleTeeInfo}
 */
public  final class HoleTeeInfo extends
    com.google.protobuf.GeneratedMessageLite<
        HoleTeeInfo, HoleTeeInfo.Builder> implements
    HoleTeeInfoOrBuilder {
  private HoleTeeInfo() {
  }
  private int bitField0_;
  public static final int PAR_OVERRIDE_FIELD_NUMBER = 1;
  private int parOverride_;
  /**
   * <code>optional int32 par_override = 1;</code>
   * @return Whether the parOverride field is set.
   */
  @Override
  public boolean hasParOverride() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional int32 par_override = 1;</code>
   * @return The parOverride.
   */
  @Override
  public int getParOverride() {
    return parOverride_;
  }
  /**
   * <code>optional int32 par_override = 1;</code>
   * @param value The parOverride to set.
   */
  private void setParOverride(int value) {
    bitField0_ |= 0x00000001;
    parOverride_ = value;
  }
  /**
   * <code>optional int32 par_override = 1;</code>
   */
  private void clearParOverride() {
    bitField0_ = (bitField0_ & ~0x00000001);
    parOverride_ = 0;
  }

  public static final int HANDICAP_OVERRIDE_FIELD_NUMBER = 5;
  private int handicapOverride_;
  /**
   * <code>optional int32 handicap_override = 5;</code>
   * @return Whether the handicapOverride field is set.
   */
  @Override
  public boolean hasHandicapOverride() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 handicap_override = 5;</code>
   * @return The handicapOverride.
   */
  @Override
  public int getHandicapOverride() {
    return handicapOverride_;
  }
  /**
   * <code>optional int32 handicap_override = 5;</code>
   * @param value The handicapOverride to set.
   */
  private void setHandicapOverride(int value) {
    bitField0_ |= 0x00000002;
    handicapOverride_ = value;
  }
  /**
   * <code>optional int32 handicap_override = 5;</code>
   */
  private void clearHandicapOverride() {
    bitField0_ = (bitField0_ & ~0x00000002);
    handicapOverride_ = 0;
  }

  public static final int SECONDARY_HANDICAP_OVERRIDE_FIELD_NUMBER = 6;
  private int secondaryHandicapOverride_;
  /**
   * <code>optional int32 secondary_handicap_override = 6;</code>
   * @return Whether the secondaryHandicapOverride field is set.
   */
  @Override
  public boolean hasSecondaryHandicapOverride() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int32 secondary_handicap_override = 6;</code>
   * @return The secondaryHandicapOverride.
   */
  @Override
  public int getSecondaryHandicapOverride() {
    return secondaryHandicapOverride_;
  }
  /**
   * <code>optional int32 secondary_handicap_override = 6;</code>
   * @param value The secondaryHandicapOverride to set.
   */
  private void setSecondaryHandicapOverride(int value) {
    bitField0_ |= 0x00000004;
    secondaryHandicapOverride_ = value;
  }
  /**
   * <code>optional int32 secondary_handicap_override = 6;</code>
   */
  private void clearSecondaryHandicapOverride() {
    bitField0_ = (bitField0_ & ~0x00000004);
    secondaryHandicapOverride_ = 0;
  }

  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.HoleTeeInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.HoleTeeInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code HoleTeeInfo}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.HoleTeeInfo, Builder> implements
      com.pelsatro.golfpad.proto.HoleTeeInfoOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.HoleTeeInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional int32 par_override = 1;</code>
     * @return Whether the parOverride field is set.
     */
    @Override
    public boolean hasParOverride() {
      return instance.hasParOverride();
    }
    /**
     * <code>optional int32 par_override = 1;</code>
     * @return The parOverride.
     */
    @Override
    public int getParOverride() {
      return instance.getParOverride();
    }
    /**
     * <code>optional int32 par_override = 1;</code>
     * @param value The parOverride to set.
     * @return This builder for chaining.
     */
    public Builder setParOverride(int value) {
      copyOnWrite();
      instance.setParOverride(value);
      return this;
    }
    /**
     * <code>optional int32 par_override = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearParOverride() {
      copyOnWrite();
      instance.clearParOverride();
      return this;
    }

    /**
     * <code>optional int32 handicap_override = 5;</code>
     * @return Whether the handicapOverride field is set.
     */
    @Override
    public boolean hasHandicapOverride() {
      return instance.hasHandicapOverride();
    }
    /**
     * <code>optional int32 handicap_override = 5;</code>
     * @return The handicapOverride.
     */
    @Override
    public int getHandicapOverride() {
      return instance.getHandicapOverride();
    }
    /**
     * <code>optional int32 handicap_override = 5;</code>
     * @param value The handicapOverride to set.
     * @return This builder for chaining.
     */
    public Builder setHandicapOverride(int value) {
      copyOnWrite();
      instance.setHandicapOverride(value);
      return this;
    }
    /**
     * <code>optional int32 handicap_override = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearHandicapOverride() {
      copyOnWrite();
      instance.clearHandicapOverride();
      return this;
    }

    /**
     * <code>optional int32 secondary_handicap_override = 6;</code>
     * @return Whether the secondaryHandicapOverride field is set.
     */
    @Override
    public boolean hasSecondaryHandicapOverride() {
      return instance.hasSecondaryHandicapOverride();
    }
    /**
     * <code>optional int32 secondary_handicap_override = 6;</code>
     * @return The secondaryHandicapOverride.
     */
    @Override
    public int getSecondaryHandicapOverride() {
      return instance.getSecondaryHandicapOverride();
    }
    /**
     * <code>optional int32 secondary_handicap_override = 6;</code>
     * @param value The secondaryHandicapOverride to set.
     * @return This builder for chaining.
     */
    public Builder setSecondaryHandicapOverride(int value) {
      copyOnWrite();
      instance.setSecondaryHandicapOverride(value);
      return this;
    }
    /**
     * <code>optional int32 secondary_handicap_override = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSecondaryHandicapOverride() {
      copyOnWrite();
      instance.clearSecondaryHandicapOverride();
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
        return new com.pelsatro.golfpad.proto.HoleTeeInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "parOverride_",
            "handicapOverride_",
            "secondaryHandicapOverride_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0006\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0005" +
              "\u1004\u0001\u0006\u1004\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.HoleTeeInfo> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.HoleTeeInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.HoleTeeInfo>(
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


  private static final com.pelsatro.golfpad.proto.HoleTeeInfo DEFAULT_INSTANCE;
  static {
    HoleTeeInfo defaultInstance = new HoleTeeInfo();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      HoleTeeInfo.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.HoleTeeInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<HoleTeeInfo> PARSER;

  public static com.google.protobuf.Parser<HoleTeeInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

