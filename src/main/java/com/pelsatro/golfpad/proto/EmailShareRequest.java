package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code EmailShareRequest}
 */
public  final class EmailShareRequest extends
    com.google.protobuf.GeneratedMessageLite<
        EmailShareRequest, EmailShareRequest.Builder> implements
    EmailShareRequestOrBuilder {
  private EmailShareRequest() {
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

  public static final int CONFIG_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.SharingConfig config_;
  /**
   * <code>optional .SharingConfig config = 2;</code>
   */
  @Override
  public boolean hasConfig() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .SharingConfig config = 2;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.SharingConfig getConfig() {
    return config_ == null ? com.pelsatro.golfpad.proto.SharingConfig.getDefaultInstance() : config_;
  }
  /**
   * <code>optional .SharingConfig config = 2;</code>
   */
  private void setConfig(com.pelsatro.golfpad.proto.SharingConfig value) {
    value.getClass();
  config_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional .SharingConfig config = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeConfig(com.pelsatro.golfpad.proto.SharingConfig value) {
    value.getClass();
  if (config_ != null &&
        config_ != com.pelsatro.golfpad.proto.SharingConfig.getDefaultInstance()) {
      config_ =
        com.pelsatro.golfpad.proto.SharingConfig.newBuilder(config_).mergeFrom(value).buildPartial();
    } else {
      config_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .SharingConfig config = 2;</code>
   */
  private void clearConfig() {  config_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int ROUND_FIELD_NUMBER = 4;
  private com.pelsatro.golfpad.proto.Round round_;
  /**
   * <code>optional .Round round = 4;</code>
   */
  @Override
  public boolean hasRound() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional .Round round = 4;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.Round getRound() {
    return round_ == null ? com.pelsatro.golfpad.proto.Round.getDefaultInstance() : round_;
  }
  /**
   * <code>optional .Round round = 4;</code>
   */
  private void setRound(com.pelsatro.golfpad.proto.Round value) {
    value.getClass();
  round_ = value;
    bitField0_ |= 0x00000004;
    }
  /**
   * <code>optional .Round round = 4;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeRound(com.pelsatro.golfpad.proto.Round value) {
    value.getClass();
  if (round_ != null &&
        round_ != com.pelsatro.golfpad.proto.Round.getDefaultInstance()) {
      round_ =
        com.pelsatro.golfpad.proto.Round.newBuilder(round_).mergeFrom(value).buildPartial();
    } else {
      round_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  /**
   * <code>optional .Round round = 4;</code>
   */
  private void clearRound() {  round_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.EmailShareRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.EmailShareRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.EmailShareRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.EmailShareRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code EmailShareRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.EmailShareRequest, Builder> implements
      com.pelsatro.golfpad.proto.EmailShareRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.EmailShareRequest.newBuilder()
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
     * <code>optional .SharingConfig config = 2;</code>
     */
    @Override
    public boolean hasConfig() {
      return instance.hasConfig();
    }
    /**
     * <code>optional .SharingConfig config = 2;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.SharingConfig getConfig() {
      return instance.getConfig();
    }
    /**
     * <code>optional .SharingConfig config = 2;</code>
     */
    public Builder setConfig(com.pelsatro.golfpad.proto.SharingConfig value) {
      copyOnWrite();
      instance.setConfig(value);
      return this;
      }
    /**
     * <code>optional .SharingConfig config = 2;</code>
     */
    public Builder setConfig(
        com.pelsatro.golfpad.proto.SharingConfig.Builder builderForValue) {
      copyOnWrite();
      instance.setConfig(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .SharingConfig config = 2;</code>
     */
    public Builder mergeConfig(com.pelsatro.golfpad.proto.SharingConfig value) {
      copyOnWrite();
      instance.mergeConfig(value);
      return this;
    }
    /**
     * <code>optional .SharingConfig config = 2;</code>
     */
    public Builder clearConfig() {  copyOnWrite();
      instance.clearConfig();
      return this;
    }

    /**
     * <code>optional .Round round = 4;</code>
     */
    @Override
    public boolean hasRound() {
      return instance.hasRound();
    }
    /**
     * <code>optional .Round round = 4;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.Round getRound() {
      return instance.getRound();
    }
    /**
     * <code>optional .Round round = 4;</code>
     */
    public Builder setRound(com.pelsatro.golfpad.proto.Round value) {
      copyOnWrite();
      instance.setRound(value);
      return this;
      }
    /**
     * <code>optional .Round round = 4;</code>
     */
    public Builder setRound(
        com.pelsatro.golfpad.proto.Round.Builder builderForValue) {
      copyOnWrite();
      instance.setRound(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .Round round = 4;</code>
     */
    public Builder mergeRound(com.pelsatro.golfpad.proto.Round value) {
      copyOnWrite();
      instance.mergeRound(value);
      return this;
    }
    /**
     * <code>optional .Round round = 4;</code>
     */
    public Builder clearRound() {  copyOnWrite();
      instance.clearRound();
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
        return new com.pelsatro.golfpad.proto.EmailShareRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "context_",
            "config_",
            "round_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0004\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1009\u0001\u0004\u1009\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.EmailShareRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.EmailShareRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.EmailShareRequest>(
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


  private static final com.pelsatro.golfpad.proto.EmailShareRequest DEFAULT_INSTANCE;
  static {
    EmailShareRequest defaultInstance = new EmailShareRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      EmailShareRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.EmailShareRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EmailShareRequest> PARSER;

  public static com.google.protobuf.Parser<EmailShareRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

