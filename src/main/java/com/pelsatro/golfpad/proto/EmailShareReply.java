package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code EmailShareReply}
 */
public  final class EmailShareReply extends
    com.google.protobuf.GeneratedMessageLite<
        EmailShareReply, EmailShareReply.Builder> implements
    EmailShareReplyOrBuilder {
  private EmailShareReply() {
    errorText_ = "";
    warningText_ = "";
  }
  private int bitField0_;
  public static final int ERROR_TEXT_FIELD_NUMBER = 1;
  private String errorText_;
  /**
   * <code>optional string error_text = 1;</code>
   * @return Whether the errorText field is set.
   */
  @Override
  public boolean hasErrorText() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string error_text = 1;</code>
   * @return The errorText.
   */
  @Override
  public String getErrorText() {
    return errorText_;
  }
  /**
   * <code>optional string error_text = 1;</code>
   * @return The bytes for errorText.
   */
  @Override
  public com.google.protobuf.ByteString
      getErrorTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(errorText_);
  }
  /**
   * <code>optional string error_text = 1;</code>
   * @param value The errorText to set.
   */
  private void setErrorText(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000001;
    errorText_ = value;
  }
  /**
   * <code>optional string error_text = 1;</code>
   */
  private void clearErrorText() {
    bitField0_ = (bitField0_ & ~0x00000001);
    errorText_ = getDefaultInstance().getErrorText();
  }
  /**
   * <code>optional string error_text = 1;</code>
   * @param value The bytes for errorText to set.
   */
  private void setErrorTextBytes(
      com.google.protobuf.ByteString value) {
    errorText_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int WARNING_TEXT_FIELD_NUMBER = 2;
  private String warningText_;
  /**
   * <code>optional string warning_text = 2;</code>
   * @return Whether the warningText field is set.
   */
  @Override
  public boolean hasWarningText() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string warning_text = 2;</code>
   * @return The warningText.
   */
  @Override
  public String getWarningText() {
    return warningText_;
  }
  /**
   * <code>optional string warning_text = 2;</code>
   * @return The bytes for warningText.
   */
  @Override
  public com.google.protobuf.ByteString
      getWarningTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(warningText_);
  }
  /**
   * <code>optional string warning_text = 2;</code>
   * @param value The warningText to set.
   */
  private void setWarningText(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000002;
    warningText_ = value;
  }
  /**
   * <code>optional string warning_text = 2;</code>
   */
  private void clearWarningText() {
    bitField0_ = (bitField0_ & ~0x00000002);
    warningText_ = getDefaultInstance().getWarningText();
  }
  /**
   * <code>optional string warning_text = 2;</code>
   * @param value The bytes for warningText to set.
   */
  private void setWarningTextBytes(
      com.google.protobuf.ByteString value) {
    warningText_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.EmailShareReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.EmailShareReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.EmailShareReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.EmailShareReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code EmailShareReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.EmailShareReply, Builder> implements
      com.pelsatro.golfpad.proto.EmailShareReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.EmailShareReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string error_text = 1;</code>
     * @return Whether the errorText field is set.
     */
    @Override
    public boolean hasErrorText() {
      return instance.hasErrorText();
    }
    /**
     * <code>optional string error_text = 1;</code>
     * @return The errorText.
     */
    @Override
    public String getErrorText() {
      return instance.getErrorText();
    }
    /**
     * <code>optional string error_text = 1;</code>
     * @return The bytes for errorText.
     */
    @Override
    public com.google.protobuf.ByteString
        getErrorTextBytes() {
      return instance.getErrorTextBytes();
    }
    /**
     * <code>optional string error_text = 1;</code>
     * @param value The errorText to set.
     * @return This builder for chaining.
     */
    public Builder setErrorText(
        String value) {
      copyOnWrite();
      instance.setErrorText(value);
      return this;
    }
    /**
     * <code>optional string error_text = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearErrorText() {
      copyOnWrite();
      instance.clearErrorText();
      return this;
    }
    /**
     * <code>optional string error_text = 1;</code>
     * @param value The bytes for errorText to set.
     * @return This builder for chaining.
     */
    public Builder setErrorTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setErrorTextBytes(value);
      return this;
    }

    /**
     * <code>optional string warning_text = 2;</code>
     * @return Whether the warningText field is set.
     */
    @Override
    public boolean hasWarningText() {
      return instance.hasWarningText();
    }
    /**
     * <code>optional string warning_text = 2;</code>
     * @return The warningText.
     */
    @Override
    public String getWarningText() {
      return instance.getWarningText();
    }
    /**
     * <code>optional string warning_text = 2;</code>
     * @return The bytes for warningText.
     */
    @Override
    public com.google.protobuf.ByteString
        getWarningTextBytes() {
      return instance.getWarningTextBytes();
    }
    /**
     * <code>optional string warning_text = 2;</code>
     * @param value The warningText to set.
     * @return This builder for chaining.
     */
    public Builder setWarningText(
        String value) {
      copyOnWrite();
      instance.setWarningText(value);
      return this;
    }
    /**
     * <code>optional string warning_text = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearWarningText() {
      copyOnWrite();
      instance.clearWarningText();
      return this;
    }
    /**
     * <code>optional string warning_text = 2;</code>
     * @param value The bytes for warningText to set.
     * @return This builder for chaining.
     */
    public Builder setWarningTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setWarningTextBytes(value);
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
        return new com.pelsatro.golfpad.proto.EmailShareReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "errorText_",
            "warningText_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1008\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.EmailShareReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.EmailShareReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.EmailShareReply>(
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


  private static final com.pelsatro.golfpad.proto.EmailShareReply DEFAULT_INSTANCE;
  static {
    EmailShareReply defaultInstance = new EmailShareReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      EmailShareReply.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.EmailShareReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EmailShareReply> PARSER;

  public static com.google.protobuf.Parser<EmailShareReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

