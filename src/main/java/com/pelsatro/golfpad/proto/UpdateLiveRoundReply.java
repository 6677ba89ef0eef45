package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code UpdateLiveRoundReply}
 */
public  final class UpdateLiveRoundReply extends
    com.google.protobuf.GeneratedMessageLite<
        UpdateLiveRoundReply, UpdateLiveRoundReply.Builder> implements
    UpdateLiveRoundReplyOrBuilder {
  private UpdateLiveRoundReply() {
    roundToken_ = "";
  }
  private int bitField0_;
  public static final int SYNC_REVISION_FIELD_NUMBER = 1;
  private int syncRevision_;
  /**
   * <code>optional int32 sync_revision = 1;</code>
   * @return Whether the syncRevision field is set.
   */
  @Override
  public boolean hasSyncRevision() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional int32 sync_revision = 1;</code>
   * @return The syncRevision.
   */
  @Override
  public int getSyncRevision() {
    return syncRevision_;
  }
  /**
   * <code>optional int32 sync_revision = 1;</code>
   * @param value The syncRevision to set.
   */
  private void setSyncRevision(int value) {
    bitField0_ |= 0x00000001;
    syncRevision_ = value;
  }
  /**
   * <code>optional int32 sync_revision = 1;</code>
   */
  private void clearSyncRevision() {
    bitField0_ = (bitField0_ & ~0x00000001);
    syncRevision_ = 0;
  }

  public static final int ROUND_TOKEN_FIELD_NUMBER = 2;
  private String roundToken_;
  /**
   * <code>optional string round_token = 2;</code>
   * @return Whether the roundToken field is set.
   */
  @Override
  public boolean hasRoundToken() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string round_token = 2;</code>
   * @return The roundToken.
   */
  @Override
  public String getRoundToken() {
    return roundToken_;
  }
  /**
   * <code>optional string round_token = 2;</code>
   * @return The bytes for roundToken.
   */
  @Override
  public com.google.protobuf.ByteString
      getRoundTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundToken_);
  }
  /**
   * <code>optional string round_token = 2;</code>
   * @param value The roundToken to set.
   */
  private void setRoundToken(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000002;
    roundToken_ = value;
  }
  /**
   * <code>optional string round_token = 2;</code>
   */
  private void clearRoundToken() {
    bitField0_ = (bitField0_ & ~0x00000002);
    roundToken_ = getDefaultInstance().getRoundToken();
  }
  /**
   * <code>optional string round_token = 2;</code>
   * @param value The bytes for roundToken to set.
   */
  private void setRoundTokenBytes(
      com.google.protobuf.ByteString value) {
    roundToken_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.UpdateLiveRoundReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UpdateLiveRoundReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.UpdateLiveRoundReply, Builder> implements
      com.pelsatro.golfpad.proto.UpdateLiveRoundReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.UpdateLiveRoundReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional int32 sync_revision = 1;</code>
     * @return Whether the syncRevision field is set.
     */
    @Override
    public boolean hasSyncRevision() {
      return instance.hasSyncRevision();
    }
    /**
     * <code>optional int32 sync_revision = 1;</code>
     * @return The syncRevision.
     */
    @Override
    public int getSyncRevision() {
      return instance.getSyncRevision();
    }
    /**
     * <code>optional int32 sync_revision = 1;</code>
     * @param value The syncRevision to set.
     * @return This builder for chaining.
     */
    public Builder setSyncRevision(int value) {
      copyOnWrite();
      instance.setSyncRevision(value);
      return this;
    }
    /**
     * <code>optional int32 sync_revision = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSyncRevision() {
      copyOnWrite();
      instance.clearSyncRevision();
      return this;
    }

    /**
     * <code>optional string round_token = 2;</code>
     * @return Whether the roundToken field is set.
     */
    @Override
    public boolean hasRoundToken() {
      return instance.hasRoundToken();
    }
    /**
     * <code>optional string round_token = 2;</code>
     * @return The roundToken.
     */
    @Override
    public String getRoundToken() {
      return instance.getRoundToken();
    }
    /**
     * <code>optional string round_token = 2;</code>
     * @return The bytes for roundToken.
     */
    @Override
    public com.google.protobuf.ByteString
        getRoundTokenBytes() {
      return instance.getRoundTokenBytes();
    }
    /**
     * <code>optional string round_token = 2;</code>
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
     * <code>optional string round_token = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoundToken() {
      copyOnWrite();
      instance.clearRoundToken();
      return this;
    }
    /**
     * <code>optional string round_token = 2;</code>
     * @param value The bytes for roundToken to set.
     * @return This builder for chaining.
     */
    public Builder setRoundTokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoundTokenBytes(value);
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
        return new com.pelsatro.golfpad.proto.UpdateLiveRoundReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "syncRevision_",
            "roundToken_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002" +
              "\u1008\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.UpdateLiveRoundReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.UpdateLiveRoundReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.UpdateLiveRoundReply>(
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


  private static final com.pelsatro.golfpad.proto.UpdateLiveRoundReply DEFAULT_INSTANCE;
  static {
    UpdateLiveRoundReply defaultInstance = new UpdateLiveRoundReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UpdateLiveRoundReply.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.UpdateLiveRoundReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UpdateLiveRoundReply> PARSER;

  public static com.google.protobuf.Parser<UpdateLiveRoundReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

