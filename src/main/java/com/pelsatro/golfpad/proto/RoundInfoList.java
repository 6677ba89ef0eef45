package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code RoundInfoList}
 */
public  final class RoundInfoList extends
    com.google.protobuf.GeneratedMessageLite<
        RoundInfoList, RoundInfoList.Builder> implements
    RoundInfoListOrBuilder {
  private RoundInfoList() {
    round_ = emptyProtobufList();
  }
  public static final int ROUND_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.RoundInfo> round_;
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.RoundInfo> getRoundList() {
    return round_;
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.RoundInfoOrBuilder> 
      getRoundOrBuilderList() {
    return round_;
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  @Override
  public int getRoundCount() {
    return round_.size();
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.RoundInfo getRound(int index) {
    return round_.get(index);
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  public com.pelsatro.golfpad.proto.RoundInfoOrBuilder getRoundOrBuilder(
      int index) {
    return round_.get(index);
  }
  private void ensureRoundIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.RoundInfo> tmp = round_;
    if (!tmp.isModifiable()) {
      round_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  private void setRound(
      int index, com.pelsatro.golfpad.proto.RoundInfo value) {
    value.getClass();
  ensureRoundIsMutable();
    round_.set(index, value);
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  private void addRound(com.pelsatro.golfpad.proto.RoundInfo value) {
    value.getClass();
  ensureRoundIsMutable();
    round_.add(value);
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  private void addRound(
      int index, com.pelsatro.golfpad.proto.RoundInfo value) {
    value.getClass();
  ensureRoundIsMutable();
    round_.add(index, value);
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  private void addAllRound(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.RoundInfo> values) {
    ensureRoundIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, round_);
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  private void clearRound() {
    round_ = emptyProtobufList();
  }
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  private void removeRound(int index) {
    ensureRoundIsMutable();
    round_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.RoundInfoList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.RoundInfoList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.RoundInfoList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.RoundInfoList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code RoundInfoList}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.RoundInfoList, Builder> implements
      com.pelsatro.golfpad.proto.RoundInfoListOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.RoundInfoList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    @Override
    public java.util.List<com.pelsatro.golfpad.proto.RoundInfo> getRoundList() {
      return java.util.Collections.unmodifiableList(
          instance.getRoundList());
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    @Override
    public int getRoundCount() {
      return instance.getRoundCount();
    }/**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.RoundInfo getRound(int index) {
      return instance.getRound(index);
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder setRound(
        int index, com.pelsatro.golfpad.proto.RoundInfo value) {
      copyOnWrite();
      instance.setRound(index, value);
      return this;
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder setRound(
        int index, com.pelsatro.golfpad.proto.RoundInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setRound(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder addRound(com.pelsatro.golfpad.proto.RoundInfo value) {
      copyOnWrite();
      instance.addRound(value);
      return this;
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder addRound(
        int index, com.pelsatro.golfpad.proto.RoundInfo value) {
      copyOnWrite();
      instance.addRound(index, value);
      return this;
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder addRound(
        com.pelsatro.golfpad.proto.RoundInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addRound(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder addRound(
        int index, com.pelsatro.golfpad.proto.RoundInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addRound(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder addAllRound(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.RoundInfo> values) {
      copyOnWrite();
      instance.addAllRound(values);
      return this;
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder clearRound() {
      copyOnWrite();
      instance.clearRound();
      return this;
    }
    /**
     * <code>repeated .RoundInfo round = 1;</code>
     */
    public Builder removeRound(int index) {
      copyOnWrite();
      instance.removeRound(index);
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
        return new com.pelsatro.golfpad.proto.RoundInfoList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "round_",
            com.pelsatro.golfpad.proto.RoundInfo.class,
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.RoundInfoList> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.RoundInfoList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.RoundInfoList>(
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


  private static final com.pelsatro.golfpad.proto.RoundInfoList DEFAULT_INSTANCE;
  static {
    RoundInfoList defaultInstance = new RoundInfoList();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RoundInfoList.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.RoundInfoList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoundInfoList> PARSER;

  public static com.google.protobuf.Parser<RoundInfoList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

