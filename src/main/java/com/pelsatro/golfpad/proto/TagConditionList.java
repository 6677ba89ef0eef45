package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code TagConditionList}
 */
public  final class TagConditionList extends
    com.google.protobuf.GeneratedMessageLite<
        TagConditionList, TagConditionList.Builder> implements
    TagConditionListOrBuilder {
  private TagConditionList() {
    condition_ = emptyProtobufList();
  }
  public static final int CONDITION_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.TagCondition> condition_;
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.TagCondition> getConditionList() {
    return condition_;
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.TagConditionOrBuilder> 
      getConditionOrBuilderList() {
    return condition_;
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  @Override
  public int getConditionCount() {
    return condition_.size();
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.TagCondition getCondition(int index) {
    return condition_.get(index);
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  public com.pelsatro.golfpad.proto.TagConditionOrBuilder getConditionOrBuilder(
      int index) {
    return condition_.get(index);
  }
  private void ensureConditionIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.TagCondition> tmp = condition_;
    if (!tmp.isModifiable()) {
      condition_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  private void setCondition(
      int index, com.pelsatro.golfpad.proto.TagCondition value) {
    value.getClass();
  ensureConditionIsMutable();
    condition_.set(index, value);
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  private void addCondition(com.pelsatro.golfpad.proto.TagCondition value) {
    value.getClass();
  ensureConditionIsMutable();
    condition_.add(value);
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  private void addCondition(
      int index, com.pelsatro.golfpad.proto.TagCondition value) {
    value.getClass();
  ensureConditionIsMutable();
    condition_.add(index, value);
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  private void addAllCondition(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.TagCondition> values) {
    ensureConditionIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, condition_);
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  private void clearCondition() {
    condition_ = emptyProtobufList();
  }
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  private void removeCondition(int index) {
    ensureConditionIsMutable();
    condition_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.TagConditionList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.TagConditionList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.TagConditionList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.TagConditionList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code TagConditionList}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.TagConditionList, Builder> implements
      com.pelsatro.golfpad.proto.TagConditionListOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.TagConditionList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    @Override
    public java.util.List<com.pelsatro.golfpad.proto.TagCondition> getConditionList() {
      return java.util.Collections.unmodifiableList(
          instance.getConditionList());
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    @Override
    public int getConditionCount() {
      return instance.getConditionCount();
    }/**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.TagCondition getCondition(int index) {
      return instance.getCondition(index);
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder setCondition(
        int index, com.pelsatro.golfpad.proto.TagCondition value) {
      copyOnWrite();
      instance.setCondition(index, value);
      return this;
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder setCondition(
        int index, com.pelsatro.golfpad.proto.TagCondition.Builder builderForValue) {
      copyOnWrite();
      instance.setCondition(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder addCondition(com.pelsatro.golfpad.proto.TagCondition value) {
      copyOnWrite();
      instance.addCondition(value);
      return this;
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder addCondition(
        int index, com.pelsatro.golfpad.proto.TagCondition value) {
      copyOnWrite();
      instance.addCondition(index, value);
      return this;
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder addCondition(
        com.pelsatro.golfpad.proto.TagCondition.Builder builderForValue) {
      copyOnWrite();
      instance.addCondition(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder addCondition(
        int index, com.pelsatro.golfpad.proto.TagCondition.Builder builderForValue) {
      copyOnWrite();
      instance.addCondition(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder addAllCondition(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.TagCondition> values) {
      copyOnWrite();
      instance.addAllCondition(values);
      return this;
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder clearCondition() {
      copyOnWrite();
      instance.clearCondition();
      return this;
    }
    /**
     * <code>repeated .TagCondition condition = 1;</code>
     */
    public Builder removeCondition(int index) {
      copyOnWrite();
      instance.removeCondition(index);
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
        return new com.pelsatro.golfpad.proto.TagConditionList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "condition_",
            com.pelsatro.golfpad.proto.TagCondition.class,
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
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.TagConditionList> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.TagConditionList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.TagConditionList>(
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


  private static final com.pelsatro.golfpad.proto.TagConditionList DEFAULT_INSTANCE;
  static {
    TagConditionList defaultInstance = new TagConditionList();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      TagConditionList.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.TagConditionList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TagConditionList> PARSER;

  public static com.google.protobuf.Parser<TagConditionList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

