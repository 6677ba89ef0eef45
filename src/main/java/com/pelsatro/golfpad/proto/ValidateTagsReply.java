package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code ValidateTagsReply}
 */
public  final class ValidateTagsReply extends
    com.google.protobuf.GeneratedMessageLite<
        ValidateTagsReply, ValidateTagsReply.Builder> implements
    ValidateTagsReplyOrBuilder {
  private ValidateTagsReply() {
    legit_ = emptyBooleanList();
  }
  public static final int LEGIT_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.BooleanList legit_;
  /**
   * <code>repeated bool legit = 1;</code>
   * @return A list containing the legit.
   */
  @Override
  public java.util.List<java.lang.Boolean>
      getLegitList() {
    return legit_;
  }
  /**
   * <code>repeated bool legit = 1;</code>
   * @return The count of legit.
   */
  @Override
  public int getLegitCount() {
    return legit_.size();
  }
  /**
   * <code>repeated bool legit = 1;</code>
   * @param index The index of the element to return.
   * @return The legit at the given index.
   */
  @Override
  public boolean getLegit(int index) {
    return legit_.getBoolean(index);
  }
  private void ensureLegitIsMutable() {
    com.google.protobuf.Internal.BooleanList tmp = legit_;
    if (!tmp.isModifiable()) {
      legit_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated bool legit = 1;</code>
   * @param index The index to set the value at.
   * @param value The legit to set.
   */
  private void setLegit(
      int index, boolean value) {
    ensureLegitIsMutable();
    legit_.setBoolean(index, value);
  }
  /**
   * <code>repeated bool legit = 1;</code>
   * @param value The legit to add.
   */
  private void addLegit(boolean value) {
    ensureLegitIsMutable();
    legit_.addBoolean(value);
  }
  /**
   * <code>repeated bool legit = 1;</code>
   * @param values The legit to add.
   */
  private void addAllLegit(
      java.lang.Iterable<? extends java.lang.Boolean> values) {
    ensureLegitIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, legit_);
  }
  /**
   * <code>repeated bool legit = 1;</code>
   */
  private void clearLegit() {
    legit_ = emptyBooleanList();
  }

  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ValidateTagsReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.ValidateTagsReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ValidateTagsReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.ValidateTagsReply, Builder> implements
      com.pelsatro.golfpad.proto.ValidateTagsReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ValidateTagsReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated bool legit = 1;</code>
     * @return A list containing the legit.
     */
    @Override
    public java.util.List<java.lang.Boolean>
        getLegitList() {
      return java.util.Collections.unmodifiableList(
          instance.getLegitList());
    }
    /**
     * <code>repeated bool legit = 1;</code>
     * @return The count of legit.
     */
    @Override
    public int getLegitCount() {
      return instance.getLegitCount();
    }
    /**
     * <code>repeated bool legit = 1;</code>
     * @param index The index of the element to return.
     * @return The legit at the given index.
     */
    @Override
    public boolean getLegit(int index) {
      return instance.getLegit(index);
    }
    /**
     * <code>repeated bool legit = 1;</code>
     * @param value The legit to set.
     * @return This builder for chaining.
     */
    public Builder setLegit(
        int index, boolean value) {
      copyOnWrite();
      instance.setLegit(index, value);
      return this;
    }
    /**
     * <code>repeated bool legit = 1;</code>
     * @param value The legit to add.
     * @return This builder for chaining.
     */
    public Builder addLegit(boolean value) {
      copyOnWrite();
      instance.addLegit(value);
      return this;
    }
    /**
     * <code>repeated bool legit = 1;</code>
     * @param values The legit to add.
     * @return This builder for chaining.
     */
    public Builder addAllLegit(
        java.lang.Iterable<? extends java.lang.Boolean> values) {
      copyOnWrite();
      instance.addAllLegit(values);
      return this;
    }
    /**
     * <code>repeated bool legit = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearLegit() {
      copyOnWrite();
      instance.clearLegit();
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
        return new com.pelsatro.golfpad.proto.ValidateTagsReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "legit_",
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u0019";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ValidateTagsReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ValidateTagsReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ValidateTagsReply>(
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


  private static final com.pelsatro.golfpad.proto.ValidateTagsReply DEFAULT_INSTANCE;
  static {
    ValidateTagsReply defaultInstance = new ValidateTagsReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ValidateTagsReply.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.ValidateTagsReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ValidateTagsReply> PARSER;

  public static com.google.protobuf.Parser<ValidateTagsReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

