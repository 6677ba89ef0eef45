package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code UserPromptRequest}
 */
public  final class UserPromptRequest extends
    com.google.protobuf.GeneratedMessageLite<
        UserPromptRequest, UserPromptRequest.Builder> implements
    UserPromptRequestOrBuilder {
  private UserPromptRequest() {
    lastPromptType_ = "";
  }
  private int bitField0_;
  public static final int CONTEXT_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.RequestContext context_;
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  @Override
  public boolean hasContext() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.RequestContext getContext() {
    return context_ == null ? com.pelsatro.golfpad.proto.RequestContext.getDefaultInstance() : context_;
  }
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  private void setContext(com.pelsatro.golfpad.proto.RequestContext value) {
    value.getClass();
  context_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeContext(com.pelsatro.golfpad.proto.RequestContext value) {
    value.getClass();
  if (context_ != null &&
        context_ != com.pelsatro.golfpad.proto.RequestContext.getDefaultInstance()) {
      context_ =
        com.pelsatro.golfpad.proto.RequestContext.newBuilder(context_).mergeFrom(value).buildPartial();
    } else {
      context_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  private void clearContext() {  context_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int LAST_PROMPT_MS_FIELD_NUMBER = 2;
  private long lastPromptMs_;
  /**
   * <code>optional int64 last_prompt_ms = 2;</code>
   * @return Whether the lastPromptMs field is set.
   */
  @Override
  public boolean hasLastPromptMs() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int64 last_prompt_ms = 2;</code>
   * @return The lastPromptMs.
   */
  @Override
  public long getLastPromptMs() {
    return lastPromptMs_;
  }
  /**
   * <code>optional int64 last_prompt_ms = 2;</code>
   * @param value The lastPromptMs to set.
   */
  private void setLastPromptMs(long value) {
    bitField0_ |= 0x00000002;
    lastPromptMs_ = value;
  }
  /**
   * <code>optional int64 last_prompt_ms = 2;</code>
   */
  private void clearLastPromptMs() {
    bitField0_ = (bitField0_ & ~0x00000002);
    lastPromptMs_ = 0L;
  }

  public static final int LAST_PROMPT_TYPE_FIELD_NUMBER = 3;
  private String lastPromptType_;
  /**
   * <code>optional string last_prompt_type = 3;</code>
   * @return Whether the lastPromptType field is set.
   */
  @Override
  public boolean hasLastPromptType() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string last_prompt_type = 3;</code>
   * @return The lastPromptType.
   */
  @Override
  public String getLastPromptType() {
    return lastPromptType_;
  }
  /**
   * <code>optional string last_prompt_type = 3;</code>
   * @return The bytes for lastPromptType.
   */
  @Override
  public com.google.protobuf.ByteString
      getLastPromptTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(lastPromptType_);
  }
  /**
   * <code>optional string last_prompt_type = 3;</code>
   * @param value The lastPromptType to set.
   */
  private void setLastPromptType(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000004;
    lastPromptType_ = value;
  }
  /**
   * <code>optional string last_prompt_type = 3;</code>
   */
  private void clearLastPromptType() {
    bitField0_ = (bitField0_ & ~0x00000004);
    lastPromptType_ = getDefaultInstance().getLastPromptType();
  }
  /**
   * <code>optional string last_prompt_type = 3;</code>
   * @param value The bytes for lastPromptType to set.
   */
  private void setLastPromptTypeBytes(
      com.google.protobuf.ByteString value) {
    lastPromptType_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int LAST_PROMPT_ACCEPTED_FIELD_NUMBER = 4;
  private boolean lastPromptAccepted_;
  /**
   * <code>optional bool last_prompt_accepted = 4;</code>
   * @return Whether the lastPromptAccepted field is set.
   */
  @Override
  public boolean hasLastPromptAccepted() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional bool last_prompt_accepted = 4;</code>
   * @return The lastPromptAccepted.
   */
  @Override
  public boolean getLastPromptAccepted() {
    return lastPromptAccepted_;
  }
  /**
   * <code>optional bool last_prompt_accepted = 4;</code>
   * @param value The lastPromptAccepted to set.
   */
  private void setLastPromptAccepted(boolean value) {
    bitField0_ |= 0x00000008;
    lastPromptAccepted_ = value;
  }
  /**
   * <code>optional bool last_prompt_accepted = 4;</code>
   */
  private void clearLastPromptAccepted() {
    bitField0_ = (bitField0_ & ~0x00000008);
    lastPromptAccepted_ = false;
  }

  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.UserPromptRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.UserPromptRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UserPromptRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.UserPromptRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UserPromptRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.UserPromptRequest, Builder> implements
      com.pelsatro.golfpad.proto.UserPromptRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.UserPromptRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    @Override
    public boolean hasContext() {
      return instance.hasContext();
    }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.RequestContext getContext() {
      return instance.getContext();
    }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    public Builder setContext(com.pelsatro.golfpad.proto.RequestContext value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
      }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    public Builder setContext(
        com.pelsatro.golfpad.proto.RequestContext.Builder builderForValue) {
      copyOnWrite();
      instance.setContext(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    public Builder mergeContext(com.pelsatro.golfpad.proto.RequestContext value) {
      copyOnWrite();
      instance.mergeContext(value);
      return this;
    }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    public Builder clearContext() {  copyOnWrite();
      instance.clearContext();
      return this;
    }

    /**
     * <code>optional int64 last_prompt_ms = 2;</code>
     * @return Whether the lastPromptMs field is set.
     */
    @Override
    public boolean hasLastPromptMs() {
      return instance.hasLastPromptMs();
    }
    /**
     * <code>optional int64 last_prompt_ms = 2;</code>
     * @return The lastPromptMs.
     */
    @Override
    public long getLastPromptMs() {
      return instance.getLastPromptMs();
    }
    /**
     * <code>optional int64 last_prompt_ms = 2;</code>
     * @param value The lastPromptMs to set.
     * @return This builder for chaining.
     */
    public Builder setLastPromptMs(long value) {
      copyOnWrite();
      instance.setLastPromptMs(value);
      return this;
    }
    /**
     * <code>optional int64 last_prompt_ms = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastPromptMs() {
      copyOnWrite();
      instance.clearLastPromptMs();
      return this;
    }

    /**
     * <code>optional string last_prompt_type = 3;</code>
     * @return Whether the lastPromptType field is set.
     */
    @Override
    public boolean hasLastPromptType() {
      return instance.hasLastPromptType();
    }
    /**
     * <code>optional string last_prompt_type = 3;</code>
     * @return The lastPromptType.
     */
    @Override
    public String getLastPromptType() {
      return instance.getLastPromptType();
    }
    /**
     * <code>optional string last_prompt_type = 3;</code>
     * @return The bytes for lastPromptType.
     */
    @Override
    public com.google.protobuf.ByteString
        getLastPromptTypeBytes() {
      return instance.getLastPromptTypeBytes();
    }
    /**
     * <code>optional string last_prompt_type = 3;</code>
     * @param value The lastPromptType to set.
     * @return This builder for chaining.
     */
    public Builder setLastPromptType(
        String value) {
      copyOnWrite();
      instance.setLastPromptType(value);
      return this;
    }
    /**
     * <code>optional string last_prompt_type = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastPromptType() {
      copyOnWrite();
      instance.clearLastPromptType();
      return this;
    }
    /**
     * <code>optional string last_prompt_type = 3;</code>
     * @param value The bytes for lastPromptType to set.
     * @return This builder for chaining.
     */
    public Builder setLastPromptTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLastPromptTypeBytes(value);
      return this;
    }

    /**
     * <code>optional bool last_prompt_accepted = 4;</code>
     * @return Whether the lastPromptAccepted field is set.
     */
    @Override
    public boolean hasLastPromptAccepted() {
      return instance.hasLastPromptAccepted();
    }
    /**
     * <code>optional bool last_prompt_accepted = 4;</code>
     * @return The lastPromptAccepted.
     */
    @Override
    public boolean getLastPromptAccepted() {
      return instance.getLastPromptAccepted();
    }
    /**
     * <code>optional bool last_prompt_accepted = 4;</code>
     * @param value The lastPromptAccepted to set.
     * @return This builder for chaining.
     */
    public Builder setLastPromptAccepted(boolean value) {
      copyOnWrite();
      instance.setLastPromptAccepted(value);
      return this;
    }
    /**
     * <code>optional bool last_prompt_accepted = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastPromptAccepted() {
      copyOnWrite();
      instance.clearLastPromptAccepted();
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
        return new com.pelsatro.golfpad.proto.UserPromptRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "context_",
            "lastPromptMs_",
            "lastPromptType_",
            "lastPromptAccepted_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1002\u0001\u0003\u1008\u0002\u0004\u1007\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.UserPromptRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.UserPromptRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.UserPromptRequest>(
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


  private static final com.pelsatro.golfpad.proto.UserPromptRequest DEFAULT_INSTANCE;
  static {
    UserPromptRequest defaultInstance = new UserPromptRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UserPromptRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.UserPromptRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UserPromptRequest> PARSER;

  public static com.google.protobuf.Parser<UserPromptRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

