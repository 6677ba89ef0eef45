package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code FirebaseTokenRequest}
 */
public  final class FirebaseTokenRequest extends
    com.google.protobuf.GeneratedMessageLite<
        FirebaseTokenRequest, FirebaseTokenRequest.Builder> implements
    FirebaseTokenRequestOrBuilder {
  private FirebaseTokenRequest() {
    installId_ = "";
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

  public static final int INSTALL_ID_FIELD_NUMBER = 2;
  private String installId_;
  /**
   * <code>optional string install_id = 2;</code>
   * @return Whether the installId field is set.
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
  public String getInstallId() {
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
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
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

  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.FirebaseTokenRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code FirebaseTokenRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.FirebaseTokenRequest, Builder> implements
      com.pelsatro.golfpad.proto.FirebaseTokenRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.FirebaseTokenRequest.newBuilder()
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
     * <code>optional string install_id = 2;</code>
     * @return Whether the installId field is set.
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
    public String getInstallId() {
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
        String value) {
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

  }
  @Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.FirebaseTokenRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "context_",
            "installId_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1008\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.FirebaseTokenRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.FirebaseTokenRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.FirebaseTokenRequest>(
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


  private static final com.pelsatro.golfpad.proto.FirebaseTokenRequest DEFAULT_INSTANCE;
  static {
    FirebaseTokenRequest defaultInstance = new FirebaseTokenRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      FirebaseTokenRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.FirebaseTokenRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FirebaseTokenRequest> PARSER;

  public static com.google.protobuf.Parser<FirebaseTokenRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

