package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class InstallState extends
    GeneratedMessageLite<InstallState, InstallState.Builder> implements
    InstallStateOrBuilder {
  private InstallState() {
    installId_ = "";
    loginId_ = "";
    loginUserInfo_ = "";
    round_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int INSTALL_ID_FIELD_NUMBER = 1;
  private java.lang.String installId_;
  /**
   * <code>optional string install_id = 1;</code>
   * @return Whether the installId field is set.
   */
  @java.lang.Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string install_id = 1;</code>
   * @return The installId.
   */
  @java.lang.Override
  public java.lang.String getInstallId() {
    return installId_;
  }
  /**
   * <code>optional string install_id = 1;</code>
   * @return The bytes for installId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  /**
   * <code>optional string install_id = 1;</code>
   * @param value The installId to set.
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
   * @param value The bytes for installId to set.
   */
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int CLIENT_INFO_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.ClientInfo clientInfo_;
  /**
   * <code>optional ClientInfo client_info = 2;</code>
   */
  @java.lang.Override
  public boolean hasClientInfo() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional ClientInfo client_info = 2;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.ClientInfo getClientInfo() {
    return clientInfo_ == null ? com.pelsatro.golfpad.proto.ClientInfo.getDefaultInstance() : clientInfo_;
  }
  /**
   * <code>optional ClientInfo client_info = 2;</code>
   */
  private void setClientInfo(com.pelsatro.golfpad.proto.ClientInfo value) {
    value.getClass();
  clientInfo_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional ClientInfo client_info = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeClientInfo(com.pelsatro.golfpad.proto.ClientInfo value) {
    value.getClass();
  if (clientInfo_ != null &&
        clientInfo_ != com.pelsatro.golfpad.proto.ClientInfo.getDefaultInstance()) {
      clientInfo_ =
        com.pelsatro.golfpad.proto.ClientInfo.newBuilder(clientInfo_).mergeFrom(value).buildPartial();
    } else {
      clientInfo_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional ClientInfo client_info = 2;</code>
   */
  private void clearClientInfo() {  clientInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int LOGIN_ID_FIELD_NUMBER = 4;
  private java.lang.String loginId_;
  /**
   * <code>optional string login_id = 4;</code>
   * @return Whether the loginId field is set.
   */
  @java.lang.Override
  public boolean hasLoginId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string login_id = 4;</code>
   * @return The loginId.
   */
  @java.lang.Override
  public java.lang.String getLoginId() {
    return loginId_;
  }
  /**
   * <code>optional string login_id = 4;</code>
   * @return The bytes for loginId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLoginIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(loginId_);
  }
  /**
   * <code>optional string login_id = 4;</code>
   * @param value The loginId to set.
   */
  private void setLoginId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000004;
    loginId_ = value;
  }
  /**
   * <code>optional string login_id = 4;</code>
   */
  private void clearLoginId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    loginId_ = getDefaultInstance().getLoginId();
  }
  /**
   * <code>optional string login_id = 4;</code>
   * @param value The bytes for loginId to set.
   */
  private void setLoginIdBytes(
      com.google.protobuf.ByteString value) {
    loginId_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int LOGIN_USER_INFO_FIELD_NUMBER = 5;
  private java.lang.String loginUserInfo_;
  /**
   * <code>optional string login_user_info = 5;</code>
   * @return Whether the loginUserInfo field is set.
   */
  @java.lang.Override
  public boolean hasLoginUserInfo() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string login_user_info = 5;</code>
   * @return The loginUserInfo.
   */
  @java.lang.Override
  public java.lang.String getLoginUserInfo() {
    return loginUserInfo_;
  }
  /**
   * <code>optional string login_user_info = 5;</code>
   * @return The bytes for loginUserInfo.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLoginUserInfoBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(loginUserInfo_);
  }
  /**
   * <code>optional string login_user_info = 5;</code>
   * @param value The loginUserInfo to set.
   */
  private void setLoginUserInfo(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000008;
    loginUserInfo_ = value;
  }
  /**
   * <code>optional string login_user_info = 5;</code>
   */
  private void clearLoginUserInfo() {
    bitField0_ = (bitField0_ & ~0x00000008);
    loginUserInfo_ = getDefaultInstance().getLoginUserInfo();
  }
  /**
   * <code>optional string login_user_info = 5;</code>
   * @param value The bytes for loginUserInfo to set.
   */
  private void setLoginUserInfoBytes(
      com.google.protobuf.ByteString value) {
    loginUserInfo_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int ROUND_FIELD_NUMBER = 6;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Round> round_;
  /**
   * <code>repeated Round round = 6;</code>
   */
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.Round> getRoundList() {
    return round_;
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.RoundOrBuilder> 
      getRoundOrBuilderList() {
    return round_;
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  @java.lang.Override
  public int getRoundCount() {
    return round_.size();
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Round getRound(int index) {
    return round_.get(index);
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  public com.pelsatro.golfpad.proto.RoundOrBuilder getRoundOrBuilder(
      int index) {
    return round_.get(index);
  }
  private void ensureRoundIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Round> tmp = round_;
    if (!tmp.isModifiable()) {
      round_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated Round round = 6;</code>
   */
  private void setRound(
      int index, com.pelsatro.golfpad.proto.Round value) {
    value.getClass();
  ensureRoundIsMutable();
    round_.set(index, value);
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  private void addRound(com.pelsatro.golfpad.proto.Round value) {
    value.getClass();
  ensureRoundIsMutable();
    round_.add(value);
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  private void addRound(
      int index, com.pelsatro.golfpad.proto.Round value) {
    value.getClass();
  ensureRoundIsMutable();
    round_.add(index, value);
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  private void addAllRound(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Round> values) {
    ensureRoundIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, round_);
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  private void clearRound() {
    round_ = emptyProtobufList();
  }
  /**
   * <code>repeated Round round = 6;</code>
   */
  private void removeRound(int index) {
    ensureRoundIsMutable();
    round_.remove(index);
  }

  public static InstallState parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InstallState parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InstallState parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InstallState parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InstallState parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InstallState parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InstallState parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static InstallState parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static InstallState parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static InstallState parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static InstallState parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static InstallState parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(InstallState prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code InstallState}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        InstallState, Builder> implements
      InstallStateOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.InstallState.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string install_id = 1;</code>
     * @return Whether the installId field is set.
     */
    @java.lang.Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    /**
     * <code>optional string install_id = 1;</code>
     * @return The installId.
     */
    @java.lang.Override
    public java.lang.String getInstallId() {
      return instance.getInstallId();
    }
    /**
     * <code>optional string install_id = 1;</code>
     * @return The bytes for installId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    /**
     * <code>optional string install_id = 1;</code>
     * @param value The installId to set.
     * @return This builder for chaining.
     */
    public Builder setInstallId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInstallId(value);
      return this;
    }
    /**
     * <code>optional string install_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    /**
     * <code>optional string install_id = 1;</code>
     * @param value The bytes for installId to set.
     * @return This builder for chaining.
     */
    public Builder setInstallIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInstallIdBytes(value);
      return this;
    }

    /**
     * <code>optional ClientInfo client_info = 2;</code>
     */
    @java.lang.Override
    public boolean hasClientInfo() {
      return instance.hasClientInfo();
    }
    /**
     * <code>optional ClientInfo client_info = 2;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.ClientInfo getClientInfo() {
      return instance.getClientInfo();
    }
    /**
     * <code>optional ClientInfo client_info = 2;</code>
     */
    public Builder setClientInfo(com.pelsatro.golfpad.proto.ClientInfo value) {
      copyOnWrite();
      instance.setClientInfo(value);
      return this;
      }
    /**
     * <code>optional ClientInfo client_info = 2;</code>
     */
    public Builder setClientInfo(
        com.pelsatro.golfpad.proto.ClientInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setClientInfo(builderForValue.build());
      return this;
    }
    /**
     * <code>optional ClientInfo client_info = 2;</code>
     */
    public Builder mergeClientInfo(com.pelsatro.golfpad.proto.ClientInfo value) {
      copyOnWrite();
      instance.mergeClientInfo(value);
      return this;
    }
    /**
     * <code>optional ClientInfo client_info = 2;</code>
     */
    public Builder clearClientInfo() {  copyOnWrite();
      instance.clearClientInfo();
      return this;
    }

    /**
     * <code>optional string login_id = 4;</code>
     * @return Whether the loginId field is set.
     */
    @java.lang.Override
    public boolean hasLoginId() {
      return instance.hasLoginId();
    }
    /**
     * <code>optional string login_id = 4;</code>
     * @return The loginId.
     */
    @java.lang.Override
    public java.lang.String getLoginId() {
      return instance.getLoginId();
    }
    /**
     * <code>optional string login_id = 4;</code>
     * @return The bytes for loginId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLoginIdBytes() {
      return instance.getLoginIdBytes();
    }
    /**
     * <code>optional string login_id = 4;</code>
     * @param value The loginId to set.
     * @return This builder for chaining.
     */
    public Builder setLoginId(
        java.lang.String value) {
      copyOnWrite();
      instance.setLoginId(value);
      return this;
    }
    /**
     * <code>optional string login_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearLoginId() {
      copyOnWrite();
      instance.clearLoginId();
      return this;
    }
    /**
     * <code>optional string login_id = 4;</code>
     * @param value The bytes for loginId to set.
     * @return This builder for chaining.
     */
    public Builder setLoginIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLoginIdBytes(value);
      return this;
    }

    /**
     * <code>optional string login_user_info = 5;</code>
     * @return Whether the loginUserInfo field is set.
     */
    @java.lang.Override
    public boolean hasLoginUserInfo() {
      return instance.hasLoginUserInfo();
    }
    /**
     * <code>optional string login_user_info = 5;</code>
     * @return The loginUserInfo.
     */
    @java.lang.Override
    public java.lang.String getLoginUserInfo() {
      return instance.getLoginUserInfo();
    }
    /**
     * <code>optional string login_user_info = 5;</code>
     * @return The bytes for loginUserInfo.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLoginUserInfoBytes() {
      return instance.getLoginUserInfoBytes();
    }
    /**
     * <code>optional string login_user_info = 5;</code>
     * @param value The loginUserInfo to set.
     * @return This builder for chaining.
     */
    public Builder setLoginUserInfo(
        java.lang.String value) {
      copyOnWrite();
      instance.setLoginUserInfo(value);
      return this;
    }
    /**
     * <code>optional string login_user_info = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearLoginUserInfo() {
      copyOnWrite();
      instance.clearLoginUserInfo();
      return this;
    }
    /**
     * <code>optional string login_user_info = 5;</code>
     * @param value The bytes for loginUserInfo to set.
     * @return This builder for chaining.
     */
    public Builder setLoginUserInfoBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLoginUserInfoBytes(value);
      return this;
    }

    /**
     * <code>repeated Round round = 6;</code>
     */
    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.Round> getRoundList() {
      return java.util.Collections.unmodifiableList(
          instance.getRoundList());
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    @java.lang.Override
    public int getRoundCount() {
      return instance.getRoundCount();
    }/**
     * <code>repeated Round round = 6;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Round getRound(int index) {
      return instance.getRound(index);
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder setRound(
        int index, com.pelsatro.golfpad.proto.Round value) {
      copyOnWrite();
      instance.setRound(index, value);
      return this;
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder setRound(
        int index, com.pelsatro.golfpad.proto.Round.Builder builderForValue) {
      copyOnWrite();
      instance.setRound(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder addRound(com.pelsatro.golfpad.proto.Round value) {
      copyOnWrite();
      instance.addRound(value);
      return this;
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder addRound(
        int index, com.pelsatro.golfpad.proto.Round value) {
      copyOnWrite();
      instance.addRound(index, value);
      return this;
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder addRound(
        com.pelsatro.golfpad.proto.Round.Builder builderForValue) {
      copyOnWrite();
      instance.addRound(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder addRound(
        int index, com.pelsatro.golfpad.proto.Round.Builder builderForValue) {
      copyOnWrite();
      instance.addRound(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder addAllRound(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Round> values) {
      copyOnWrite();
      instance.addAllRound(values);
      return this;
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder clearRound() {
      copyOnWrite();
      instance.clearRound();
      return this;
    }
    /**
     * <code>repeated Round round = 6;</code>
     */
    public Builder removeRound(int index) {
      copyOnWrite();
      instance.removeRound(index);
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
        return new InstallState();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "installId_",
            "clientInfo_",
            "loginId_",
            "loginUserInfo_",
            "round_",
            com.pelsatro.golfpad.proto.Round.class,
          };
          java.lang.String info =
              "\u0001\u0005\u0000\u0001\u0001\u0006\u0005\u0000\u0001\u0000\u0001\u1008\u0000\u0002" +
              "\u1009\u0001\u0004\u1008\u0002\u0005\u1008\u0003\u0006\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<InstallState> parser = PARSER;
        if (parser == null) {
          synchronized (InstallState.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<InstallState>(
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


  private static final InstallState DEFAULT_INSTANCE;
  static {
    InstallState defaultInstance = new InstallState();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      InstallState.class, defaultInstance);
  }

  public static InstallState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<InstallState> PARSER;

  public static com.google.protobuf.Parser<InstallState> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
