package com.pelsatro.golfpad.proto;

public final class ManageProfileReply extends
    com.google.protobuf.GeneratedMessageLite<
        ManageProfileReply, ManageProfileReply.Builder> implements
    ManageProfileReplyOrBuilder {
  private ManageProfileReply() {
    loginErrorMessage_ = "";
    commit_ = emptyProtobufList();
    update_ = emptyProtobufList();
  }
  /**
   * Protobuf enum {@code ManageProfileReply.LoginResult}
   */
  public enum LoginResult
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>INPUT_MISSING = 0;</code>
     */
    INPUT_MISSING(0),
    /**
     * <pre>
     * Values 1-9 report a successful login at various degrees.
     * </pre>
     *
     * <code>ACCOUNT_VERIFIED = 1;</code>
     */
    ACCOUNT_VERIFIED(1),
    /**
     * <code>ACCOUNT_CREATED = 2;</code>
     */
    ACCOUNT_CREATED(2),
    /**
     * <code>PASSWORD_RESET_INITIATED = 3;</code>
     */
    PASSWORD_RESET_INITIATED(3),
    /**
     * <code>ACCOUNT_DELETED = 4;</code>
     */
    ACCOUNT_DELETED(4),
    /**
     * <code>LOGIN_CHANGED = 5;</code>
     */
    LOGIN_CHANGED(5),
    /**
     * <pre>
     * Values 10 and up are used to report errors.
     * </pre>
     *
     * <code>NO_ACCOUNT = 10;</code>
     */
    NO_ACCOUNT(10),
    /**
     * <pre>
     * The password does not match.
     * </pre>
     *
     * <code>BAD_PASSWORD = 11;</code>
     */
    BAD_PASSWORD(11),
    /**
     * <pre>
     * If the server could not complete an operation.
     * </pre>
     *
     * <code>ERROR = 12;</code>
     */
    ERROR(12),
    /**
     * <code>LOGIN_TAKEN = 13;</code>
     */
    LOGIN_TAKEN(13),
    ;

    /**
     * <code>INPUT_MISSING = 0;</code>
     */
    public static final int INPUT_MISSING_VALUE = 0;
    /**
     * <pre>
     * Values 1-9 report a successful login at various degrees.
     * </pre>
     *
     * <code>ACCOUNT_VERIFIED = 1;</code>
     */
    public static final int ACCOUNT_VERIFIED_VALUE = 1;
    /**
     * <code>ACCOUNT_CREATED = 2;</code>
     */
    public static final int ACCOUNT_CREATED_VALUE = 2;
    /**
     * <code>PASSWORD_RESET_INITIATED = 3;</code>
     */
    public static final int PASSWORD_RESET_INITIATED_VALUE = 3;
    /**
     * <code>ACCOUNT_DELETED = 4;</code>
     */
    public static final int ACCOUNT_DELETED_VALUE = 4;
    /**
     * <code>LOGIN_CHANGED = 5;</code>
     */
    public static final int LOGIN_CHANGED_VALUE = 5;
    /**
     * <pre>
     * Values 10 and up are used to report errors.
     * </pre>
     *
     * <code>NO_ACCOUNT = 10;</code>
     */
    public static final int NO_ACCOUNT_VALUE = 10;
    /**
     * <pre>
     * The password does not match.
     * </pre>
     *
     * <code>BAD_PASSWORD = 11;</code>
     */
    public static final int BAD_PASSWORD_VALUE = 11;
    /**
     * <pre>
     * If the server could not complete an operation.
     * </pre>
     *
     * <code>ERROR = 12;</code>
     */
    public static final int ERROR_VALUE = 12;
    /**
     * <code>LOGIN_TAKEN = 13;</code>
     */
    public static final int LOGIN_TAKEN_VALUE = 13;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
      * @deprecated Use {@link #forNumber(int)} instead.
      */
    @java.lang.Deprecated
    public static LoginResult valueOf(int value) {
      return forNumber(value);
    }

    public static LoginResult forNumber(int value) {
      switch (value) {
        case 0: return INPUT_MISSING;
        case 1: return ACCOUNT_VERIFIED;
        case 2: return ACCOUNT_CREATED;
        case 3: return PASSWORD_RESET_INITIATED;
        case 4: return ACCOUNT_DELETED;
        case 5: return LOGIN_CHANGED;
        case 10: return NO_ACCOUNT;
        case 11: return BAD_PASSWORD;
        case 12: return ERROR;
        case 13: return LOGIN_TAKEN;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<LoginResult>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        LoginResult> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<LoginResult>() {
            public LoginResult findValueByNumber(int number) {
              return LoginResult.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return LoginResultVerifier.INSTANCE;
    }

    private static final class LoginResultVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new LoginResultVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return LoginResult.forNumber(number) != null;
            }
          };

    private final int value;

    private LoginResult(int value) {
      this.value = value;
    }
  }

  private int bitField0_;
  public static final int LOGIN_RESULT_FIELD_NUMBER = 3;
  private int loginResult_;
  /**
   * <pre>
   * The result from a login.
   * </pre>
   *
   * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
   */
  @java.lang.Override
  public boolean hasLoginResult() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * The result from a login.
   * </pre>
   *
   * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult getLoginResult() {
    com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult result = com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult.forNumber(loginResult_);
    return result == null ? com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult.INPUT_MISSING : result;
  }
  /**
   * <pre>
   * The result from a login.
   * </pre>
   *
   * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
   */
  private void setLoginResult(com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult value) {
    loginResult_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * The result from a login.
   * </pre>
   *
   * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
   */
  private void clearLoginResult() {
    bitField0_ = (bitField0_ & ~0x00000001);
    loginResult_ = 0;
  }

  public static final int LOGIN_ERROR_MESSAGE_FIELD_NUMBER = 4;
  private java.lang.String loginErrorMessage_;
  /**
   * <code>optional string login_error_message = 4;</code>
   */
  @java.lang.Override
  public boolean hasLoginErrorMessage() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string login_error_message = 4;</code>
   */
  @java.lang.Override
  public java.lang.String getLoginErrorMessage() {
    return loginErrorMessage_;
  }
  /**
   * <code>optional string login_error_message = 4;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLoginErrorMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(loginErrorMessage_);
  }
  /**
   * <code>optional string login_error_message = 4;</code>
   */
  private void setLoginErrorMessage(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    loginErrorMessage_ = value;
  }
  /**
   * <code>optional string login_error_message = 4;</code>
   */
  private void clearLoginErrorMessage() {
    bitField0_ = (bitField0_ & ~0x00000002);
    loginErrorMessage_ = getDefaultInstance().getLoginErrorMessage();
  }
  /**
   * <code>optional string login_error_message = 4;</code>
   */
  private void setLoginErrorMessageBytes(
      com.google.protobuf.ByteString value) {
    loginErrorMessage_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int COMMIT_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<Property> commit_;
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  @java.lang.Override
  public java.util.List<Property> getCommitList() {
    return commit_;
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  public java.util.List<? extends PropertyOrBuilder> 
      getCommitOrBuilderList() {
    return commit_;
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  @java.lang.Override
  public int getCommitCount() {
    return commit_.size();
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  @java.lang.Override
  public Property getCommit(int index) {
    return commit_.get(index);
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  public PropertyOrBuilder getCommitOrBuilder(
      int index) {
    return commit_.get(index);
  }
  private void ensureCommitIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Property> tmp = commit_;
    if (!tmp.isModifiable()) {
      commit_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  private void setCommit(
      int index, Property value) {
    value.getClass();
  ensureCommitIsMutable();
    commit_.set(index, value);
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  private void addCommit(Property value) {
    value.getClass();
  ensureCommitIsMutable();
    commit_.add(value);
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  private void addCommit(
      int index, Property value) {
    value.getClass();
  ensureCommitIsMutable();
    commit_.add(index, value);
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  private void addAllCommit(
      Iterable<? extends Property> values) {
    ensureCommitIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, commit_);
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  private void clearCommit() {
    commit_ = emptyProtobufList();
  }
  /**
   * <pre>
   * New properties in the profile bucket.
   * </pre>
   *
   * <code>repeated .Property commit = 1;</code>
   */
  private void removeCommit(int index) {
    ensureCommitIsMutable();
    commit_.remove(index);
  }

  public static final int UPDATE_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<Property> update_;
  /**
   * <code>repeated .Property update = 2;</code>
   */
  @java.lang.Override
  public java.util.List<Property> getUpdateList() {
    return update_;
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  public java.util.List<? extends PropertyOrBuilder> 
      getUpdateOrBuilderList() {
    return update_;
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  @java.lang.Override
  public int getUpdateCount() {
    return update_.size();
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  @java.lang.Override
  public Property getUpdate(int index) {
    return update_.get(index);
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  public PropertyOrBuilder getUpdateOrBuilder(
      int index) {
    return update_.get(index);
  }
  private void ensureUpdateIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Property> tmp = update_;
    if (!tmp.isModifiable()) {
      update_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  private void setUpdate(
      int index, Property value) {
    value.getClass();
  ensureUpdateIsMutable();
    update_.set(index, value);
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  private void addUpdate(Property value) {
    value.getClass();
  ensureUpdateIsMutable();
    update_.add(value);
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  private void addUpdate(
      int index, Property value) {
    value.getClass();
  ensureUpdateIsMutable();
    update_.add(index, value);
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  private void addAllUpdate(
      Iterable<? extends Property> values) {
    ensureUpdateIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, update_);
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  private void clearUpdate() {
    update_ = emptyProtobufList();
  }
  /**
   * <code>repeated .Property update = 2;</code>
   */
  private void removeUpdate(int index) {
    ensureUpdateIsMutable();
    update_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ManageProfileReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.ManageProfileReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.ManageProfileReply, Builder> implements
      com.pelsatro.golfpad.proto.ManageProfileReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ManageProfileReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The result from a login.
     * </pre>
     *
     * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
     */
    @java.lang.Override
    public boolean hasLoginResult() {
      return instance.hasLoginResult();
    }
    /**
     * <pre>
     * The result from a login.
     * </pre>
     *
     * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult getLoginResult() {
      return instance.getLoginResult();
    }
    /**
     * <pre>
     * The result from a login.
     * </pre>
     *
     * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
     */
    public Builder setLoginResult(com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult value) {
      copyOnWrite();
      instance.setLoginResult(value);
      return this;
      }
    /**
     * <pre>
     * The result from a login.
     * </pre>
     *
     * <code>optional .ManageProfileReply.LoginResult login_result = 3;</code>
     */
    public Builder clearLoginResult() {
      copyOnWrite();
      instance.clearLoginResult();
      return this;
    }

    /**
     * <code>optional string login_error_message = 4;</code>
     */
    @java.lang.Override
    public boolean hasLoginErrorMessage() {
      return instance.hasLoginErrorMessage();
    }
    /**
     * <code>optional string login_error_message = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getLoginErrorMessage() {
      return instance.getLoginErrorMessage();
    }
    /**
     * <code>optional string login_error_message = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLoginErrorMessageBytes() {
      return instance.getLoginErrorMessageBytes();
    }
    /**
     * <code>optional string login_error_message = 4;</code>
     */
    public Builder setLoginErrorMessage(
        java.lang.String value) {
      copyOnWrite();
      instance.setLoginErrorMessage(value);
      return this;
    }
    /**
     * <code>optional string login_error_message = 4;</code>
     */
    public Builder clearLoginErrorMessage() {
      copyOnWrite();
      instance.clearLoginErrorMessage();
      return this;
    }
    /**
     * <code>optional string login_error_message = 4;</code>
     */
    public Builder setLoginErrorMessageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLoginErrorMessageBytes(value);
      return this;
    }

    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    @java.lang.Override
    public java.util.List<Property> getCommitList() {
      return java.util.Collections.unmodifiableList(
          instance.getCommitList());
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    @java.lang.Override
    public int getCommitCount() {
      return instance.getCommitCount();
    }/**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    @java.lang.Override
    public Property getCommit(int index) {
      return instance.getCommit(index);
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder setCommit(
        int index, Property value) {
      copyOnWrite();
      instance.setCommit(index, value);
      return this;
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder setCommit(
        int index, Property.Builder builderForValue) {
      copyOnWrite();
      instance.setCommit(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder addCommit(Property value) {
      copyOnWrite();
      instance.addCommit(value);
      return this;
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder addCommit(
        int index, Property value) {
      copyOnWrite();
      instance.addCommit(index, value);
      return this;
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder addCommit(
        Property.Builder builderForValue) {
      copyOnWrite();
      instance.addCommit(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder addCommit(
        int index, Property.Builder builderForValue) {
      copyOnWrite();
      instance.addCommit(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder addAllCommit(
        Iterable<? extends Property> values) {
      copyOnWrite();
      instance.addAllCommit(values);
      return this;
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder clearCommit() {
      copyOnWrite();
      instance.clearCommit();
      return this;
    }
    /**
     * <pre>
     * New properties in the profile bucket.
     * </pre>
     *
     * <code>repeated .Property commit = 1;</code>
     */
    public Builder removeCommit(int index) {
      copyOnWrite();
      instance.removeCommit(index);
      return this;
    }

    /**
     * <code>repeated .Property update = 2;</code>
     */
    @java.lang.Override
    public java.util.List<Property> getUpdateList() {
      return java.util.Collections.unmodifiableList(
          instance.getUpdateList());
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    @java.lang.Override
    public int getUpdateCount() {
      return instance.getUpdateCount();
    }/**
     * <code>repeated .Property update = 2;</code>
     */
    @java.lang.Override
    public Property getUpdate(int index) {
      return instance.getUpdate(index);
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder setUpdate(
        int index, Property value) {
      copyOnWrite();
      instance.setUpdate(index, value);
      return this;
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder setUpdate(
        int index, Property.Builder builderForValue) {
      copyOnWrite();
      instance.setUpdate(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder addUpdate(Property value) {
      copyOnWrite();
      instance.addUpdate(value);
      return this;
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder addUpdate(
        int index, Property value) {
      copyOnWrite();
      instance.addUpdate(index, value);
      return this;
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder addUpdate(
        Property.Builder builderForValue) {
      copyOnWrite();
      instance.addUpdate(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder addUpdate(
        int index, Property.Builder builderForValue) {
      copyOnWrite();
      instance.addUpdate(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder addAllUpdate(
        Iterable<? extends Property> values) {
      copyOnWrite();
      instance.addAllUpdate(values);
      return this;
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder clearUpdate() {
      copyOnWrite();
      instance.clearUpdate();
      return this;
    }
    /**
     * <code>repeated .Property update = 2;</code>
     */
    public Builder removeUpdate(int index) {
      copyOnWrite();
      instance.removeUpdate(index);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"dynamic", "unchecked", "unused"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.ManageProfileReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "commit_",
            com.pelsatro.golfpad.proto.Property.class,
            "update_",
            com.pelsatro.golfpad.proto.Property.class,
            "loginResult_",
            com.pelsatro.golfpad.proto.ManageProfileReply.LoginResult.internalGetVerifier(),
            "loginErrorMessage_",
          };
          java.lang.String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0002\u0000\u0001\u001b\u0002\u001b" +
              "\u0003\u100c\u0000\u0004\u1008\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ManageProfileReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ManageProfileReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ManageProfileReply>(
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


  private static final com.pelsatro.golfpad.proto.ManageProfileReply DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.pelsatro.golfpad.proto.ManageProfileReply();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      com.pelsatro.golfpad.proto.ManageProfileReply.class, DEFAULT_INSTANCE);
  }

  public static com.pelsatro.golfpad.proto.ManageProfileReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ManageProfileReply> PARSER;

  public static com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ManageProfileReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
