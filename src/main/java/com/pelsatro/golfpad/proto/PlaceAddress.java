package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code PlaceAddress}
 */
public  final class PlaceAddress extends
    com.google.protobuf.GeneratedMessageLite<
        PlaceAddress, PlaceAddress.Builder> implements
    PlaceAddressOrBuilder {
  private PlaceAddress() {
    formattedString_ = "";
  }
  private int bitField0_;
  public static final int FORMATTED_STRING_FIELD_NUMBER = 1;
  private String formattedString_;
  /**
   * <code>optional string formatted_string = 1;</code>
   * @return Whether the formattedString field is set.
   */
  @Override
  public boolean hasFormattedString() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string formatted_string = 1;</code>
   * @return The formattedString.
   */
  @Override
  public String getFormattedString() {
    return formattedString_;
  }
  /**
   * <code>optional string formatted_string = 1;</code>
   * @return The bytes for formattedString.
   */
  @Override
  public com.google.protobuf.ByteString
      getFormattedStringBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(formattedString_);
  }
  /**
   * <code>optional string formatted_string = 1;</code>
   * @param value The formattedString to set.
   */
  private void setFormattedString(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000001;
    formattedString_ = value;
  }
  /**
   * <code>optional string formatted_string = 1;</code>
   */
  private void clearFormattedString() {
    bitField0_ = (bitField0_ & ~0x00000001);
    formattedString_ = getDefaultInstance().getFormattedString();
  }
  /**
   * <code>optional string formatted_string = 1;</code>
   * @param value The bytes for formattedString to set.
   */
  private void setFormattedStringBytes(
      com.google.protobuf.ByteString value) {
    formattedString_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int POS_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.Position pos_;
  /**
   * <code>optional .Position pos = 2;</code>
   */
  @Override
  public boolean hasPos() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.Position getPos() {
    return pos_ == null ? com.pelsatro.golfpad.proto.Position.getDefaultInstance() : pos_;
  }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  private void setPos(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  pos_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePos(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  if (pos_ != null &&
        pos_ != com.pelsatro.golfpad.proto.Position.getDefaultInstance()) {
      pos_ =
        com.pelsatro.golfpad.proto.Position.newBuilder(pos_).mergeFrom(value).buildPartial();
    } else {
      pos_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  private void clearPos() {  pos_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.PlaceAddress parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.PlaceAddress parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.PlaceAddress parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.PlaceAddress prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code PlaceAddress}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.PlaceAddress, Builder> implements
      com.pelsatro.golfpad.proto.PlaceAddressOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.PlaceAddress.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string formatted_string = 1;</code>
     * @return Whether the formattedString field is set.
     */
    @Override
    public boolean hasFormattedString() {
      return instance.hasFormattedString();
    }
    /**
     * <code>optional string formatted_string = 1;</code>
     * @return The formattedString.
     */
    @Override
    public String getFormattedString() {
      return instance.getFormattedString();
    }
    /**
     * <code>optional string formatted_string = 1;</code>
     * @return The bytes for formattedString.
     */
    @Override
    public com.google.protobuf.ByteString
        getFormattedStringBytes() {
      return instance.getFormattedStringBytes();
    }
    /**
     * <code>optional string formatted_string = 1;</code>
     * @param value The formattedString to set.
     * @return This builder for chaining.
     */
    public Builder setFormattedString(
        String value) {
      copyOnWrite();
      instance.setFormattedString(value);
      return this;
    }
    /**
     * <code>optional string formatted_string = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFormattedString() {
      copyOnWrite();
      instance.clearFormattedString();
      return this;
    }
    /**
     * <code>optional string formatted_string = 1;</code>
     * @param value The bytes for formattedString to set.
     * @return This builder for chaining.
     */
    public Builder setFormattedStringBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFormattedStringBytes(value);
      return this;
    }

    /**
     * <code>optional .Position pos = 2;</code>
     */
    @Override
    public boolean hasPos() {
      return instance.hasPos();
    }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.Position getPos() {
      return instance.getPos();
    }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    public Builder setPos(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.setPos(value);
      return this;
      }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    public Builder setPos(
        com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.setPos(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    public Builder mergePos(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.mergePos(value);
      return this;
    }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    public Builder clearPos() {  copyOnWrite();
      instance.clearPos();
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
        return new com.pelsatro.golfpad.proto.PlaceAddress();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "formattedString_",
            "pos_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.PlaceAddress> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.PlaceAddress.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.PlaceAddress>(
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


  private static final com.pelsatro.golfpad.proto.PlaceAddress DEFAULT_INSTANCE;
  static {
    PlaceAddress defaultInstance = new PlaceAddress();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PlaceAddress.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.PlaceAddress getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PlaceAddress> PARSER;

  public static com.google.protobuf.Parser<PlaceAddress> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

