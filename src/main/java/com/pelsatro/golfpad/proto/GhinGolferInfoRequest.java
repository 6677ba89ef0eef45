package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code GhinGolferInfoRequest}
 */
public  final class GhinGolferInfoRequest extends
    com.google.protobuf.GeneratedMessageLite<
        GhinGolferInfoRequest, GhinGolferInfoRequest.Builder> implements
    GhinGolferInfoRequestOrBuilder {
  private GhinGolferInfoRequest() {
    handicapId_ = "";
  }
  private int bitField0_;
  public static final int HANDICAP_ID_FIELD_NUMBER = 1;
  private String handicapId_;
  /**
   * <code>optional string handicap_id = 1;</code>
   * @return Whether the handicapId field is set.
   */
  @Override
  public boolean hasHandicapId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   * @return The handicapId.
   */
  @Override
  public String getHandicapId() {
    return handicapId_;
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   * @return The bytes for handicapId.
   */
  @Override
  public com.google.protobuf.ByteString
      getHandicapIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(handicapId_);
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   * @param value The handicapId to set.
   */
  private void setHandicapId(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000001;
    handicapId_ = value;
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   */
  private void clearHandicapId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    handicapId_ = getDefaultInstance().getHandicapId();
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   * @param value The bytes for handicapId to set.
   */
  private void setHandicapIdBytes(
      com.google.protobuf.ByteString value) {
    handicapId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.GhinGolferInfoRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GhinGolferInfoRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.GhinGolferInfoRequest, Builder> implements
      com.pelsatro.golfpad.proto.GhinGolferInfoRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GhinGolferInfoRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string handicap_id = 1;</code>
     * @return Whether the handicapId field is set.
     */
    @Override
    public boolean hasHandicapId() {
      return instance.hasHandicapId();
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @return The handicapId.
     */
    @Override
    public String getHandicapId() {
      return instance.getHandicapId();
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @return The bytes for handicapId.
     */
    @Override
    public com.google.protobuf.ByteString
        getHandicapIdBytes() {
      return instance.getHandicapIdBytes();
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @param value The handicapId to set.
     * @return This builder for chaining.
     */
    public Builder setHandicapId(
        String value) {
      copyOnWrite();
      instance.setHandicapId(value);
      return this;
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearHandicapId() {
      copyOnWrite();
      instance.clearHandicapId();
      return this;
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @param value The bytes for handicapId to set.
     * @return This builder for chaining.
     */
    public Builder setHandicapIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setHandicapIdBytes(value);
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
        return new com.pelsatro.golfpad.proto.GhinGolferInfoRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "handicapId_",
          };
          String info =
              "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GhinGolferInfoRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.GhinGolferInfoRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.GhinGolferInfoRequest>(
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


  private static final com.pelsatro.golfpad.proto.GhinGolferInfoRequest DEFAULT_INSTANCE;
  static {
    GhinGolferInfoRequest defaultInstance = new GhinGolferInfoRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GhinGolferInfoRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.GhinGolferInfoRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GhinGolferInfoRequest> PARSER;

  public static com.google.protobuf.Parser<GhinGolferInfoRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

