package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code TagList}
 */
public  final class TagList extends
    com.google.protobuf.GeneratedMessageLite<
        TagList, TagList.Builder> implements
    TagListOrBuilder {
  private TagList() {
    tag_ = emptyProtobufList();
  }
  public static final int TAG_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.TagId> tag_;
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.TagId> getTagList() {
    return tag_;
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.TagIdOrBuilder> 
      getTagOrBuilderList() {
    return tag_;
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  @Override
  public int getTagCount() {
    return tag_.size();
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.TagId getTag(int index) {
    return tag_.get(index);
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  public com.pelsatro.golfpad.proto.TagIdOrBuilder getTagOrBuilder(
      int index) {
    return tag_.get(index);
  }
  private void ensureTagIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.TagId> tmp = tag_;
    if (!tmp.isModifiable()) {
      tag_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  private void setTag(
      int index, com.pelsatro.golfpad.proto.TagId value) {
    value.getClass();
  ensureTagIsMutable();
    tag_.set(index, value);
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  private void addTag(com.pelsatro.golfpad.proto.TagId value) {
    value.getClass();
  ensureTagIsMutable();
    tag_.add(value);
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  private void addTag(
      int index, com.pelsatro.golfpad.proto.TagId value) {
    value.getClass();
  ensureTagIsMutable();
    tag_.add(index, value);
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  private void addAllTag(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.TagId> values) {
    ensureTagIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, tag_);
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  private void clearTag() {
    tag_ = emptyProtobufList();
  }
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  private void removeTag(int index) {
    ensureTagIsMutable();
    tag_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.TagList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.TagList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.TagList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.TagList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.TagList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code TagList}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.TagList, Builder> implements
      com.pelsatro.golfpad.proto.TagListOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.TagList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    @Override
    public java.util.List<com.pelsatro.golfpad.proto.TagId> getTagList() {
      return java.util.Collections.unmodifiableList(
          instance.getTagList());
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    @Override
    public int getTagCount() {
      return instance.getTagCount();
    }/**
     * <code>repeated .TagId tag = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.TagId getTag(int index) {
      return instance.getTag(index);
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder setTag(
        int index, com.pelsatro.golfpad.proto.TagId value) {
      copyOnWrite();
      instance.setTag(index, value);
      return this;
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder setTag(
        int index, com.pelsatro.golfpad.proto.TagId.Builder builderForValue) {
      copyOnWrite();
      instance.setTag(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder addTag(com.pelsatro.golfpad.proto.TagId value) {
      copyOnWrite();
      instance.addTag(value);
      return this;
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder addTag(
        int index, com.pelsatro.golfpad.proto.TagId value) {
      copyOnWrite();
      instance.addTag(index, value);
      return this;
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder addTag(
        com.pelsatro.golfpad.proto.TagId.Builder builderForValue) {
      copyOnWrite();
      instance.addTag(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder addTag(
        int index, com.pelsatro.golfpad.proto.TagId.Builder builderForValue) {
      copyOnWrite();
      instance.addTag(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder addAllTag(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.TagId> values) {
      copyOnWrite();
      instance.addAllTag(values);
      return this;
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder clearTag() {
      copyOnWrite();
      instance.clearTag();
      return this;
    }
    /**
     * <code>repeated .TagId tag = 1;</code>
     */
    public Builder removeTag(int index) {
      copyOnWrite();
      instance.removeTag(index);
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
        return new com.pelsatro.golfpad.proto.TagList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "tag_",
            com.pelsatro.golfpad.proto.TagId.class,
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
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.TagList> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.TagList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.TagList>(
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


  private static final com.pelsatro.golfpad.proto.TagList DEFAULT_INSTANCE;
  static {
    TagList defaultInstance = new TagList();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      TagList.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.TagList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TagList> PARSER;

  public static com.google.protobuf.Parser<TagList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

