package com.pelsatro.golfpad.proto;

public final class RoundList extends
    com.google.protobuf.GeneratedMessageLite<RoundList, RoundList.Builder> implements
    RoundListOrBuilder {
  private RoundList() {
    round_ = emptyProtobufList();
  }
  public static final int ROUND_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<Round> round_;
  @java.lang.Override
  public java.util.List<Round> getRoundList() {
    return round_;
  }
  public java.util.List<? extends RoundOrBuilder> 
      getRoundOrBuilderList() {
    return round_;
  }
  @java.lang.Override
  public int getRoundCount() {
    return round_.size();
  }
  @java.lang.Override
  public Round getRound(int index) {
    return round_.get(index);
  }
  public RoundOrBuilder getRoundOrBuilder(
      int index) {
    return round_.get(index);
  }
  private void ensureRoundIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Round> tmp = round_;
    if (!tmp.isModifiable()) {
      round_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  private void setRound(
      int index, Round value) {
    value.getClass();  // minimal test to elicit NullPointerException
    ensureRoundIsMutable();
    round_.set(index, value);
  }
  private void addRound(Round value) {
    value.getClass();  // minimal test to elicit NullPointerException
    ensureRoundIsMutable();
    round_.add(value);
  }
  private void addRound(
      int index, Round value) {
    value.getClass();  // minimal test to elicit NullPointerException
    ensureRoundIsMutable();
    round_.add(index, value);
  }
  private void addAllRound(
      java.lang.Iterable<? extends Round> values) {
    ensureRoundIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, round_);
  }
  private void clearRound() {
    round_ = emptyProtobufList();
  }
  private void removeRound(int index) {
    ensureRoundIsMutable();
    round_.remove(index);
  }

  public static RoundList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RoundList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoundList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RoundList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoundList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RoundList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoundList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RoundList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoundList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RoundList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoundList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RoundList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RoundList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RoundList, Builder> implements
      RoundListOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.RoundList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public java.util.List<Round> getRoundList() {
      return java.util.Collections.unmodifiableList(
          instance.getRoundList());
    }
    @java.lang.Override
    public int getRoundCount() {
      return instance.getRoundCount();
    }
    @java.lang.Override
    public Round getRound(int index) {
      return instance.getRound(index);
    }
    public Builder setRound(
        int index, Round value) {
      copyOnWrite();
      instance.setRound(index, value);
      return this;
    }
    public Builder setRound(
        int index, Round.Builder builderForValue) {
      copyOnWrite();
      instance.setRound(index,
          builderForValue.build());
      return this;
    }
    public Builder addRound(Round value) {
      copyOnWrite();
      instance.addRound(value);
      return this;
    }
    public Builder addRound(
        int index, Round value) {
      copyOnWrite();
      instance.addRound(index, value);
      return this;
    }
    public Builder addRound(
        Round.Builder builderForValue) {
      copyOnWrite();
      instance.addRound(builderForValue.build());
      return this;
    }
    public Builder addRound(
        int index, Round.Builder builderForValue) {
      copyOnWrite();
      instance.addRound(index, builderForValue.build());
      return this;
    }
    public Builder addAllRound(
        java.lang.Iterable<? extends Round> values) {
      copyOnWrite();
      instance.addAllRound(values);
      return this;
    }
    public Builder clearRound() {
      copyOnWrite();
      instance.clearRound();
      return this;
    }
    public Builder removeRound(int index) {
      copyOnWrite();
      instance.removeRound(index);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RoundList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "round_",
            Round.class,
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RoundList> parser = PARSER;
        if (parser == null) {
          synchronized (RoundList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RoundList>(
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


  private static final RoundList DEFAULT_INSTANCE;
  static {
    RoundList defaultInstance = new RoundList();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RoundList.class, defaultInstance);
  }

  public static RoundList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoundList> PARSER;

  public static com.google.protobuf.Parser<RoundList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
