package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code RoundRevision}
 */
public  final class RoundRevision extends
    com.google.protobuf.GeneratedMessageLite<
        RoundRevision, RoundRevision.Builder> implements
    RoundRevisionOrBuilder {
  private RoundRevision() {
    roundId_ = "";
    roundToken_ = "";
    installId_ = "";
  }
  private int bitField0_;
  public static final int ROUND_ID_FIELD_NUMBER = 1;
  private String roundId_;
  /**
   * <code>optional string round_id = 1;</code>
   * @return Whether the roundId field is set.
   */
  @Override
  public boolean hasRoundId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string round_id = 1;</code>
   * @return The roundId.
   */
  @Override
  public String getRoundId() {
    return roundId_;
  }
  /**
   * <code>optional string round_id = 1;</code>
   * @return The bytes for roundId.
   */
  @Override
  public com.google.protobuf.ByteString
      getRoundIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundId_);
  }
  /**
   * <code>optional string round_id = 1;</code>
   * @param value The roundId to set.
   */
  private void setRoundId(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000001;
    roundId_ = value;
  }
  /**
   * <code>optional string round_id = 1;</code>
   */
  private void clearRoundId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    roundId_ = getDefaultInstance().getRoundId();
  }
  /**
   * <code>optional string round_id = 1;</code>
   * @param value The bytes for roundId to set.
   */
  private void setRoundIdBytes(
      com.google.protobuf.ByteString value) {
    roundId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int SYNC_REVISION_FIELD_NUMBER = 2;
  private int syncRevision_;
  /**
   * <code>optional int32 sync_revision = 2;</code>
   * @return Whether the syncRevision field is set.
   */
  @Override
  public boolean hasSyncRevision() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 sync_revision = 2;</code>
   * @return The syncRevision.
   */
  @Override
  public int getSyncRevision() {
    return syncRevision_;
  }
  /**
   * <code>optional int32 sync_revision = 2;</code>
   * @param value The syncRevision to set.
   */
  private void setSyncRevision(int value) {
    bitField0_ |= 0x00000002;
    syncRevision_ = value;
  }
  /**
   * <code>optional int32 sync_revision = 2;</code>
   */
  private void clearSyncRevision() {
    bitField0_ = (bitField0_ & ~0x00000002);
    syncRevision_ = 0;
  }

  public static final int ROUND_TOKEN_FIELD_NUMBER = 3;
  private String roundToken_;
  /**
   * <code>optional string round_token = 3;</code>
   * @return Whether the roundToken field is set.
   */
  @Override
  public boolean hasRoundToken() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string round_token = 3;</code>
   * @return The roundToken.
   */
  @Override
  public String getRoundToken() {
    return roundToken_;
  }
  /**
   * <code>optional string round_token = 3;</code>
   * @return The bytes for roundToken.
   */
  @Override
  public com.google.protobuf.ByteString
      getRoundTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundToken_);
  }
  /**
   * <code>optional string round_token = 3;</code>
   * @param value The roundToken to set.
   */
  private void setRoundToken(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000004;
    roundToken_ = value;
  }
  /**
   * <code>optional string round_token = 3;</code>
   */
  private void clearRoundToken() {
    bitField0_ = (bitField0_ & ~0x00000004);
    roundToken_ = getDefaultInstance().getRoundToken();
  }
  /**
   * <code>optional string round_token = 3;</code>
   * @param value The bytes for roundToken to set.
   */
  private void setRoundTokenBytes(
      com.google.protobuf.ByteString value) {
    roundToken_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int INSTALL_ID_FIELD_NUMBER = 4;
  private String installId_;
  /**
   * <code>optional string install_id = 4;</code>
   * @return Whether the installId field is set.
   */
  @Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string install_id = 4;</code>
   * @return The installId.
   */
  @Override
  public String getInstallId() {
    return installId_;
  }
  /**
   * <code>optional string install_id = 4;</code>
   * @return The bytes for installId.
   */
  @Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  /**
   * <code>optional string install_id = 4;</code>
   * @param value The installId to set.
   */
  private void setInstallId(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000008;
    installId_ = value;
  }
  /**
   * <code>optional string install_id = 4;</code>
   */
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    installId_ = getDefaultInstance().getInstallId();
  }
  /**
   * <code>optional string install_id = 4;</code>
   * @param value The bytes for installId to set.
   */
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.RoundRevision parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.RoundRevision parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.RoundRevision parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.RoundRevision prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code RoundRevision}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.RoundRevision, Builder> implements
      com.pelsatro.golfpad.proto.RoundRevisionOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.RoundRevision.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string round_id = 1;</code>
     * @return Whether the roundId field is set.
     */
    @Override
    public boolean hasRoundId() {
      return instance.hasRoundId();
    }
    /**
     * <code>optional string round_id = 1;</code>
     * @return The roundId.
     */
    @Override
    public String getRoundId() {
      return instance.getRoundId();
    }
    /**
     * <code>optional string round_id = 1;</code>
     * @return The bytes for roundId.
     */
    @Override
    public com.google.protobuf.ByteString
        getRoundIdBytes() {
      return instance.getRoundIdBytes();
    }
    /**
     * <code>optional string round_id = 1;</code>
     * @param value The roundId to set.
     * @return This builder for chaining.
     */
    public Builder setRoundId(
        String value) {
      copyOnWrite();
      instance.setRoundId(value);
      return this;
    }
    /**
     * <code>optional string round_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoundId() {
      copyOnWrite();
      instance.clearRoundId();
      return this;
    }
    /**
     * <code>optional string round_id = 1;</code>
     * @param value The bytes for roundId to set.
     * @return This builder for chaining.
     */
    public Builder setRoundIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoundIdBytes(value);
      return this;
    }

    /**
     * <code>optional int32 sync_revision = 2;</code>
     * @return Whether the syncRevision field is set.
     */
    @Override
    public boolean hasSyncRevision() {
      return instance.hasSyncRevision();
    }
    /**
     * <code>optional int32 sync_revision = 2;</code>
     * @return The syncRevision.
     */
    @Override
    public int getSyncRevision() {
      return instance.getSyncRevision();
    }
    /**
     * <code>optional int32 sync_revision = 2;</code>
     * @param value The syncRevision to set.
     * @return This builder for chaining.
     */
    public Builder setSyncRevision(int value) {
      copyOnWrite();
      instance.setSyncRevision(value);
      return this;
    }
    /**
     * <code>optional int32 sync_revision = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSyncRevision() {
      copyOnWrite();
      instance.clearSyncRevision();
      return this;
    }

    /**
     * <code>optional string round_token = 3;</code>
     * @return Whether the roundToken field is set.
     */
    @Override
    public boolean hasRoundToken() {
      return instance.hasRoundToken();
    }
    /**
     * <code>optional string round_token = 3;</code>
     * @return The roundToken.
     */
    @Override
    public String getRoundToken() {
      return instance.getRoundToken();
    }
    /**
     * <code>optional string round_token = 3;</code>
     * @return The bytes for roundToken.
     */
    @Override
    public com.google.protobuf.ByteString
        getRoundTokenBytes() {
      return instance.getRoundTokenBytes();
    }
    /**
     * <code>optional string round_token = 3;</code>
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
     * <code>optional string round_token = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoundToken() {
      copyOnWrite();
      instance.clearRoundToken();
      return this;
    }
    /**
     * <code>optional string round_token = 3;</code>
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
     * <code>optional string install_id = 4;</code>
     * @return Whether the installId field is set.
     */
    @Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    /**
     * <code>optional string install_id = 4;</code>
     * @return The installId.
     */
    @Override
    public String getInstallId() {
      return instance.getInstallId();
    }
    /**
     * <code>optional string install_id = 4;</code>
     * @return The bytes for installId.
     */
    @Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    /**
     * <code>optional string install_id = 4;</code>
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
     * <code>optional string install_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    /**
     * <code>optional string install_id = 4;</code>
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
        return new com.pelsatro.golfpad.proto.RoundRevision();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "roundId_",
            "syncRevision_",
            "roundToken_",
            "installId_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1004\u0001\u0003\u1008\u0002\u0004\u1008\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.RoundRevision> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.RoundRevision.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.RoundRevision>(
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


  private static final com.pelsatro.golfpad.proto.RoundRevision DEFAULT_INSTANCE;
  static {
    RoundRevision defaultInstance = new RoundRevision();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RoundRevision.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.RoundRevision getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoundRevision> PARSER;

  public static com.google.protobuf.Parser<RoundRevision> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

