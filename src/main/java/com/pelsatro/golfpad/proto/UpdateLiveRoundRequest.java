package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code UpdateLiveRoundRequest}
 */
public  final class UpdateLiveRoundRequest extends
    com.google.protobuf.GeneratedMessageLite<
        UpdateLiveRoundRequest, UpdateLiveRoundRequest.Builder> implements
    UpdateLiveRoundRequestOrBuilder {
  private UpdateLiveRoundRequest() {
    roundToken_ = "";
  }
  private int bitField0_;
  public static final int ROUND_TOKEN_FIELD_NUMBER = 1;
  private String roundToken_;
  /**
   * <code>optional string round_token = 1;</code>
   * @return Whether the roundToken field is set.
   */
  @Override
  public boolean hasRoundToken() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string round_token = 1;</code>
   * @return The roundToken.
   */
  @Override
  public String getRoundToken() {
    return roundToken_;
  }
  /**
   * <code>optional string round_token = 1;</code>
   * @return The bytes for roundToken.
   */
  @Override
  public com.google.protobuf.ByteString
      getRoundTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundToken_);
  }
  /**
   * <code>optional string round_token = 1;</code>
   * @param value The roundToken to set.
   */
  private void setRoundToken(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000001;
    roundToken_ = value;
  }
  /**
   * <code>optional string round_token = 1;</code>
   */
  private void clearRoundToken() {
    bitField0_ = (bitField0_ & ~0x00000001);
    roundToken_ = getDefaultInstance().getRoundToken();
  }
  /**
   * <code>optional string round_token = 1;</code>
   * @param value The bytes for roundToken to set.
   */
  private void setRoundTokenBytes(
      com.google.protobuf.ByteString value) {
    roundToken_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int APPLY_TO_REVISION_FIELD_NUMBER = 2;
  private int applyToRevision_;
  /**
   * <code>optional int32 apply_to_revision = 2;</code>
   * @return Whether the applyToRevision field is set.
   */
  @Override
  public boolean hasApplyToRevision() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 apply_to_revision = 2;</code>
   * @return The applyToRevision.
   */
  @Override
  public int getApplyToRevision() {
    return applyToRevision_;
  }
  /**
   * <code>optional int32 apply_to_revision = 2;</code>
   * @param value The applyToRevision to set.
   */
  private void setApplyToRevision(int value) {
    bitField0_ |= 0x00000002;
    applyToRevision_ = value;
  }
  /**
   * <code>optional int32 apply_to_revision = 2;</code>
   */
  private void clearApplyToRevision() {
    bitField0_ = (bitField0_ & ~0x00000002);
    applyToRevision_ = 0;
  }

  public static final int CREATION_TS_FIELD_NUMBER = 3;
  private long creationTs_;
  /**
   * <code>optional int64 creation_ts = 3;</code>
   * @return Whether the creationTs field is set.
   */
  @Override
  public boolean hasCreationTs() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int64 creation_ts = 3;</code>
   * @return The creationTs.
   */
  @Override
  public long getCreationTs() {
    return creationTs_;
  }
  /**
   * <code>optional int64 creation_ts = 3;</code>
   * @param value The creationTs to set.
   */
  private void setCreationTs(long value) {
    bitField0_ |= 0x00000004;
    creationTs_ = value;
  }
  /**
   * <code>optional int64 creation_ts = 3;</code>
   */
  private void clearCreationTs() {
    bitField0_ = (bitField0_ & ~0x00000004);
    creationTs_ = 0L;
  }

  public static final int ROUND_FIELD_NUMBER = 4;
  private com.pelsatro.golfpad.proto.Round round_;
  /**
   * <code>optional .Round round = 4;</code>
   */
  @Override
  public boolean hasRound() {
    return ((bitField0_ & 0x00000008) != 0);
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
    bitField0_ |= 0x00000008;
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
    bitField0_ |= 0x00000008;
  }
  /**
   * <code>optional .Round round = 4;</code>
   */
  private void clearRound() {  round_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static final int PATCH_FIELD_NUMBER = 5;
  private com.pelsatro.golfpad.proto.ProtoPatch patch_;
  /**
   * <code>optional .ProtoPatch patch = 5;</code>
   */
  @Override
  public boolean hasPatch() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional .ProtoPatch patch = 5;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.ProtoPatch getPatch() {
    return patch_ == null ? com.pelsatro.golfpad.proto.ProtoPatch.getDefaultInstance() : patch_;
  }
  /**
   * <code>optional .ProtoPatch patch = 5;</code>
   */
  private void setPatch(com.pelsatro.golfpad.proto.ProtoPatch value) {
    value.getClass();
  patch_ = value;
    bitField0_ |= 0x00000010;
    }
  /**
   * <code>optional .ProtoPatch patch = 5;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePatch(com.pelsatro.golfpad.proto.ProtoPatch value) {
    value.getClass();
  if (patch_ != null &&
        patch_ != com.pelsatro.golfpad.proto.ProtoPatch.getDefaultInstance()) {
      patch_ =
        com.pelsatro.golfpad.proto.ProtoPatch.newBuilder(patch_).mergeFrom(value).buildPartial();
    } else {
      patch_ = value;
    }
    bitField0_ |= 0x00000010;
  }
  /**
   * <code>optional .ProtoPatch patch = 5;</code>
   */
  private void clearPatch() {  patch_ = null;
    bitField0_ = (bitField0_ & ~0x00000010);
  }

  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.UpdateLiveRoundRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UpdateLiveRoundRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.UpdateLiveRoundRequest, Builder> implements
      com.pelsatro.golfpad.proto.UpdateLiveRoundRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.UpdateLiveRoundRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string round_token = 1;</code>
     * @return Whether the roundToken field is set.
     */
    @Override
    public boolean hasRoundToken() {
      return instance.hasRoundToken();
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @return The roundToken.
     */
    @Override
    public String getRoundToken() {
      return instance.getRoundToken();
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @return The bytes for roundToken.
     */
    @Override
    public com.google.protobuf.ByteString
        getRoundTokenBytes() {
      return instance.getRoundTokenBytes();
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @param value The roundToken to set.
     * @return This builder for chaining.
     */
    public Builder setRoundToken(
        String value) {
      copyOnWrite();
      instance.setRoundToken(value);
      return this;
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoundToken() {
      copyOnWrite();
      instance.clearRoundToken();
      return this;
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @param value The bytes for roundToken to set.
     * @return This builder for chaining.
     */
    public Builder setRoundTokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoundTokenBytes(value);
      return this;
    }

    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @return Whether the applyToRevision field is set.
     */
    @Override
    public boolean hasApplyToRevision() {
      return instance.hasApplyToRevision();
    }
    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @return The applyToRevision.
     */
    @Override
    public int getApplyToRevision() {
      return instance.getApplyToRevision();
    }
    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @param value The applyToRevision to set.
     * @return This builder for chaining.
     */
    public Builder setApplyToRevision(int value) {
      copyOnWrite();
      instance.setApplyToRevision(value);
      return this;
    }
    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearApplyToRevision() {
      copyOnWrite();
      instance.clearApplyToRevision();
      return this;
    }

    /**
     * <code>optional int64 creation_ts = 3;</code>
     * @return Whether the creationTs field is set.
     */
    @Override
    public boolean hasCreationTs() {
      return instance.hasCreationTs();
    }
    /**
     * <code>optional int64 creation_ts = 3;</code>
     * @return The creationTs.
     */
    @Override
    public long getCreationTs() {
      return instance.getCreationTs();
    }
    /**
     * <code>optional int64 creation_ts = 3;</code>
     * @param value The creationTs to set.
     * @return This builder for chaining.
     */
    public Builder setCreationTs(long value) {
      copyOnWrite();
      instance.setCreationTs(value);
      return this;
    }
    /**
     * <code>optional int64 creation_ts = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCreationTs() {
      copyOnWrite();
      instance.clearCreationTs();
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

    /**
     * <code>optional .ProtoPatch patch = 5;</code>
     */
    @Override
    public boolean hasPatch() {
      return instance.hasPatch();
    }
    /**
     * <code>optional .ProtoPatch patch = 5;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.ProtoPatch getPatch() {
      return instance.getPatch();
    }
    /**
     * <code>optional .ProtoPatch patch = 5;</code>
     */
    public Builder setPatch(com.pelsatro.golfpad.proto.ProtoPatch value) {
      copyOnWrite();
      instance.setPatch(value);
      return this;
      }
    /**
     * <code>optional .ProtoPatch patch = 5;</code>
     */
    public Builder setPatch(
        com.pelsatro.golfpad.proto.ProtoPatch.Builder builderForValue) {
      copyOnWrite();
      instance.setPatch(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .ProtoPatch patch = 5;</code>
     */
    public Builder mergePatch(com.pelsatro.golfpad.proto.ProtoPatch value) {
      copyOnWrite();
      instance.mergePatch(value);
      return this;
    }
    /**
     * <code>optional .ProtoPatch patch = 5;</code>
     */
    public Builder clearPatch() {  copyOnWrite();
      instance.clearPatch();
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
        return new com.pelsatro.golfpad.proto.UpdateLiveRoundRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "roundToken_",
            "applyToRevision_",
            "creationTs_",
            "round_",
            "patch_",
          };
          String info =
              "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1004\u0001\u0003\u1002\u0002\u0004\u1009\u0003\u0005\u1009\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.UpdateLiveRoundRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.UpdateLiveRoundRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.UpdateLiveRoundRequest>(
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


  private static final com.pelsatro.golfpad.proto.UpdateLiveRoundRequest DEFAULT_INSTANCE;
  static {
    UpdateLiveRoundRequest defaultInstance = new UpdateLiveRoundRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UpdateLiveRoundRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.UpdateLiveRoundRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UpdateLiveRoundRequest> PARSER;

  public static com.google.protobuf.Parser<UpdateLiveRoundRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

