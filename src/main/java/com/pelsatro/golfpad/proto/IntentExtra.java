package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code IntentExtra}
 */
public  final class IntentExtra extends
    com.google.protobuf.GeneratedMessageLite<
        IntentExtra, IntentExtra.Builder> implements
    IntentExtraOrBuilder {
  private IntentExtra() {
    name_ = "";
    stringValue_ = "";
  }
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  /**
   * <code>optional string name = 1;</code>
   * @return Whether the name field is set.
   */
  @Override
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string name = 1;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    return name_;
  }
  /**
   * <code>optional string name = 1;</code>
   * @return The bytes for name.
   */
  @Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>optional string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000001;
    name_ = value;
  }
  /**
   * <code>optional string name = 1;</code>
   */
  private void clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>optional string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    name_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int STRING_VALUE_FIELD_NUMBER = 2;
  private String stringValue_;
  /**
   * <code>optional string string_value = 2;</code>
   * @return Whether the stringValue field is set.
   */
  @Override
  public boolean hasStringValue() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string string_value = 2;</code>
   * @return The stringValue.
   */
  @Override
  public String getStringValue() {
    return stringValue_;
  }
  /**
   * <code>optional string string_value = 2;</code>
   * @return The bytes for stringValue.
   */
  @Override
  public com.google.protobuf.ByteString
      getStringValueBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(stringValue_);
  }
  /**
   * <code>optional string string_value = 2;</code>
   * @param value The stringValue to set.
   */
  private void setStringValue(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000002;
    stringValue_ = value;
  }
  /**
   * <code>optional string string_value = 2;</code>
   */
  private void clearStringValue() {
    bitField0_ = (bitField0_ & ~0x00000002);
    stringValue_ = getDefaultInstance().getStringValue();
  }
  /**
   * <code>optional string string_value = 2;</code>
   * @param value The bytes for stringValue to set.
   */
  private void setStringValueBytes(
      com.google.protobuf.ByteString value) {
    stringValue_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int LONG_VALUE_FIELD_NUMBER = 3;
  private long longValue_;
  /**
   * <code>optional int64 long_value = 3;</code>
   * @return Whether the longValue field is set.
   */
  @Override
  public boolean hasLongValue() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int64 long_value = 3;</code>
   * @return The longValue.
   */
  @Override
  public long getLongValue() {
    return longValue_;
  }
  /**
   * <code>optional int64 long_value = 3;</code>
   * @param value The longValue to set.
   */
  private void setLongValue(long value) {
    bitField0_ |= 0x00000004;
    longValue_ = value;
  }
  /**
   * <code>optional int64 long_value = 3;</code>
   */
  private void clearLongValue() {
    bitField0_ = (bitField0_ & ~0x00000004);
    longValue_ = 0L;
  }

  public static final int DOUBLE_VALUE_FIELD_NUMBER = 4;
  private double doubleValue_;
  /**
   * <code>optional double double_value = 4;</code>
   * @return Whether the doubleValue field is set.
   */
  @Override
  public boolean hasDoubleValue() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional double double_value = 4;</code>
   * @return The doubleValue.
   */
  @Override
  public double getDoubleValue() {
    return doubleValue_;
  }
  /**
   * <code>optional double double_value = 4;</code>
   * @param value The doubleValue to set.
   */
  private void setDoubleValue(double value) {
    bitField0_ |= 0x00000008;
    doubleValue_ = value;
  }
  /**
   * <code>optional double double_value = 4;</code>
   */
  private void clearDoubleValue() {
    bitField0_ = (bitField0_ & ~0x00000008);
    doubleValue_ = 0D;
  }

  public static final int BOOL_VALUE_FIELD_NUMBER = 5;
  private boolean boolValue_;
  /**
   * <code>optional bool bool_value = 5;</code>
   * @return Whether the boolValue field is set.
   */
  @Override
  public boolean hasBoolValue() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional bool bool_value = 5;</code>
   * @return The boolValue.
   */
  @Override
  public boolean getBoolValue() {
    return boolValue_;
  }
  /**
   * <code>optional bool bool_value = 5;</code>
   * @param value The boolValue to set.
   */
  private void setBoolValue(boolean value) {
    bitField0_ |= 0x00000010;
    boolValue_ = value;
  }
  /**
   * <code>optional bool bool_value = 5;</code>
   */
  private void clearBoolValue() {
    bitField0_ = (bitField0_ & ~0x00000010);
    boolValue_ = false;
  }

  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.IntentExtra parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.IntentExtra parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.IntentExtra parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.IntentExtra prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code IntentExtra}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.IntentExtra, Builder> implements
      com.pelsatro.golfpad.proto.IntentExtraOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.IntentExtra.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string name = 1;</code>
     * @return Whether the name field is set.
     */
    @Override
    public boolean hasName() {
      return instance.hasName();
    }
    /**
     * <code>optional string name = 1;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      return instance.getName();
    }
    /**
     * <code>optional string name = 1;</code>
     * @return The bytes for name.
     */
    @Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>optional string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>optional string name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>optional string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>optional string string_value = 2;</code>
     * @return Whether the stringValue field is set.
     */
    @Override
    public boolean hasStringValue() {
      return instance.hasStringValue();
    }
    /**
     * <code>optional string string_value = 2;</code>
     * @return The stringValue.
     */
    @Override
    public String getStringValue() {
      return instance.getStringValue();
    }
    /**
     * <code>optional string string_value = 2;</code>
     * @return The bytes for stringValue.
     */
    @Override
    public com.google.protobuf.ByteString
        getStringValueBytes() {
      return instance.getStringValueBytes();
    }
    /**
     * <code>optional string string_value = 2;</code>
     * @param value The stringValue to set.
     * @return This builder for chaining.
     */
    public Builder setStringValue(
        String value) {
      copyOnWrite();
      instance.setStringValue(value);
      return this;
    }
    /**
     * <code>optional string string_value = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearStringValue() {
      copyOnWrite();
      instance.clearStringValue();
      return this;
    }
    /**
     * <code>optional string string_value = 2;</code>
     * @param value The bytes for stringValue to set.
     * @return This builder for chaining.
     */
    public Builder setStringValueBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setStringValueBytes(value);
      return this;
    }

    /**
     * <code>optional int64 long_value = 3;</code>
     * @return Whether the longValue field is set.
     */
    @Override
    public boolean hasLongValue() {
      return instance.hasLongValue();
    }
    /**
     * <code>optional int64 long_value = 3;</code>
     * @return The longValue.
     */
    @Override
    public long getLongValue() {
      return instance.getLongValue();
    }
    /**
     * <code>optional int64 long_value = 3;</code>
     * @param value The longValue to set.
     * @return This builder for chaining.
     */
    public Builder setLongValue(long value) {
      copyOnWrite();
      instance.setLongValue(value);
      return this;
    }
    /**
     * <code>optional int64 long_value = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearLongValue() {
      copyOnWrite();
      instance.clearLongValue();
      return this;
    }

    /**
     * <code>optional double double_value = 4;</code>
     * @return Whether the doubleValue field is set.
     */
    @Override
    public boolean hasDoubleValue() {
      return instance.hasDoubleValue();
    }
    /**
     * <code>optional double double_value = 4;</code>
     * @return The doubleValue.
     */
    @Override
    public double getDoubleValue() {
      return instance.getDoubleValue();
    }
    /**
     * <code>optional double double_value = 4;</code>
     * @param value The doubleValue to set.
     * @return This builder for chaining.
     */
    public Builder setDoubleValue(double value) {
      copyOnWrite();
      instance.setDoubleValue(value);
      return this;
    }
    /**
     * <code>optional double double_value = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDoubleValue() {
      copyOnWrite();
      instance.clearDoubleValue();
      return this;
    }

    /**
     * <code>optional bool bool_value = 5;</code>
     * @return Whether the boolValue field is set.
     */
    @Override
    public boolean hasBoolValue() {
      return instance.hasBoolValue();
    }
    /**
     * <code>optional bool bool_value = 5;</code>
     * @return The boolValue.
     */
    @Override
    public boolean getBoolValue() {
      return instance.getBoolValue();
    }
    /**
     * <code>optional bool bool_value = 5;</code>
     * @param value The boolValue to set.
     * @return This builder for chaining.
     */
    public Builder setBoolValue(boolean value) {
      copyOnWrite();
      instance.setBoolValue(value);
      return this;
    }
    /**
     * <code>optional bool bool_value = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearBoolValue() {
      copyOnWrite();
      instance.clearBoolValue();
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
        return new com.pelsatro.golfpad.proto.IntentExtra();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "name_",
            "stringValue_",
            "longValue_",
            "doubleValue_",
            "boolValue_",
          };
          String info =
              "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1008\u0001\u0003\u1002\u0002\u0004\u1000\u0003\u0005\u1007\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.IntentExtra> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.IntentExtra.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.IntentExtra>(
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


  private static final com.pelsatro.golfpad.proto.IntentExtra DEFAULT_INSTANCE;
  static {
    IntentExtra defaultInstance = new IntentExtra();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      IntentExtra.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.IntentExtra getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IntentExtra> PARSER;

  public static com.google.protobuf.Parser<IntentExtra> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

