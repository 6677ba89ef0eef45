package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code RevisionList}
 */
public  final class RevisionList extends
    com.google.protobuf.GeneratedMessageLite<
        RevisionList, RevisionList.Builder> implements
    RevisionListOrBuilder {
  private RevisionList() {
    roundRevision_ = emptyProtobufList();
  }
  public static final int ROUND_REVISION_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.RoundRevision> roundRevision_;
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.RoundRevision> getRoundRevisionList() {
    return roundRevision_;
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.RoundRevisionOrBuilder> 
      getRoundRevisionOrBuilderList() {
    return roundRevision_;
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  @Override
  public int getRoundRevisionCount() {
    return roundRevision_.size();
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.RoundRevision getRoundRevision(int index) {
    return roundRevision_.get(index);
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  public com.pelsatro.golfpad.proto.RoundRevisionOrBuilder getRoundRevisionOrBuilder(
      int index) {
    return roundRevision_.get(index);
  }
  private void ensureRoundRevisionIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.RoundRevision> tmp = roundRevision_;
    if (!tmp.isModifiable()) {
      roundRevision_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  private void setRoundRevision(
      int index, com.pelsatro.golfpad.proto.RoundRevision value) {
    value.getClass();
  ensureRoundRevisionIsMutable();
    roundRevision_.set(index, value);
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  private void addRoundRevision(com.pelsatro.golfpad.proto.RoundRevision value) {
    value.getClass();
  ensureRoundRevisionIsMutable();
    roundRevision_.add(value);
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  private void addRoundRevision(
      int index, com.pelsatro.golfpad.proto.RoundRevision value) {
    value.getClass();
  ensureRoundRevisionIsMutable();
    roundRevision_.add(index, value);
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  private void addAllRoundRevision(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.RoundRevision> values) {
    ensureRoundRevisionIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, roundRevision_);
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  private void clearRoundRevision() {
    roundRevision_ = emptyProtobufList();
  }
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  private void removeRoundRevision(int index) {
    ensureRoundRevisionIsMutable();
    roundRevision_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.RevisionList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.RevisionList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.RevisionList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.RevisionList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code RevisionList}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.RevisionList, Builder> implements
      com.pelsatro.golfpad.proto.RevisionListOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.RevisionList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    @Override
    public java.util.List<com.pelsatro.golfpad.proto.RoundRevision> getRoundRevisionList() {
      return java.util.Collections.unmodifiableList(
          instance.getRoundRevisionList());
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    @Override
    public int getRoundRevisionCount() {
      return instance.getRoundRevisionCount();
    }/**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.RoundRevision getRoundRevision(int index) {
      return instance.getRoundRevision(index);
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder setRoundRevision(
        int index, com.pelsatro.golfpad.proto.RoundRevision value) {
      copyOnWrite();
      instance.setRoundRevision(index, value);
      return this;
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder setRoundRevision(
        int index, com.pelsatro.golfpad.proto.RoundRevision.Builder builderForValue) {
      copyOnWrite();
      instance.setRoundRevision(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder addRoundRevision(com.pelsatro.golfpad.proto.RoundRevision value) {
      copyOnWrite();
      instance.addRoundRevision(value);
      return this;
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder addRoundRevision(
        int index, com.pelsatro.golfpad.proto.RoundRevision value) {
      copyOnWrite();
      instance.addRoundRevision(index, value);
      return this;
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder addRoundRevision(
        com.pelsatro.golfpad.proto.RoundRevision.Builder builderForValue) {
      copyOnWrite();
      instance.addRoundRevision(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder addRoundRevision(
        int index, com.pelsatro.golfpad.proto.RoundRevision.Builder builderForValue) {
      copyOnWrite();
      instance.addRoundRevision(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder addAllRoundRevision(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.RoundRevision> values) {
      copyOnWrite();
      instance.addAllRoundRevision(values);
      return this;
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder clearRoundRevision() {
      copyOnWrite();
      instance.clearRoundRevision();
      return this;
    }
    /**
     * <code>repeated .RoundRevision round_revision = 1;</code>
     */
    public Builder removeRoundRevision(int index) {
      copyOnWrite();
      instance.removeRoundRevision(index);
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
        return new com.pelsatro.golfpad.proto.RevisionList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "roundRevision_",
            com.pelsatro.golfpad.proto.RoundRevision.class,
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
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.RevisionList> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.RevisionList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.RevisionList>(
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


  private static final com.pelsatro.golfpad.proto.RevisionList DEFAULT_INSTANCE;
  static {
    RevisionList defaultInstance = new RevisionList();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RevisionList.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.RevisionList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RevisionList> PARSER;

  public static com.google.protobuf.Parser<RevisionList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

