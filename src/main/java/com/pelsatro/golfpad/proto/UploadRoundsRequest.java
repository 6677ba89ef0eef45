package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code UploadRoundsRequest}
 */
public  final class UploadRoundsRequest extends
    com.google.protobuf.GeneratedMessageLite<
        UploadRoundsRequest, UploadRoundsRequest.Builder> implements
    UploadRoundsRequestOrBuilder {
  private UploadRoundsRequest() {
    installId_ = "";
  }
  private int bitField0_;
  public static final int INSTALL_ID_FIELD_NUMBER = 1;
  private java.lang.String installId_;
  /**
   * <code>optional string install_id = 1;</code>
   */
  @java.lang.Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string install_id = 1;</code>
   */
  @java.lang.Override
  public java.lang.String getInstallId() {
    return installId_;
  }
  /**
   * <code>optional string install_id = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  /**
   * <code>optional string install_id = 1;</code>
   */
  private void setInstallId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    installId_ = value;
  }
  /**
   * <code>optional string install_id = 1;</code>
   */
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    installId_ = getDefaultInstance().getInstallId();
  }
  /**
   * <code>optional string install_id = 1;</code>
   */
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int ROUND_LIST_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.RoundList roundList_;
  /**
   * <code>optional RoundList round_list = 2;</code>
   */
  @java.lang.Override
  public boolean hasRoundList() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional RoundList round_list = 2;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.RoundList getRoundList() {
    return roundList_ == null ? com.pelsatro.golfpad.proto.RoundList.getDefaultInstance() : roundList_;
  }
  /**
   * <code>optional RoundList round_list = 2;</code>
   */
  private void setRoundList(com.pelsatro.golfpad.proto.RoundList value) {
    value.getClass();
    roundList_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional RoundList round_list = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeRoundList(com.pelsatro.golfpad.proto.RoundList value) {
    value.getClass();
    if (roundList_ != null &&
        roundList_ != com.pelsatro.golfpad.proto.RoundList.getDefaultInstance()) {
      roundList_ =
        com.pelsatro.golfpad.proto.RoundList.newBuilder(roundList_).mergeFrom(value).buildPartial();
    } else {
      roundList_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional RoundList round_list = 2;</code>
   */
  private void clearRoundList() {  roundList_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int CONTEXT_FIELD_NUMBER = 3;
  private com.pelsatro.golfpad.proto.RequestContext context_;
  /**
   * <code>optional RequestContext context = 3;</code>
   */
  @java.lang.Override
  public boolean hasContext() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional RequestContext context = 3;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.RequestContext getContext() {
    return context_ == null ? com.pelsatro.golfpad.proto.RequestContext.getDefaultInstance() : context_;
  }
  /**
   * <code>optional RequestContext context = 3;</code>
   */
  private void setContext(com.pelsatro.golfpad.proto.RequestContext value) {
    value.getClass();
    context_ = value;
    bitField0_ |= 0x00000004;
    }
  /**
   * <code>optional RequestContext context = 3;</code>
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
    bitField0_ |= 0x00000004;
  }
  /**
   * <code>optional RequestContext context = 3;</code>
   */
  private void clearContext() {  context_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static final int ALLOW_LIVE_ROUND_UPDATE_FIELD_NUMBER = 4;
  private boolean allowLiveRoundUpdate_;
  /**
   * <code>optional bool allow_live_round_update = 4;</code>
   */
  @java.lang.Override
  public boolean hasAllowLiveRoundUpdate() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional bool allow_live_round_update = 4;</code>
   */
  @java.lang.Override
  public boolean getAllowLiveRoundUpdate() {
    return allowLiveRoundUpdate_;
  }
  /**
   * <code>optional bool allow_live_round_update = 4;</code>
   */
  private void setAllowLiveRoundUpdate(boolean value) {
    bitField0_ |= 0x00000008;
    allowLiveRoundUpdate_ = value;
  }
  /**
   * <code>optional bool allow_live_round_update = 4;</code>
   */
  private void clearAllowLiveRoundUpdate() {
    bitField0_ = (bitField0_ & ~0x00000008);
    allowLiveRoundUpdate_ = false;
  }

  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.UploadRoundsRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UploadRoundsRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.UploadRoundsRequest, Builder> implements
      com.pelsatro.golfpad.proto.UploadRoundsRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.UploadRoundsRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>optional string install_id = 1;</code>
     */
    @java.lang.Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    /**
     * <code>optional string install_id = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getInstallId() {
      return instance.getInstallId();
    }
    /**
     * <code>optional string install_id = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    /**
     * <code>optional string install_id = 1;</code>
     */
    public Builder setInstallId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInstallId(value);
      return this;
    }
    /**
     * <code>optional string install_id = 1;</code>
     */
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    /**
     * <code>optional string install_id = 1;</code>
     */
    public Builder setInstallIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInstallIdBytes(value);
      return this;
    }

    /**
     * <code>optional RoundList round_list = 2;</code>
     */
    @java.lang.Override
    public boolean hasRoundList() {
      return instance.hasRoundList();
    }
    /**
     * <code>optional RoundList round_list = 2;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.RoundList getRoundList() {
      return instance.getRoundList();
    }
    /**
     * <code>optional RoundList round_list = 2;</code>
     */
    public Builder setRoundList(com.pelsatro.golfpad.proto.RoundList value) {
      copyOnWrite();
      instance.setRoundList(value);
      return this;
      }
    /**
     * <code>optional RoundList round_list = 2;</code>
     */
    public Builder setRoundList(
        com.pelsatro.golfpad.proto.RoundList.Builder builderForValue) {
      copyOnWrite();
      instance.setRoundList(builderForValue.build());
      return this;
    }
    /**
     * <code>optional RoundList round_list = 2;</code>
     */
    public Builder mergeRoundList(com.pelsatro.golfpad.proto.RoundList value) {
      copyOnWrite();
      instance.mergeRoundList(value);
      return this;
    }
    /**
     * <code>optional RoundList round_list = 2;</code>
     */
    public Builder clearRoundList() {  copyOnWrite();
      instance.clearRoundList();
      return this;
    }

    /**
     * <code>optional RequestContext context = 3;</code>
     */
    @java.lang.Override
    public boolean hasContext() {
      return instance.hasContext();
    }
    /**
     * <code>optional RequestContext context = 3;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.RequestContext getContext() {
      return instance.getContext();
    }
    /**
     * <code>optional RequestContext context = 3;</code>
     */
    public Builder setContext(com.pelsatro.golfpad.proto.RequestContext value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
      }
    /**
     * <code>optional RequestContext context = 3;</code>
     */
    public Builder setContext(
        com.pelsatro.golfpad.proto.RequestContext.Builder builderForValue) {
      copyOnWrite();
      instance.setContext(builderForValue.build());
      return this;
    }
    /**
     * <code>optional RequestContext context = 3;</code>
     */
    public Builder mergeContext(com.pelsatro.golfpad.proto.RequestContext value) {
      copyOnWrite();
      instance.mergeContext(value);
      return this;
    }
    /**
     * <code>optional RequestContext context = 3;</code>
     */
    public Builder clearContext() {  copyOnWrite();
      instance.clearContext();
      return this;
    }

    /**
     * <code>optional bool allow_live_round_update = 4;</code>
     */
    @java.lang.Override
    public boolean hasAllowLiveRoundUpdate() {
      return instance.hasAllowLiveRoundUpdate();
    }
    /**
     * <code>optional bool allow_live_round_update = 4;</code>
     */
    @java.lang.Override
    public boolean getAllowLiveRoundUpdate() {
      return instance.getAllowLiveRoundUpdate();
    }
    /**
     * <code>optional bool allow_live_round_update = 4;</code>
     */
    public Builder setAllowLiveRoundUpdate(boolean value) {
      copyOnWrite();
      instance.setAllowLiveRoundUpdate(value);
      return this;
    }
    /**
     * <code>optional bool allow_live_round_update = 4;</code>
     */
    public Builder clearAllowLiveRoundUpdate() {
      copyOnWrite();
      instance.clearAllowLiveRoundUpdate();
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
        return new com.pelsatro.golfpad.proto.UploadRoundsRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "installId_",
            "roundList_",
            "context_",
            "allowLiveRoundUpdate_",
          };
          java.lang.String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1009\u0001\u0003\u1009\u0002\u0004\u1007\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.UploadRoundsRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.UploadRoundsRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.UploadRoundsRequest>(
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


  private static final com.pelsatro.golfpad.proto.UploadRoundsRequest DEFAULT_INSTANCE;
  static {
    UploadRoundsRequest defaultInstance = new UploadRoundsRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UploadRoundsRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.UploadRoundsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UploadRoundsRequest> PARSER;

  public static com.google.protobuf.Parser<UploadRoundsRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
