package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code SimpleTextRequest}
 */
public  final class SimpleTextRequest extends
    com.google.protobuf.GeneratedMessageLite<
        SimpleTextRequest, SimpleTextRequest.Builder> implements
    SimpleTextRequestOrBuilder {
  private SimpleTextRequest() {
    input_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  private int bitField0_;
  public static final int CONTEXT_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.RequestContext context_;
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  @Override
  public boolean hasContext() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.RequestContext getContext() {
    return context_ == null ? com.pelsatro.golfpad.proto.RequestContext.getDefaultInstance() : context_;
  }
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  private void setContext(com.pelsatro.golfpad.proto.RequestContext value) {
    value.getClass();
  context_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeContext(com.pelsatro.golfpad.proto.RequestContext value) {
    value.getClass();
  if (context_ != null &&
        context_ != com.pelsatro.golfpad.proto.RequestContext.getDefaultInstance()) {
      context_ =
        com.pelsatro.golfpad.proto.RequestContext.newBuilder(context_).mergeFrom(value).buildPartial();
    } else {
      context_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .RequestContext context = 1;</code>
   */
  private void clearContext() {  context_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int INPUT_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<String> input_;
  /**
   * <code>repeated string input = 2;</code>
   * @return A list containing the input.
   */
  @Override
  public java.util.List<String> getInputList() {
    return input_;
  }
  /**
   * <code>repeated string input = 2;</code>
   * @return The count of input.
   */
  @Override
  public int getInputCount() {
    return input_.size();
  }
  /**
   * <code>repeated string input = 2;</code>
   * @param index The index of the element to return.
   * @return The input at the given index.
   */
  @Override
  public String getInput(int index) {
    return input_.get(index);
  }
  /**
   * <code>repeated string input = 2;</code>
   * @param index The index of the value to return.
   * @return The bytes of the input at the given index.
   */
  @Override
  public com.google.protobuf.ByteString
      getInputBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        input_.get(index));
  }
  private void ensureInputIsMutable() {
    com.google.protobuf.Internal.ProtobufList<String> tmp =
        input_;  if (!tmp.isModifiable()) {
      input_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string input = 2;</code>
   * @param index The index to set the value at.
   * @param value The input to set.
   */
  private void setInput(
      int index, String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureInputIsMutable();
    input_.set(index, value);
  }
  /**
   * <code>repeated string input = 2;</code>
   * @param value The input to add.
   */
  private void addInput(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureInputIsMutable();
    input_.add(value);
  }
  /**
   * <code>repeated string input = 2;</code>
   * @param values The input to add.
   */
  private void addAllInput(
      java.lang.Iterable<String> values) {
    ensureInputIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, input_);
  }
  /**
   * <code>repeated string input = 2;</code>
   */
  private void clearInput() {
    input_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * <code>repeated string input = 2;</code>
   * @param value The bytes of the input to add.
   */
  private void addInputBytes(
      com.google.protobuf.ByteString value) {
    ensureInputIsMutable();
    input_.add(value.toStringUtf8());
  }

  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.SimpleTextRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code SimpleTextRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.SimpleTextRequest, Builder> implements
      com.pelsatro.golfpad.proto.SimpleTextRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.SimpleTextRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    @Override
    public boolean hasContext() {
      return instance.hasContext();
    }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.RequestContext getContext() {
      return instance.getContext();
    }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    public Builder setContext(com.pelsatro.golfpad.proto.RequestContext value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
      }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    public Builder setContext(
        com.pelsatro.golfpad.proto.RequestContext.Builder builderForValue) {
      copyOnWrite();
      instance.setContext(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    public Builder mergeContext(com.pelsatro.golfpad.proto.RequestContext value) {
      copyOnWrite();
      instance.mergeContext(value);
      return this;
    }
    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    public Builder clearContext() {  copyOnWrite();
      instance.clearContext();
      return this;
    }

    /**
     * <code>repeated string input = 2;</code>
     * @return A list containing the input.
     */
    @Override
    public java.util.List<String>
        getInputList() {
      return java.util.Collections.unmodifiableList(
          instance.getInputList());
    }
    /**
     * <code>repeated string input = 2;</code>
     * @return The count of input.
     */
    @Override
    public int getInputCount() {
      return instance.getInputCount();
    }
    /**
     * <code>repeated string input = 2;</code>
     * @param index The index of the element to return.
     * @return The input at the given index.
     */
    @Override
    public String getInput(int index) {
      return instance.getInput(index);
    }
    /**
     * <code>repeated string input = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the input at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
        getInputBytes(int index) {
      return instance.getInputBytes(index);
    }
    /**
     * <code>repeated string input = 2;</code>
     * @param index The index to set the value at.
     * @param value The input to set.
     * @return This builder for chaining.
     */
    public Builder setInput(
        int index, String value) {
      copyOnWrite();
      instance.setInput(index, value);
      return this;
    }
    /**
     * <code>repeated string input = 2;</code>
     * @param value The input to add.
     * @return This builder for chaining.
     */
    public Builder addInput(
        String value) {
      copyOnWrite();
      instance.addInput(value);
      return this;
    }
    /**
     * <code>repeated string input = 2;</code>
     * @param values The input to add.
     * @return This builder for chaining.
     */
    public Builder addAllInput(
        java.lang.Iterable<String> values) {
      copyOnWrite();
      instance.addAllInput(values);
      return this;
    }
    /**
     * <code>repeated string input = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearInput() {
      copyOnWrite();
      instance.clearInput();
      return this;
    }
    /**
     * <code>repeated string input = 2;</code>
     * @param value The bytes of the input to add.
     * @return This builder for chaining.
     */
    public Builder addInputBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addInputBytes(value);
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
        return new com.pelsatro.golfpad.proto.SimpleTextRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "context_",
            "input_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000\u0002" +
              "\u001a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.SimpleTextRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.SimpleTextRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.SimpleTextRequest>(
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


  private static final com.pelsatro.golfpad.proto.SimpleTextRequest DEFAULT_INSTANCE;
  static {
    SimpleTextRequest defaultInstance = new SimpleTextRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SimpleTextRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.SimpleTextRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SimpleTextRequest> PARSER;

  public static com.google.protobuf.Parser<SimpleTextRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

