package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code DownloadRoundsReply}
 */
public  final class DownloadRoundsReply extends
    com.google.protobuf.GeneratedMessageLite<
        DownloadRoundsReply, DownloadRoundsReply.Builder> implements
    DownloadRoundsReplyOrBuilder {
  private DownloadRoundsReply() {
  }
  private int bitField0_;
  public static final int ROUND_LIST_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.RoundList roundList_;
  /**
   * <code>optional .RoundList round_list = 1;</code>
   */
  @Override
  public boolean hasRoundList() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .RoundList round_list = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.RoundList getRoundList() {
    return roundList_ == null ? com.pelsatro.golfpad.proto.RoundList.getDefaultInstance() : roundList_;
  }
  /**
   * <code>optional .RoundList round_list = 1;</code>
   */
  private void setRoundList(com.pelsatro.golfpad.proto.RoundList value) {
    value.getClass();
  roundList_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .RoundList round_list = 1;</code>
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
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .RoundList round_list = 1;</code>
   */
  private void clearRoundList() {  roundList_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.DownloadRoundsReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.DownloadRoundsReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code DownloadRoundsReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.DownloadRoundsReply, Builder> implements
      com.pelsatro.golfpad.proto.DownloadRoundsReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.DownloadRoundsReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .RoundList round_list = 1;</code>
     */
    @Override
    public boolean hasRoundList() {
      return instance.hasRoundList();
    }
    /**
     * <code>optional .RoundList round_list = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.RoundList getRoundList() {
      return instance.getRoundList();
    }
    /**
     * <code>optional .RoundList round_list = 1;</code>
     */
    public Builder setRoundList(com.pelsatro.golfpad.proto.RoundList value) {
      copyOnWrite();
      instance.setRoundList(value);
      return this;
      }
    /**
     * <code>optional .RoundList round_list = 1;</code>
     */
    public Builder setRoundList(
        com.pelsatro.golfpad.proto.RoundList.Builder builderForValue) {
      copyOnWrite();
      instance.setRoundList(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .RoundList round_list = 1;</code>
     */
    public Builder mergeRoundList(com.pelsatro.golfpad.proto.RoundList value) {
      copyOnWrite();
      instance.mergeRoundList(value);
      return this;
    }
    /**
     * <code>optional .RoundList round_list = 1;</code>
     */
    public Builder clearRoundList() {  copyOnWrite();
      instance.clearRoundList();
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
        return new com.pelsatro.golfpad.proto.DownloadRoundsReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "roundList_",
          };
          String info =
              "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.DownloadRoundsReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.DownloadRoundsReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.DownloadRoundsReply>(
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


  private static final com.pelsatro.golfpad.proto.DownloadRoundsReply DEFAULT_INSTANCE;
  static {
    DownloadRoundsReply defaultInstance = new DownloadRoundsReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DownloadRoundsReply.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.DownloadRoundsReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DownloadRoundsReply> PARSER;

  public static com.google.protobuf.Parser<DownloadRoundsReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

