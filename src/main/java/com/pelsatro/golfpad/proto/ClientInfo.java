package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code ClientInfo}
 */
public  final class ClientInfo extends
    com.google.protobuf.GeneratedMessageLite<
        ClientInfo, ClientInfo.Builder> implements
    ClientInfoOrBuilder {
  private ClientInfo() {
    ip_ = "";
    userAgent_ = "";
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

  public static final int IP_FIELD_NUMBER = 2;
  private String ip_;
  /**
   * <code>optional string ip = 2;</code>
   * @return Whether the ip field is set.
   */
  @Override
  public boolean hasIp() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string ip = 2;</code>
   * @return The ip.
   */
  @Override
  public String getIp() {
    return ip_;
  }
  /**
   * <code>optional string ip = 2;</code>
   * @return The bytes for ip.
   */
  @Override
  public com.google.protobuf.ByteString
      getIpBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ip_);
  }
  /**
   * <code>optional string ip = 2;</code>
   * @param value The ip to set.
   */
  private void setIp(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000002;
    ip_ = value;
  }
  /**
   * <code>optional string ip = 2;</code>
   */
  private void clearIp() {
    bitField0_ = (bitField0_ & ~0x00000002);
    ip_ = getDefaultInstance().getIp();
  }
  /**
   * <code>optional string ip = 2;</code>
   * @param value The bytes for ip to set.
   */
  private void setIpBytes(
      com.google.protobuf.ByteString value) {
    ip_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int USER_AGENT_FIELD_NUMBER = 3;
  private String userAgent_;
  /**
   * <code>optional string user_agent = 3;</code>
   * @return Whether the userAgent field is set.
   */
  @Override
  public boolean hasUserAgent() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string user_agent = 3;</code>
   * @return The userAgent.
   */
  @Override
  public String getUserAgent() {
    return userAgent_;
  }
  /**
   * <code>optional string user_agent = 3;</code>
   * @return The bytes for userAgent.
   */
  @Override
  public com.google.protobuf.ByteString
      getUserAgentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userAgent_);
  }
  /**
   * <code>optional string user_agent = 3;</code>
   * @param value The userAgent to set.
   */
  private void setUserAgent(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000004;
    userAgent_ = value;
  }
  /**
   * <code>optional string user_agent = 3;</code>
   */
  private void clearUserAgent() {
    bitField0_ = (bitField0_ & ~0x00000004);
    userAgent_ = getDefaultInstance().getUserAgent();
  }
  /**
   * <code>optional string user_agent = 3;</code>
   * @param value The bytes for userAgent to set.
   */
  private void setUserAgentBytes(
      com.google.protobuf.ByteString value) {
    userAgent_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 4;
  private long timestamp_;
  /**
   * <code>optional int64 timestamp = 4;</code>
   * @return Whether the timestamp field is set.
   */
  @Override
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional int64 timestamp = 4;</code>
   * @return The timestamp.
   */
  @Override
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * <code>optional int64 timestamp = 4;</code>
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {
    bitField0_ |= 0x00000008;
    timestamp_ = value;
  }
  /**
   * <code>optional int64 timestamp = 4;</code>
   */
  private void clearTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000008);
    timestamp_ = 0L;
  }

  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.ClientInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.ClientInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ClientInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.ClientInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ClientInfo}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.ClientInfo, Builder> implements
      com.pelsatro.golfpad.proto.ClientInfoOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ClientInfo.newBuilder()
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
     * <code>optional string ip = 2;</code>
     * @return Whether the ip field is set.
     */
    @Override
    public boolean hasIp() {
      return instance.hasIp();
    }
    /**
     * <code>optional string ip = 2;</code>
     * @return The ip.
     */
    @Override
    public String getIp() {
      return instance.getIp();
    }
    /**
     * <code>optional string ip = 2;</code>
     * @return The bytes for ip.
     */
    @Override
    public com.google.protobuf.ByteString
        getIpBytes() {
      return instance.getIpBytes();
    }
    /**
     * <code>optional string ip = 2;</code>
     * @param value The ip to set.
     * @return This builder for chaining.
     */
    public Builder setIp(
        String value) {
      copyOnWrite();
      instance.setIp(value);
      return this;
    }
    /**
     * <code>optional string ip = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearIp() {
      copyOnWrite();
      instance.clearIp();
      return this;
    }
    /**
     * <code>optional string ip = 2;</code>
     * @param value The bytes for ip to set.
     * @return This builder for chaining.
     */
    public Builder setIpBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIpBytes(value);
      return this;
    }

    /**
     * <code>optional string user_agent = 3;</code>
     * @return Whether the userAgent field is set.
     */
    @Override
    public boolean hasUserAgent() {
      return instance.hasUserAgent();
    }
    /**
     * <code>optional string user_agent = 3;</code>
     * @return The userAgent.
     */
    @Override
    public String getUserAgent() {
      return instance.getUserAgent();
    }
    /**
     * <code>optional string user_agent = 3;</code>
     * @return The bytes for userAgent.
     */
    @Override
    public com.google.protobuf.ByteString
        getUserAgentBytes() {
      return instance.getUserAgentBytes();
    }
    /**
     * <code>optional string user_agent = 3;</code>
     * @param value The userAgent to set.
     * @return This builder for chaining.
     */
    public Builder setUserAgent(
        String value) {
      copyOnWrite();
      instance.setUserAgent(value);
      return this;
    }
    /**
     * <code>optional string user_agent = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserAgent() {
      copyOnWrite();
      instance.clearUserAgent();
      return this;
    }
    /**
     * <code>optional string user_agent = 3;</code>
     * @param value The bytes for userAgent to set.
     * @return This builder for chaining.
     */
    public Builder setUserAgentBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserAgentBytes(value);
      return this;
    }

    /**
     * <code>optional int64 timestamp = 4;</code>
     * @return Whether the timestamp field is set.
     */
    @Override
    public boolean hasTimestamp() {
      return instance.hasTimestamp();
    }
    /**
     * <code>optional int64 timestamp = 4;</code>
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    /**
     * <code>optional int64 timestamp = 4;</code>
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    /**
     * <code>optional int64 timestamp = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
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
        return new com.pelsatro.golfpad.proto.ClientInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "context_",
            "ip_",
            "userAgent_",
            "timestamp_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1008\u0001\u0003\u1008\u0002\u0004\u1002\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ClientInfo> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ClientInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ClientInfo>(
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


  private static final com.pelsatro.golfpad.proto.ClientInfo DEFAULT_INSTANCE;
  static {
    ClientInfo defaultInstance = new ClientInfo();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ClientInfo.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.ClientInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ClientInfo> PARSER;

  public static com.google.protobuf.Parser<ClientInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

