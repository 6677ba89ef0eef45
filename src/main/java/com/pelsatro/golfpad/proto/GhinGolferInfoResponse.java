package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code GhinGolferInfoResponse}
 */
public  final class GhinGolferInfoResponse extends
    com.google.protobuf.GeneratedMessageLite<
        GhinGolferInfoResponse, GhinGolferInfoResponse.Builder> implements
    GhinGolferInfoResponseOrBuilder {
  private GhinGolferInfoResponse() {
    debugMessage_ = "";
  }
  private int bitField0_;
  public static final int GOLFER_INFO_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.GhinGolferInfo golferInfo_;
  /**
   * <code>optional .GhinGolferInfo golfer_info = 1;</code>
   */
  @Override
  public boolean hasGolferInfo() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .GhinGolferInfo golfer_info = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.GhinGolferInfo getGolferInfo() {
    return golferInfo_ == null ? com.pelsatro.golfpad.proto.GhinGolferInfo.getDefaultInstance() : golferInfo_;
  }
  /**
   * <code>optional .GhinGolferInfo golfer_info = 1;</code>
   */
  private void setGolferInfo(com.pelsatro.golfpad.proto.GhinGolferInfo value) {
    value.getClass();
  golferInfo_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .GhinGolferInfo golfer_info = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeGolferInfo(com.pelsatro.golfpad.proto.GhinGolferInfo value) {
    value.getClass();
  if (golferInfo_ != null &&
        golferInfo_ != com.pelsatro.golfpad.proto.GhinGolferInfo.getDefaultInstance()) {
      golferInfo_ =
        com.pelsatro.golfpad.proto.GhinGolferInfo.newBuilder(golferInfo_).mergeFrom(value).buildPartial();
    } else {
      golferInfo_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .GhinGolferInfo golfer_info = 1;</code>
   */
  private void clearGolferInfo() {  golferInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  private int status_;
  /**
   * <code>optional .GhinResponseStatus status = 2;</code>
   * @return Whether the status field is set.
   */
  @Override
  public boolean hasStatus() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .GhinResponseStatus status = 2;</code>
   * @return The status.
   */
  @Override
  public com.pelsatro.golfpad.proto.GhinResponseStatus getStatus() {
    com.pelsatro.golfpad.proto.GhinResponseStatus result = com.pelsatro.golfpad.proto.GhinResponseStatus.forNumber(status_);
    return result == null ? com.pelsatro.golfpad.proto.GhinResponseStatus.OK : result;
  }
  /**
   * <code>optional .GhinResponseStatus status = 2;</code>
   * @param value The status to set.
   */
  private void setStatus(com.pelsatro.golfpad.proto.GhinResponseStatus value) {
    status_ = value.getNumber();
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .GhinResponseStatus status = 2;</code>
   */
  private void clearStatus() {
    bitField0_ = (bitField0_ & ~0x00000002);
    status_ = 0;
  }

  public static final int DEBUG_MESSAGE_FIELD_NUMBER = 3;
  private String debugMessage_;
  /**
   * <code>optional string debug_message = 3;</code>
   * @return Whether the debugMessage field is set.
   */
  @Override
  public boolean hasDebugMessage() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string debug_message = 3;</code>
   * @return The debugMessage.
   */
  @Override
  public String getDebugMessage() {
    return debugMessage_;
  }
  /**
   * <code>optional string debug_message = 3;</code>
   * @return The bytes for debugMessage.
   */
  @Override
  public com.google.protobuf.ByteString
      getDebugMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(debugMessage_);
  }
  /**
   * <code>optional string debug_message = 3;</code>
   * @param value The debugMessage to set.
   */
  private void setDebugMessage(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000004;
    debugMessage_ = value;
  }
  /**
   * <code>optional string debug_message = 3;</code>
   */
  private void clearDebugMessage() {
    bitField0_ = (bitField0_ & ~0x00000004);
    debugMessage_ = getDefaultInstance().getDebugMessage();
  }
  /**
   * <code>optional string debug_message = 3;</code>
   * @param value The bytes for debugMessage to set.
   */
  private void setDebugMessageBytes(
      com.google.protobuf.ByteString value) {
    debugMessage_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.GhinGolferInfoResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GhinGolferInfoResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.GhinGolferInfoResponse, Builder> implements
      com.pelsatro.golfpad.proto.GhinGolferInfoResponseOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GhinGolferInfoResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .GhinGolferInfo golfer_info = 1;</code>
     */
    @Override
    public boolean hasGolferInfo() {
      return instance.hasGolferInfo();
    }
    /**
     * <code>optional .GhinGolferInfo golfer_info = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.GhinGolferInfo getGolferInfo() {
      return instance.getGolferInfo();
    }
    /**
     * <code>optional .GhinGolferInfo golfer_info = 1;</code>
     */
    public Builder setGolferInfo(com.pelsatro.golfpad.proto.GhinGolferInfo value) {
      copyOnWrite();
      instance.setGolferInfo(value);
      return this;
      }
    /**
     * <code>optional .GhinGolferInfo golfer_info = 1;</code>
     */
    public Builder setGolferInfo(
        com.pelsatro.golfpad.proto.GhinGolferInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setGolferInfo(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .GhinGolferInfo golfer_info = 1;</code>
     */
    public Builder mergeGolferInfo(com.pelsatro.golfpad.proto.GhinGolferInfo value) {
      copyOnWrite();
      instance.mergeGolferInfo(value);
      return this;
    }
    /**
     * <code>optional .GhinGolferInfo golfer_info = 1;</code>
     */
    public Builder clearGolferInfo() {  copyOnWrite();
      instance.clearGolferInfo();
      return this;
    }

    /**
     * <code>optional .GhinResponseStatus status = 2;</code>
     * @return Whether the status field is set.
     */
    @Override
    public boolean hasStatus() {
      return instance.hasStatus();
    }
    /**
     * <code>optional .GhinResponseStatus status = 2;</code>
     * @return The status.
     */
    @Override
    public com.pelsatro.golfpad.proto.GhinResponseStatus getStatus() {
      return instance.getStatus();
    }
    /**
     * <code>optional .GhinResponseStatus status = 2;</code>
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(com.pelsatro.golfpad.proto.GhinResponseStatus value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    /**
     * <code>optional .GhinResponseStatus status = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }

    /**
     * <code>optional string debug_message = 3;</code>
     * @return Whether the debugMessage field is set.
     */
    @Override
    public boolean hasDebugMessage() {
      return instance.hasDebugMessage();
    }
    /**
     * <code>optional string debug_message = 3;</code>
     * @return The debugMessage.
     */
    @Override
    public String getDebugMessage() {
      return instance.getDebugMessage();
    }
    /**
     * <code>optional string debug_message = 3;</code>
     * @return The bytes for debugMessage.
     */
    @Override
    public com.google.protobuf.ByteString
        getDebugMessageBytes() {
      return instance.getDebugMessageBytes();
    }
    /**
     * <code>optional string debug_message = 3;</code>
     * @param value The debugMessage to set.
     * @return This builder for chaining.
     */
    public Builder setDebugMessage(
        String value) {
      copyOnWrite();
      instance.setDebugMessage(value);
      return this;
    }
    /**
     * <code>optional string debug_message = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDebugMessage() {
      copyOnWrite();
      instance.clearDebugMessage();
      return this;
    }
    /**
     * <code>optional string debug_message = 3;</code>
     * @param value The bytes for debugMessage to set.
     * @return This builder for chaining.
     */
    public Builder setDebugMessageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDebugMessageBytes(value);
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
        return new com.pelsatro.golfpad.proto.GhinGolferInfoResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "golferInfo_",
            "status_",
            com.pelsatro.golfpad.proto.GhinResponseStatus.internalGetVerifier(),
            "debugMessage_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u180c\u0001\u0003\u1008\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GhinGolferInfoResponse> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.GhinGolferInfoResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.GhinGolferInfoResponse>(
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


  private static final com.pelsatro.golfpad.proto.GhinGolferInfoResponse DEFAULT_INSTANCE;
  static {
    GhinGolferInfoResponse defaultInstance = new GhinGolferInfoResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GhinGolferInfoResponse.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.GhinGolferInfoResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GhinGolferInfoResponse> PARSER;

  public static com.google.protobuf.Parser<GhinGolferInfoResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

