package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code SimpleTextReply}
 */
public  final class SimpleTextReply extends
    com.google.protobuf.GeneratedMessageLite<
        SimpleTextReply, SimpleTextReply.Builder> implements
    SimpleTextReplyOrBuilder {
  private SimpleTextReply() {
    outputText_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  public static final int OUTPUT_TEXT_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<String> outputText_;
  /**
   * <code>repeated string output_text = 1;</code>
   * @return A list containing the outputText.
   */
  @Override
  public java.util.List<String> getOutputTextList() {
    return outputText_;
  }
  /**
   * <code>repeated string output_text = 1;</code>
   * @return The count of outputText.
   */
  @Override
  public int getOutputTextCount() {
    return outputText_.size();
  }
  /**
   * <code>repeated string output_text = 1;</code>
   * @param index The index of the element to return.
   * @return The outputText at the given index.
   */
  @Override
  public String getOutputText(int index) {
    return outputText_.get(index);
  }
  /**
   * <code>repeated string output_text = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the outputText at the given index.
   */
  @Override
  public com.google.protobuf.ByteString
      getOutputTextBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        outputText_.get(index));
  }
  private void ensureOutputTextIsMutable() {
    com.google.protobuf.Internal.ProtobufList<String> tmp =
        outputText_;  if (!tmp.isModifiable()) {
      outputText_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string output_text = 1;</code>
   * @param index The index to set the value at.
   * @param value The outputText to set.
   */
  private void setOutputText(
      int index, String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureOutputTextIsMutable();
    outputText_.set(index, value);
  }
  /**
   * <code>repeated string output_text = 1;</code>
   * @param value The outputText to add.
   */
  private void addOutputText(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureOutputTextIsMutable();
    outputText_.add(value);
  }
  /**
   * <code>repeated string output_text = 1;</code>
   * @param values The outputText to add.
   */
  private void addAllOutputText(
      java.lang.Iterable<String> values) {
    ensureOutputTextIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, outputText_);
  }
  /**
   * <code>repeated string output_text = 1;</code>
   */
  private void clearOutputText() {
    outputText_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * <code>repeated string output_text = 1;</code>
   * @param value The bytes of the outputText to add.
   */
  private void addOutputTextBytes(
      com.google.protobuf.ByteString value) {
    ensureOutputTextIsMutable();
    outputText_.add(value.toStringUtf8());
  }

  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.SimpleTextReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.SimpleTextReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.SimpleTextReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.SimpleTextReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code SimpleTextReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.SimpleTextReply, Builder> implements
      com.pelsatro.golfpad.proto.SimpleTextReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.SimpleTextReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated string output_text = 1;</code>
     * @return A list containing the outputText.
     */
    @Override
    public java.util.List<String>
        getOutputTextList() {
      return java.util.Collections.unmodifiableList(
          instance.getOutputTextList());
    }
    /**
     * <code>repeated string output_text = 1;</code>
     * @return The count of outputText.
     */
    @Override
    public int getOutputTextCount() {
      return instance.getOutputTextCount();
    }
    /**
     * <code>repeated string output_text = 1;</code>
     * @param index The index of the element to return.
     * @return The outputText at the given index.
     */
    @Override
    public String getOutputText(int index) {
      return instance.getOutputText(index);
    }
    /**
     * <code>repeated string output_text = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the outputText at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
        getOutputTextBytes(int index) {
      return instance.getOutputTextBytes(index);
    }
    /**
     * <code>repeated string output_text = 1;</code>
     * @param index The index to set the value at.
     * @param value The outputText to set.
     * @return This builder for chaining.
     */
    public Builder setOutputText(
        int index, String value) {
      copyOnWrite();
      instance.setOutputText(index, value);
      return this;
    }
    /**
     * <code>repeated string output_text = 1;</code>
     * @param value The outputText to add.
     * @return This builder for chaining.
     */
    public Builder addOutputText(
        String value) {
      copyOnWrite();
      instance.addOutputText(value);
      return this;
    }
    /**
     * <code>repeated string output_text = 1;</code>
     * @param values The outputText to add.
     * @return This builder for chaining.
     */
    public Builder addAllOutputText(
        java.lang.Iterable<String> values) {
      copyOnWrite();
      instance.addAllOutputText(values);
      return this;
    }
    /**
     * <code>repeated string output_text = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearOutputText() {
      copyOnWrite();
      instance.clearOutputText();
      return this;
    }
    /**
     * <code>repeated string output_text = 1;</code>
     * @param value The bytes of the outputText to add.
     * @return This builder for chaining.
     */
    public Builder addOutputTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addOutputTextBytes(value);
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
        return new com.pelsatro.golfpad.proto.SimpleTextReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "outputText_",
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.SimpleTextReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.SimpleTextReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.SimpleTextReply>(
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


  private static final com.pelsatro.golfpad.proto.SimpleTextReply DEFAULT_INSTANCE;
  static {
    SimpleTextReply defaultInstance = new SimpleTextReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SimpleTextReply.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.SimpleTextReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SimpleTextReply> PARSER;

  public static com.google.protobuf.Parser<SimpleTextReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

