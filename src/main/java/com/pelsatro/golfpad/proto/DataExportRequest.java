package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code DataExportRequest}
 */
public  final class DataExportRequest extends
    com.google.protobuf.GeneratedMessageLite<
        DataExportRequest, DataExportRequest.Builder> implements
    DataExportRequestOrBuilder {
  private DataExportRequest() {
    iid_ = "";
    email_ = "";
    roundsOnly_ = true;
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

  public static final int IID_FIELD_NUMBER = 2;
  private String iid_;
  /**
   * <code>optional string iid = 2;</code>
   * @return Whether the iid field is set.
   */
  @Override
  public boolean hasIid() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string iid = 2;</code>
   * @return The iid.
   */
  @Override
  public String getIid() {
    return iid_;
  }
  /**
   * <code>optional string iid = 2;</code>
   * @return The bytes for iid.
   */
  @Override
  public com.google.protobuf.ByteString
      getIidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(iid_);
  }
  /**
   * <code>optional string iid = 2;</code>
   * @param value The iid to set.
   */
  private void setIid(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000002;
    iid_ = value;
  }
  /**
   * <code>optional string iid = 2;</code>
   */
  private void clearIid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    iid_ = getDefaultInstance().getIid();
  }
  /**
   * <code>optional string iid = 2;</code>
   * @param value The bytes for iid to set.
   */
  private void setIidBytes(
      com.google.protobuf.ByteString value) {
    iid_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int EMAIL_FIELD_NUMBER = 3;
  private String email_;
  /**
   * <code>optional string email = 3;</code>
   * @return Whether the email field is set.
   */
  @Override
  public boolean hasEmail() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string email = 3;</code>
   * @return The email.
   */
  @Override
  public String getEmail() {
    return email_;
  }
  /**
   * <code>optional string email = 3;</code>
   * @return The bytes for email.
   */
  @Override
  public com.google.protobuf.ByteString
      getEmailBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(email_);
  }
  /**
   * <code>optional string email = 3;</code>
   * @param value The email to set.
   */
  private void setEmail(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000004;
    email_ = value;
  }
  /**
   * <code>optional string email = 3;</code>
   */
  private void clearEmail() {
    bitField0_ = (bitField0_ & ~0x00000004);
    email_ = getDefaultInstance().getEmail();
  }
  /**
   * <code>optional string email = 3;</code>
   * @param value The bytes for email to set.
   */
  private void setEmailBytes(
      com.google.protobuf.ByteString value) {
    email_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int ROUNDS_ONLY_FIELD_NUMBER = 4;
  private boolean roundsOnly_;
  /**
   * <code>optional bool rounds_only = 4 [default = true];</code>
   * @return Whether the roundsOnly field is set.
   */
  @Override
  public boolean hasRoundsOnly() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional bool rounds_only = 4 [default = true];</code>
   * @return The roundsOnly.
   */
  @Override
  public boolean getRoundsOnly() {
    return roundsOnly_;
  }
  /**
   * <code>optional bool rounds_only = 4 [default = true];</code>
   * @param value The roundsOnly to set.
   */
  private void setRoundsOnly(boolean value) {
    bitField0_ |= 0x00000008;
    roundsOnly_ = value;
  }
  /**
   * <code>optional bool rounds_only = 4 [default = true];</code>
   */
  private void clearRoundsOnly() {
    bitField0_ = (bitField0_ & ~0x00000008);
    roundsOnly_ = true;
  }

  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.DataExportRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.DataExportRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.DataExportRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.DataExportRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code DataExportRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.DataExportRequest, Builder> implements
      com.pelsatro.golfpad.proto.DataExportRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.DataExportRequest.newBuilder()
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
     * <code>optional string iid = 2;</code>
     * @return Whether the iid field is set.
     */
    @Override
    public boolean hasIid() {
      return instance.hasIid();
    }
    /**
     * <code>optional string iid = 2;</code>
     * @return The iid.
     */
    @Override
    public String getIid() {
      return instance.getIid();
    }
    /**
     * <code>optional string iid = 2;</code>
     * @return The bytes for iid.
     */
    @Override
    public com.google.protobuf.ByteString
        getIidBytes() {
      return instance.getIidBytes();
    }
    /**
     * <code>optional string iid = 2;</code>
     * @param value The iid to set.
     * @return This builder for chaining.
     */
    public Builder setIid(
        String value) {
      copyOnWrite();
      instance.setIid(value);
      return this;
    }
    /**
     * <code>optional string iid = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearIid() {
      copyOnWrite();
      instance.clearIid();
      return this;
    }
    /**
     * <code>optional string iid = 2;</code>
     * @param value The bytes for iid to set.
     * @return This builder for chaining.
     */
    public Builder setIidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIidBytes(value);
      return this;
    }

    /**
     * <code>optional string email = 3;</code>
     * @return Whether the email field is set.
     */
    @Override
    public boolean hasEmail() {
      return instance.hasEmail();
    }
    /**
     * <code>optional string email = 3;</code>
     * @return The email.
     */
    @Override
    public String getEmail() {
      return instance.getEmail();
    }
    /**
     * <code>optional string email = 3;</code>
     * @return The bytes for email.
     */
    @Override
    public com.google.protobuf.ByteString
        getEmailBytes() {
      return instance.getEmailBytes();
    }
    /**
     * <code>optional string email = 3;</code>
     * @param value The email to set.
     * @return This builder for chaining.
     */
    public Builder setEmail(
        String value) {
      copyOnWrite();
      instance.setEmail(value);
      return this;
    }
    /**
     * <code>optional string email = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearEmail() {
      copyOnWrite();
      instance.clearEmail();
      return this;
    }
    /**
     * <code>optional string email = 3;</code>
     * @param value The bytes for email to set.
     * @return This builder for chaining.
     */
    public Builder setEmailBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEmailBytes(value);
      return this;
    }

    /**
     * <code>optional bool rounds_only = 4 [default = true];</code>
     * @return Whether the roundsOnly field is set.
     */
    @Override
    public boolean hasRoundsOnly() {
      return instance.hasRoundsOnly();
    }
    /**
     * <code>optional bool rounds_only = 4 [default = true];</code>
     * @return The roundsOnly.
     */
    @Override
    public boolean getRoundsOnly() {
      return instance.getRoundsOnly();
    }
    /**
     * <code>optional bool rounds_only = 4 [default = true];</code>
     * @param value The roundsOnly to set.
     * @return This builder for chaining.
     */
    public Builder setRoundsOnly(boolean value) {
      copyOnWrite();
      instance.setRoundsOnly(value);
      return this;
    }
    /**
     * <code>optional bool rounds_only = 4 [default = true];</code>
     * @return This builder for chaining.
     */
    public Builder clearRoundsOnly() {
      copyOnWrite();
      instance.clearRoundsOnly();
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
        return new com.pelsatro.golfpad.proto.DataExportRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "context_",
            "iid_",
            "email_",
            "roundsOnly_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1008\u0001\u0003\u1008\u0002\u0004\u1007\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.DataExportRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.DataExportRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.DataExportRequest>(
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


  private static final com.pelsatro.golfpad.proto.DataExportRequest DEFAULT_INSTANCE;
  static {
    DataExportRequest defaultInstance = new DataExportRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DataExportRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.DataExportRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DataExportRequest> PARSER;

  public static com.google.protobuf.Parser<DataExportRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

