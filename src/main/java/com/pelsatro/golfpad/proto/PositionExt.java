package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code PositionExt}
 */
public  final class PositionExt extends
    com.google.protobuf.GeneratedMessageLite<
        PositionExt, PositionExt.Builder> implements
    PositionExtOrBuilder {
  private PositionExt() {
  }
  private int bitField0_;
  public static final int LATLON_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.Position latlon_;
  /**
   * <code>optional .Position latlon = 1;</code>
   */
  @Override
  public boolean hasLatlon() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .Position latlon = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.Position getLatlon() {
    return latlon_ == null ? com.pelsatro.golfpad.proto.Position.getDefaultInstance() : latlon_;
  }
  /**
   * <code>optional .Position latlon = 1;</code>
   */
  private void setLatlon(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  latlon_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .Position latlon = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeLatlon(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  if (latlon_ != null &&
        latlon_ != com.pelsatro.golfpad.proto.Position.getDefaultInstance()) {
      latlon_ =
        com.pelsatro.golfpad.proto.Position.newBuilder(latlon_).mergeFrom(value).buildPartial();
    } else {
      latlon_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .Position latlon = 1;</code>
   */
  private void clearLatlon() {  latlon_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int ELEVATION_FIELD_NUMBER = 2;
  private float elevation_;
  /**
   * <code>optional float elevation = 2;</code>
   * @return Whether the elevation field is set.
   */
  @Override
  public boolean hasElevation() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional float elevation = 2;</code>
   * @return The elevation.
   */
  @Override
  public float getElevation() {
    return elevation_;
  }
  /**
   * <code>optional float elevation = 2;</code>
   * @param value The elevation to set.
   */
  private void setElevation(float value) {
    bitField0_ |= 0x00000002;
    elevation_ = value;
  }
  /**
   * <code>optional float elevation = 2;</code>
   */
  private void clearElevation() {
    bitField0_ = (bitField0_ & ~0x00000002);
    elevation_ = 0F;
  }

  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.PositionExt parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.PositionExt parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.PositionExt parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.PositionExt prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code PositionExt}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.PositionExt, Builder> implements
      com.pelsatro.golfpad.proto.PositionExtOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.PositionExt.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .Position latlon = 1;</code>
     */
    @Override
    public boolean hasLatlon() {
      return instance.hasLatlon();
    }
    /**
     * <code>optional .Position latlon = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.Position getLatlon() {
      return instance.getLatlon();
    }
    /**
     * <code>optional .Position latlon = 1;</code>
     */
    public Builder setLatlon(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.setLatlon(value);
      return this;
      }
    /**
     * <code>optional .Position latlon = 1;</code>
     */
    public Builder setLatlon(
        com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.setLatlon(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .Position latlon = 1;</code>
     */
    public Builder mergeLatlon(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.mergeLatlon(value);
      return this;
    }
    /**
     * <code>optional .Position latlon = 1;</code>
     */
    public Builder clearLatlon() {  copyOnWrite();
      instance.clearLatlon();
      return this;
    }

    /**
     * <code>optional float elevation = 2;</code>
     * @return Whether the elevation field is set.
     */
    @Override
    public boolean hasElevation() {
      return instance.hasElevation();
    }
    /**
     * <code>optional float elevation = 2;</code>
     * @return The elevation.
     */
    @Override
    public float getElevation() {
      return instance.getElevation();
    }
    /**
     * <code>optional float elevation = 2;</code>
     * @param value The elevation to set.
     * @return This builder for chaining.
     */
    public Builder setElevation(float value) {
      copyOnWrite();
      instance.setElevation(value);
      return this;
    }
    /**
     * <code>optional float elevation = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearElevation() {
      copyOnWrite();
      instance.clearElevation();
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
        return new com.pelsatro.golfpad.proto.PositionExt();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "latlon_",
            "elevation_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1001\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.PositionExt> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.PositionExt.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.PositionExt>(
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


  private static final com.pelsatro.golfpad.proto.PositionExt DEFAULT_INSTANCE;
  static {
    PositionExt defaultInstance = new PositionExt();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PositionExt.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.PositionExt getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PositionExt> PARSER;

  public static com.google.protobuf.Parser<PositionExt> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

