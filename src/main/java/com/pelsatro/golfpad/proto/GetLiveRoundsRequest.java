package com.pelsatro.golfpad.proto;

public final class GetLiveRoundsRequest extends
    com.google.protobuf.GeneratedMessageLite<GetLiveRoundsRequest, GetLiveRoundsRequest.Builder> implements
    GetLiveRoundsRequestOrBuilder {
  private GetLiveRoundsRequest() {
    installId_ = "";
    groupId_ = emptyProtobufList();
    roundToken_ = emptyProtobufList();
    knownRevision_ = emptyIntList();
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

  public static final int GROUP_ID_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> groupId_;
  /**
   * <code>repeated string group_id = 2;</code>
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getGroupIdList() {
    return groupId_;
  }
  /**
   * <code>repeated string group_id = 2;</code>
   */
  @java.lang.Override
  public int getGroupIdCount() {
    return groupId_.size();
  }
  /**
   * <code>repeated string group_id = 2;</code>
   */
  @java.lang.Override
  public java.lang.String getGroupId(int index) {
    return groupId_.get(index);
  }
  /**
   * <code>repeated string group_id = 2;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGroupIdBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        groupId_.get(index));
  }
  private void ensureGroupIdIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = groupId_;
    if (!tmp.isModifiable()) {
      groupId_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string group_id = 2;</code>
   */
  private void setGroupId(
      int index, java.lang.String value) {
    value.getClass();
  ensureGroupIdIsMutable();
    groupId_.set(index, value);
  }
  /**
   * <code>repeated string group_id = 2;</code>
   */
  private void addGroupId(
      java.lang.String value) {
    value.getClass();
  ensureGroupIdIsMutable();
    groupId_.add(value);
  }
  /**
   * <code>repeated string group_id = 2;</code>
   */
  private void addAllGroupId(
      java.lang.Iterable<java.lang.String> values) {
    ensureGroupIdIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, groupId_);
  }
  /**
   * <code>repeated string group_id = 2;</code>
   */
  private void clearGroupId() {
    groupId_ = emptyProtobufList();
  }
  /**
   * <code>repeated string group_id = 2;</code>
   */
  private void addGroupIdBytes(
      com.google.protobuf.ByteString value) {
    ensureGroupIdIsMutable();
    groupId_.add(value.toStringUtf8());
  }

  public static final int ROUND_TOKEN_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> roundToken_;
  /**
   * <code>repeated string round_token = 3;</code>
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getRoundTokenList() {
    return roundToken_;
  }
  /**
   * <code>repeated string round_token = 3;</code>
   */
  @java.lang.Override
  public int getRoundTokenCount() {
    return roundToken_.size();
  }
  /**
   * <code>repeated string round_token = 3;</code>
   */
  @java.lang.Override
  public java.lang.String getRoundToken(int index) {
    return roundToken_.get(index);
  }
  /**
   * <code>repeated string round_token = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRoundTokenBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        roundToken_.get(index));
  }
  private void ensureRoundTokenIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = roundToken_;
    if (!tmp.isModifiable()) {
      roundToken_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string round_token = 3;</code>
   */
  private void setRoundToken(
      int index, java.lang.String value) {
    value.getClass();
  ensureRoundTokenIsMutable();
    roundToken_.set(index, value);
  }
  /**
   * <code>repeated string round_token = 3;</code>
   */
  private void addRoundToken(
      java.lang.String value) {
    value.getClass();
  ensureRoundTokenIsMutable();
    roundToken_.add(value);
  }
  /**
   * <code>repeated string round_token = 3;</code>
   */
  private void addAllRoundToken(
      java.lang.Iterable<java.lang.String> values) {
    ensureRoundTokenIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, roundToken_);
  }
  /**
   * <code>repeated string round_token = 3;</code>
   */
  private void clearRoundToken() {
    roundToken_ = emptyProtobufList();
  }
  /**
   * <code>repeated string round_token = 3;</code>
   */
  private void addRoundTokenBytes(
      com.google.protobuf.ByteString value) {
    ensureRoundTokenIsMutable();
    roundToken_.add(value.toStringUtf8());
  }

  public static final int KNOWN_REVISION_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.IntList knownRevision_;
  /**
   * <code>repeated int32 known_revision = 4;</code>
   */
  @java.lang.Override
  public java.util.List<java.lang.Integer>
      getKnownRevisionList() {
    return knownRevision_;
  }
  /**
   * <code>repeated int32 known_revision = 4;</code>
   */
  @java.lang.Override
  public int getKnownRevisionCount() {
    return knownRevision_.size();
  }
  /**
   * <code>repeated int32 known_revision = 4;</code>
   */
  @java.lang.Override
  public int getKnownRevision(int index) {
    return knownRevision_.getInt(index);
  }
  private void ensureKnownRevisionIsMutable() {
    com.google.protobuf.Internal.IntList tmp = knownRevision_;
    if (!tmp.isModifiable()) {
      knownRevision_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated int32 known_revision = 4;</code>
   */
  private void setKnownRevision(
      int index, int value) {
    ensureKnownRevisionIsMutable();
    knownRevision_.setInt(index, value);
  }
  /**
   * <code>repeated int32 known_revision = 4;</code>
   */
  private void addKnownRevision(int value) {
    ensureKnownRevisionIsMutable();
    knownRevision_.addInt(value);
  }
  /**
   * <code>repeated int32 known_revision = 4;</code>
   */
  private void addAllKnownRevision(
      java.lang.Iterable<? extends java.lang.Integer> values) {
    ensureKnownRevisionIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, knownRevision_);
  }
  /**
   * <code>repeated int32 known_revision = 4;</code>
   */
  private void clearKnownRevision() {
    knownRevision_ = emptyIntList();
  }

  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.GetLiveRoundsRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.GetLiveRoundsRequest, Builder> implements
      com.pelsatro.golfpad.proto.GetLiveRoundsRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GetLiveRoundsRequest.newBuilder()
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
    public Builder clearInstallId() {  copyOnWrite();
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
     * <code>repeated string group_id = 2;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getGroupIdList() {
      return java.util.Collections.unmodifiableList(
          instance.getGroupIdList());
    }
    /**
     * <code>repeated string group_id = 2;</code>
     */
    @java.lang.Override
    public int getGroupIdCount() {
      return instance.getGroupIdCount();
    }
    /**
     * <code>repeated string group_id = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getGroupId(int index) {
      return instance.getGroupId(index);
    }
    /**
     * <code>repeated string group_id = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGroupIdBytes(int index) {
      return instance.getGroupIdBytes(index);
    }
    /**
     * <code>repeated string group_id = 2;</code>
     */
    public Builder setGroupId(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setGroupId(index, value);
      return this;
    }
    /**
     * <code>repeated string group_id = 2;</code>
     */
    public Builder addGroupId(
        java.lang.String value) {
      copyOnWrite();
      instance.addGroupId(value);
      return this;
    }
    /**
     * <code>repeated string group_id = 2;</code>
     */
    public Builder addAllGroupId(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllGroupId(values);
      return this;
    }
    /**
     * <code>repeated string group_id = 2;</code>
     */
    public Builder clearGroupId() {
      copyOnWrite();
      instance.clearGroupId();
      return this;
    }
    /**
     * <code>repeated string group_id = 2;</code>
     */
    public Builder addGroupIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addGroupIdBytes(value);
      return this;
    }

    /**
     * <code>repeated string round_token = 3;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getRoundTokenList() {
      return java.util.Collections.unmodifiableList(
          instance.getRoundTokenList());
    }
    /**
     * <code>repeated string round_token = 3;</code>
     */
    @java.lang.Override
    public int getRoundTokenCount() {
      return instance.getRoundTokenCount();
    }
    /**
     * <code>repeated string round_token = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getRoundToken(int index) {
      return instance.getRoundToken(index);
    }
    /**
     * <code>repeated string round_token = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRoundTokenBytes(int index) {
      return instance.getRoundTokenBytes(index);
    }
    /**
     * <code>repeated string round_token = 3;</code>
     */
    public Builder setRoundToken(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setRoundToken(index, value);
      return this;
    }
    /**
     * <code>repeated string round_token = 3;</code>
     */
    public Builder addRoundToken(
        java.lang.String value) {
      copyOnWrite();
      instance.addRoundToken(value);
      return this;
    }
    /**
     * <code>repeated string round_token = 3;</code>
     */
    public Builder addAllRoundToken(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllRoundToken(values);
      return this;
    }
    /**
     * <code>repeated string round_token = 3;</code>
     */
    public Builder clearRoundToken() {
      copyOnWrite();
      instance.clearRoundToken();
      return this;
    }
    /**
     * <code>repeated string round_token = 3;</code>
     */
    public Builder addRoundTokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addRoundTokenBytes(value);
      return this;
    }

    /**
     * <code>repeated int32 known_revision = 4;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getKnownRevisionList() {
      return java.util.Collections.unmodifiableList(
          instance.getKnownRevisionList());
    }
    /**
     * <code>repeated int32 known_revision = 4;</code>
     */
    @java.lang.Override
    public int getKnownRevisionCount() {
      return instance.getKnownRevisionCount();
    }
    /**
     * <code>repeated int32 known_revision = 4;</code>
     */
    @java.lang.Override
    public int getKnownRevision(int index) {
      return instance.getKnownRevision(index);
    }
    /**
     * <code>repeated int32 known_revision = 4;</code>
     */
    public Builder setKnownRevision(
        int index, int value) {
      copyOnWrite();
      instance.setKnownRevision(index, value);
      return this;
    }
    /**
     * <code>repeated int32 known_revision = 4;</code>
     */
    public Builder addKnownRevision(int value) {
      copyOnWrite();
      instance.addKnownRevision(value);
      return this;
    }
    /**
     * <code>repeated int32 known_revision = 4;</code>
     */
    public Builder addAllKnownRevision(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      copyOnWrite();
      instance.addAllKnownRevision(values);
      return this;
    }
    /**
     * <code>repeated int32 known_revision = 4;</code>
     */
    public Builder clearKnownRevision() {
      copyOnWrite();
      instance.clearKnownRevision();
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
        return new com.pelsatro.golfpad.proto.GetLiveRoundsRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "installId_",
            "groupId_",
            "roundToken_",
            "knownRevision_",
          };
          java.lang.String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0003\u0000\u0001\u1008\u0000\u0002\u001a\u0003\u001a\u0004\u0016";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GetLiveRoundsRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.GetLiveRoundsRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.GetLiveRoundsRequest>(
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


  private static final com.pelsatro.golfpad.proto.GetLiveRoundsRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GetLiveRoundsRequest();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GetLiveRoundsRequest.class, DEFAULT_INSTANCE);
  }

  public static com.pelsatro.golfpad.proto.GetLiveRoundsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GetLiveRoundsRequest> PARSER;

  public static com.google.protobuf.Parser<GetLiveRoundsRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
