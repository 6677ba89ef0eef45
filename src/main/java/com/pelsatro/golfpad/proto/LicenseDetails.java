package com.pelsatro.golfpad.proto;

public final class LicenseDetails extends
    com.google.protobuf.GeneratedMessageLite<
        LicenseDetails, LicenseDetails.Builder> implements
    LicenseDetailsOrBuilder {
  private LicenseDetails() {
    type_ = "";
    message_ = "";
    debugInfo_ = "";
  }
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private java.lang.String type_;
  /**
   * <code>optional string type = 1;</code>
   * @return Whether the type field is set.
   */
  @java.lang.Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string type = 1;</code>
   * @return The type.
   */
  @java.lang.Override
  public java.lang.String getType() {
    return type_;
  }
  /**
   * <code>optional string type = 1;</code>
   * @return The bytes for type.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(type_);
  }
  /**
   * <code>optional string type = 1;</code>
   * @param value The type to set.
   */
  private void setType(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    type_ = value;
  }
  /**
   * <code>optional string type = 1;</code>
   */
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = getDefaultInstance().getType();
  }
  /**
   * <code>optional string type = 1;</code>
   * @param value The bytes for type to set.
   */
  private void setTypeBytes(
      com.google.protobuf.ByteString value) {
    type_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int MESSAGE_FIELD_NUMBER = 2;
  private java.lang.String message_;
  /**
   * <code>optional string message = 2;</code>
   * @return Whether the message field is set.
   */
  @java.lang.Override
  public boolean hasMessage() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string message = 2;</code>
   * @return The message.
   */
  @java.lang.Override
  public java.lang.String getMessage() {
    return message_;
  }
  /**
   * <code>optional string message = 2;</code>
   * @return The bytes for message.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(message_);
  }
  /**
   * <code>optional string message = 2;</code>
   * @param value The message to set.
   */
  private void setMessage(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    message_ = value;
  }
  /**
   * <code>optional string message = 2;</code>
   */
  private void clearMessage() {
    bitField0_ = (bitField0_ & ~0x00000002);
    message_ = getDefaultInstance().getMessage();
  }
  /**
   * <code>optional string message = 2;</code>
   * @param value The bytes for message to set.
   */
  private void setMessageBytes(
      com.google.protobuf.ByteString value) {
    message_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int EXPIRATION_TS_FIELD_NUMBER = 3;
  private long expirationTs_;
  /**
   * <code>optional int64 expiration_ts = 3;</code>
   * @return Whether the expirationTs field is set.
   */
  @java.lang.Override
  public boolean hasExpirationTs() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int64 expiration_ts = 3;</code>
   * @return The expirationTs.
   */
  @java.lang.Override
  public long getExpirationTs() {
    return expirationTs_;
  }
  /**
   * <code>optional int64 expiration_ts = 3;</code>
   * @param value The expirationTs to set.
   */
  private void setExpirationTs(long value) {
    bitField0_ |= 0x00000004;
    expirationTs_ = value;
  }
  /**
   * <code>optional int64 expiration_ts = 3;</code>
   */
  private void clearExpirationTs() {
    bitField0_ = (bitField0_ & ~0x00000004);
    expirationTs_ = 0L;
  }

  public static final int IS_TRIAL_FIELD_NUMBER = 8;
  private boolean isTrial_;
  /**
   * <code>optional bool is_trial = 8;</code>
   * @return Whether the isTrial field is set.
   */
  @java.lang.Override
  public boolean hasIsTrial() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional bool is_trial = 8;</code>
   * @return The isTrial.
   */
  @java.lang.Override
  public boolean getIsTrial() {
    return isTrial_;
  }
  /**
   * <code>optional bool is_trial = 8;</code>
   * @param value The isTrial to set.
   */
  private void setIsTrial(boolean value) {
    bitField0_ |= 0x00000040;
    isTrial_ = value;
  }
  /**
   * <code>optional bool is_trial = 8;</code>
   */
  private void clearIsTrial() {
    bitField0_ = (bitField0_ & ~0x00000040);
    isTrial_ = false;
  }

  public static final int BILLING_INFO_FIELD_NUMBER = 6;
  private com.pelsatro.golfpad.proto.BillingInfo billingInfo_;
  /**
   * <code>optional BillingInfo billing_info = 6;</code>
   */
  @java.lang.Override
  public boolean hasBillingInfo() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional BillingInfo billing_info = 6;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.BillingInfo getBillingInfo() {
    @SuppressWarnings("deprecation")
    com.pelsatro.golfpad.proto.BillingInfo result = billingInfo_;
    return result == null ? com.pelsatro.golfpad.proto.BillingInfo.getDefaultInstance() : result;
  }
  /**
   * <code>optional BillingInfo billing_info = 6;</code>
   */
  private void setBillingInfo(com.pelsatro.golfpad.proto.BillingInfo value) {
    value.getClass();
    billingInfo_ = value;
    bitField0_ |= 0x00000008;
    }
  /**
   * <code>optional BillingInfo billing_info = 6;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeBillingInfo(com.pelsatro.golfpad.proto.BillingInfo value) {
    value.getClass();
  if (billingInfo_ != null &&
        billingInfo_ != com.pelsatro.golfpad.proto.BillingInfo.getDefaultInstance()) {
      billingInfo_ =
        com.pelsatro.golfpad.proto.BillingInfo.newBuilder(billingInfo_).mergeFrom(value).buildPartial();
    } else {
      billingInfo_ = value;
    }
    bitField0_ |= 0x00000008;
  }
  /**
   * <code>optional BillingInfo billing_info = 6;</code>
   */
  private void clearBillingInfo() {  billingInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static final int DEBUG_INFO_FIELD_NUMBER = 5;
  private java.lang.String debugInfo_;
  /**
   * <code>optional string debug_info = 5;</code>
   * @return Whether the debugInfo field is set.
   */
  @java.lang.Override
  public boolean hasDebugInfo() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional string debug_info = 5;</code>
   * @return The debugInfo.
   */
  @java.lang.Override
  public java.lang.String getDebugInfo() {
    return debugInfo_;
  }
  /**
   * <code>optional string debug_info = 5;</code>
   * @return The bytes for debugInfo.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDebugInfoBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(debugInfo_);
  }
  /**
   * <code>optional string debug_info = 5;</code>
   * @param value The debugInfo to set.
   */
  private void setDebugInfo(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000010;
    debugInfo_ = value;
  }
  /**
   * <code>optional string debug_info = 5;</code>
   */
  private void clearDebugInfo() {
    bitField0_ = (bitField0_ & ~0x00000010);
    debugInfo_ = getDefaultInstance().getDebugInfo();
  }
  /**
   * <code>optional string debug_info = 5;</code>
   * @param value The bytes for debugInfo to set.
   */
  private void setDebugInfoBytes(
      com.google.protobuf.ByteString value) {
    debugInfo_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static final int SOURCE_FIELD_NUMBER = 7;
  private int source_;
  /**
   * <code>optional LicenseDetails.Source source = 7;</code>
   * @return Whether the source field is set.
   */
  @java.lang.Override
  public boolean hasSource() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>optional LicenseDetails.Source source = 7;</code>
   * @return The source.
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.LicenseDetails.Source getSource() {
    com.pelsatro.golfpad.proto.LicenseDetails.Source result = com.pelsatro.golfpad.proto.LicenseDetails.Source.forNumber(source_);
    return result == null ? com.pelsatro.golfpad.proto.LicenseDetails.Source.GENERIC : result;
  }
  /**
   * <code>optional LicenseDetails.Source source = 7;</code>
   * @param value The source to set.
   */
  private void setSource(com.pelsatro.golfpad.proto.LicenseDetails.Source value) {
    source_ = value.getNumber();
    bitField0_ |= 0x00000020;
  }
  /**
   * <code>optional LicenseDetails.Source source = 7;</code>
   */
  private void clearSource() {
    bitField0_ = (bitField0_ & ~0x00000020);
    source_ = 0;
  }

  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.LicenseDetails parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.LicenseDetails prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.LicenseDetails, Builder> implements
      com.pelsatro.golfpad.proto.LicenseDetailsOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.LicenseDetails.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string type = 1;</code>
     * @return Whether the type field is set.
     */
    @java.lang.Override
    public boolean hasType() {
      return instance.hasType();
    }
    /**
     * <code>optional string type = 1;</code>
     * @return The type.
     */
    @java.lang.Override
    public java.lang.String getType() {
      return instance.getType();
    }
    /**
     * <code>optional string type = 1;</code>
     * @return The bytes for type.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return instance.getTypeBytes();
    }
    /**
     * <code>optional string type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(
        java.lang.String value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>optional string type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }
    /**
     * <code>optional string type = 1;</code>
     * @param value The bytes for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTypeBytes(value);
      return this;
    }

    /**
     * <code>optional string message = 2;</code>
     * @return Whether the message field is set.
     */
    @java.lang.Override
    public boolean hasMessage() {
      return instance.hasMessage();
    }
    /**
     * <code>optional string message = 2;</code>
     * @return The message.
     */
    @java.lang.Override
    public java.lang.String getMessage() {
      return instance.getMessage();
    }
    /**
     * <code>optional string message = 2;</code>
     * @return The bytes for message.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMessageBytes() {
      return instance.getMessageBytes();
    }
    /**
     * <code>optional string message = 2;</code>
     * @param value The message to set.
     * @return This builder for chaining.
     */
    public Builder setMessage(
        java.lang.String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }
    /**
     * <code>optional string message = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMessage() {
      copyOnWrite();
      instance.clearMessage();
      return this;
    }
    /**
     * <code>optional string message = 2;</code>
     * @param value The bytes for message to set.
     * @return This builder for chaining.
     */
    public Builder setMessageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMessageBytes(value);
      return this;
    }

    /**
     * <code>optional int64 expiration_ts = 3;</code>
     * @return Whether the expirationTs field is set.
     */
    @java.lang.Override
    public boolean hasExpirationTs() {
      return instance.hasExpirationTs();
    }
    /**
     * <code>optional int64 expiration_ts = 3;</code>
     * @return The expirationTs.
     */
    @java.lang.Override
    public long getExpirationTs() {
      return instance.getExpirationTs();
    }
    /**
     * <code>optional int64 expiration_ts = 3;</code>
     * @param value The expirationTs to set.
     * @return This builder for chaining.
     */
    public Builder setExpirationTs(long value) {
      copyOnWrite();
      instance.setExpirationTs(value);
      return this;
    }
    /**
     * <code>optional int64 expiration_ts = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearExpirationTs() {
      copyOnWrite();
      instance.clearExpirationTs();
      return this;
    }

    /**
     * <code>optional bool is_trial = 8;</code>
     * @return Whether the isTrial field is set.
     */
    @java.lang.Override
    public boolean hasIsTrial() {
      return instance.hasIsTrial();
    }
    /**
     * <code>optional bool is_trial = 8;</code>
     * @return The isTrial.
     */
    @java.lang.Override
    public boolean getIsTrial() {
      return instance.getIsTrial();
    }
    /**
     * <code>optional bool is_trial = 8;</code>
     * @param value The isTrial to set.
     * @return This builder for chaining.
     */
    public Builder setIsTrial(boolean value) {
      copyOnWrite();
      instance.setIsTrial(value);
      return this;
    }
    /**
     * <code>optional bool is_trial = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsTrial() {
      copyOnWrite();
      instance.clearIsTrial();
      return this;
    }

    /**
     * <code>optional BillingInfo billing_info = 6;</code>
     */
    @java.lang.Override
    public boolean hasBillingInfo() {
      return instance.hasBillingInfo();
    }
    /**
     * <code>optional BillingInfo billing_info = 6;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.BillingInfo getBillingInfo() {
      return instance.getBillingInfo();
    }
    /**
     * <code>optional BillingInfo billing_info = 6;</code>
     */
    public Builder setBillingInfo(com.pelsatro.golfpad.proto.BillingInfo value) {
      copyOnWrite();
      instance.setBillingInfo(value);
      return this;
      }
    /**
     * <code>optional BillingInfo billing_info = 6;</code>
     */
    public Builder setBillingInfo(
        com.pelsatro.golfpad.proto.BillingInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setBillingInfo(builderForValue.build());
      return this;
    }
    /**
     * <code>optional BillingInfo billing_info = 6;</code>
     */
    public Builder mergeBillingInfo(com.pelsatro.golfpad.proto.BillingInfo value) {
      copyOnWrite();
      instance.mergeBillingInfo(value);
      return this;
    }
    /**
     * <code>optional BillingInfo billing_info = 6;</code>
     */
    public Builder clearBillingInfo() {  copyOnWrite();
      instance.clearBillingInfo();
      return this;
    }

    /**
     * <code>optional string debug_info = 5;</code>
     * @return Whether the debugInfo field is set.
     */
    @java.lang.Override
    public boolean hasDebugInfo() {
      return instance.hasDebugInfo();
    }
    /**
     * <code>optional string debug_info = 5;</code>
     * @return The debugInfo.
     */
    @java.lang.Override
    public java.lang.String getDebugInfo() {
      return instance.getDebugInfo();
    }
    /**
     * <code>optional string debug_info = 5;</code>
     * @return The bytes for debugInfo.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDebugInfoBytes() {
      return instance.getDebugInfoBytes();
    }
    /**
     * <code>optional string debug_info = 5;</code>
     * @param value The debugInfo to set.
     * @return This builder for chaining.
     */
    public Builder setDebugInfo(
        java.lang.String value) {
      copyOnWrite();
      instance.setDebugInfo(value);
      return this;
    }
    /**
     * <code>optional string debug_info = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearDebugInfo() {
      copyOnWrite();
      instance.clearDebugInfo();
      return this;
    }
    /**
     * <code>optional string debug_info = 5;</code>
     * @param value The bytes for debugInfo to set.
     * @return This builder for chaining.
     */
    public Builder setDebugInfoBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDebugInfoBytes(value);
      return this;
    }

    /**
     * <code>optional LicenseDetails.Source source = 7;</code>
     * @return Whether the source field is set.
     */
    @java.lang.Override
    public boolean hasSource() {
      return instance.hasSource();
    }
    /**
     * <code>optional LicenseDetails.Source source = 7;</code>
     * @return The source.
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.LicenseDetails.Source getSource() {
      return instance.getSource();
    }
    /**
     * <code>optional LicenseDetails.Source source = 7;</code>
     * @param value The source to set.
     * @return This builder for chaining.
     */
    public Builder setSource(com.pelsatro.golfpad.proto.LicenseDetails.Source value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }
    /**
     * <code>optional LicenseDetails.Source source = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearSource() {
      copyOnWrite();
      instance.clearSource();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.LicenseDetails();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "type_",
            "message_",
            "expirationTs_",
            "debugInfo_",
            "billingInfo_",
            "source_",
            com.pelsatro.golfpad.proto.LicenseDetails.Source.internalGetVerifier(),
            "isTrial_",
          };
          java.lang.String info =
              "\u0001\u0007\u0000\u0001\u0001\b\u0007\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008" +
              "\u0001\u0003\u1002\u0002\u0005\u1008\u0004\u0006\u1009\u0003\u0007\u100c\u0005\b\u1007" +
              "\u0006";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.LicenseDetails> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.LicenseDetails.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.LicenseDetails>(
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


  private static final com.pelsatro.golfpad.proto.LicenseDetails DEFAULT_INSTANCE;
  static {
    LicenseDetails defaultInstance = new LicenseDetails();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LicenseDetails.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.LicenseDetails getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LicenseDetails> PARSER;

  public static com.google.protobuf.Parser<LicenseDetails> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public enum Source
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>GENERIC = 0;</code>
     */
    GENERIC(0),
    /**
     * <code>GOLF_TAGS = 1;</code>
     */
    GOLF_TAGS(1),
    /**
     * <code>MAGELLAN = 2;</code>
     */
    MAGELLAN(2),
    /**
     * <code>LINK = 3;</code>
     */
    LINK(3),
    ;

    /**
     * <code>GENERIC = 0;</code>
     */
    public static final int GENERIC_VALUE = 0;
    /**
     * <code>GOLF_TAGS = 1;</code>
     */
    public static final int GOLF_TAGS_VALUE = 1;
    /**
     * <code>MAGELLAN = 2;</code>
     */
    public static final int MAGELLAN_VALUE = 2;
    /**
     * <code>LINK = 3;</code>
     */
    public static final int LINK_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Source valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Source forNumber(int value) {
      switch (value) {
        case 0: return GENERIC;
        case 1: return GOLF_TAGS;
        case 2: return MAGELLAN;
        case 3: return LINK;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Source>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Source> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Source>() {
            @java.lang.Override
            public Source findValueByNumber(int number) {
              return Source.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return SourceVerifier.INSTANCE;
    }

    private static final class SourceVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SourceVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Source.forNumber(number) != null;
            }
          };

    private final int value;

    private Source(int value) {
      this.value = value;
    }
  }

}
