package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code TeeBox}
 */
public  final class TeeBox extends
    com.google.protobuf.GeneratedMessageLite<
        TeeBox, TeeBox.Builder> implements
    TeeBoxOrBuilder {
  private TeeBox() {
  }
  private int bitField0_;
  public static final int POS_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.Position pos_;
  /**
   * <code>optional .Position pos = 2;</code>
   */
  @Override
  public boolean hasPos() {
    return ((bitField0_ & 0x00000001) != 0);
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
    bitField0_ |= 0x00000001;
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
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  private void clearPos() {  pos_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.TeeBox parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.TeeBox parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.TeeBox parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.TeeBox prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code TeeBox}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.TeeBox, Builder> implements
      com.pelsatro.golfpad.proto.TeeBoxOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.TeeBox.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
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
        return new com.pelsatro.golfpad.proto.TeeBox();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "pos_",
          };
          String info =
              "\u0001\u0001\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0000\u0002\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.TeeBox> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.TeeBox.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.TeeBox>(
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


  private static final com.pelsatro.golfpad.proto.TeeBox DEFAULT_INSTANCE;
  static {
    TeeBox defaultInstance = new TeeBox();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      TeeBox.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.TeeBox getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TeeBox> PARSER;

  public static com.google.protobuf.Parser<TeeBox> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

