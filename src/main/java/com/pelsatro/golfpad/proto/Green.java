package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code com.pelsatro.golfpad.proto.Green}
 */
public final class Green extends
        com.google.protobuf.GeneratedMessageLite<
            Green, Green.Builder> implements
        // @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.Green)
        GreenOrBuilder {
  private Green() {
  }
  private int bitField0_;
  public static final int MIDDLE_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.Position middle_;
  /**
   * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
   */
  @java.lang.Override
  public boolean hasMiddle() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Position getMiddle() {
    return middle_ == null ? com.pelsatro.golfpad.proto.Position.getDefaultInstance() : middle_;
  }
  /**
   * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
   */
  private void setMiddle(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  middle_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality", "deprecation"})
  private void mergeMiddle(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  if (middle_ != null &&
        middle_ != com.pelsatro.golfpad.proto.Position.getDefaultInstance()) {
      middle_ =
        com.pelsatro.golfpad.proto.Position.newBuilder(middle_).mergeFrom(value).buildPartial();
    } else {
      middle_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
   */
  private void clearMiddle() {  middle_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int FRONT_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.Position front_;
  /**
   * <code>optional .pelsatro.golfpad.Position front = 2;</code>
   */
  @java.lang.Override
  public boolean hasFront() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .pelsatro.golfpad.Position front = 2;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Position getFront() {
    return front_ == null ? com.pelsatro.golfpad.proto.Position.getDefaultInstance() : front_;
  }
  /**
   * <code>optional .pelsatro.golfpad.Position front = 2;</code>
   */
  private void setFront(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  front_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional .pelsatro.golfpad.Position front = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality", "deprecation"})
  private void mergeFront(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  if (front_ != null &&
        front_ != com.pelsatro.golfpad.proto.Position.getDefaultInstance()) {
      front_ =
        com.pelsatro.golfpad.proto.Position.newBuilder(front_).mergeFrom(value).buildPartial();
    } else {
      front_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .pelsatro.golfpad.Position front = 2;</code>
   */
  private void clearFront() {  front_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int BACK_FIELD_NUMBER = 3;
  private com.pelsatro.golfpad.proto.Position back_;
  /**
   * <code>optional .pelsatro.golfpad.Position back = 3;</code>
   */
  @java.lang.Override
  public boolean hasBack() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional .pelsatro.golfpad.Position back = 3;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Position getBack() {
    return back_ == null ? com.pelsatro.golfpad.proto.Position.getDefaultInstance() : back_;
  }
  /**
   * <code>optional .pelsatro.golfpad.Position back = 3;</code>
   */
  private void setBack(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  back_ = value;
    bitField0_ |= 0x00000004;
    }
  /**
   * <code>optional .pelsatro.golfpad.Position back = 3;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality", "deprecation"})
  private void mergeBack(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  if (back_ != null &&
        back_ != com.pelsatro.golfpad.proto.Position.getDefaultInstance()) {
      back_ =
        com.pelsatro.golfpad.proto.Position.newBuilder(back_).mergeFrom(value).buildPartial();
    } else {
      back_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  /**
   * <code>optional .pelsatro.golfpad.Position back = 3;</code>
   */
  private void clearBack() {  back_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static Green parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Green parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Green parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Green parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Green parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Green parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Green parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Green parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Green parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Green parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Green parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Green parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Green prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.pelsatro.golfpad.proto.Green}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Green, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.Green)
      GreenOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Green.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
     */
    @java.lang.Override
    public boolean hasMiddle() {
      return instance.hasMiddle();
    }
    /**
     * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Position getMiddle() {
      return instance.getMiddle();
    }
    /**
     * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
     */
    public Builder setMiddle(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.setMiddle(value);
      return this;
      }
    /**
     * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
     */
    public Builder setMiddle(
        com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.setMiddle(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
     */
    public Builder mergeMiddle(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.mergeMiddle(value);
      return this;
    }
    /**
     * <code>optional .pelsatro.golfpad.Position middle = 1;</code>
     */
    public Builder clearMiddle() {  copyOnWrite();
      instance.clearMiddle();
      return this;
    }

    /**
     * <code>optional .pelsatro.golfpad.Position front = 2;</code>
     */
    @java.lang.Override
    public boolean hasFront() {
      return instance.hasFront();
    }
    /**
     * <code>optional .pelsatro.golfpad.Position front = 2;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Position getFront() {
      return instance.getFront();
    }
    /**
     * <code>optional .pelsatro.golfpad.Position front = 2;</code>
     */
    public Builder setFront(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.setFront(value);
      return this;
      }
    /**
     * <code>optional .pelsatro.golfpad.Position front = 2;</code>
     */
    public Builder setFront(
        com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.setFront(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .pelsatro.golfpad.Position front = 2;</code>
     */
    public Builder mergeFront(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.mergeFront(value);
      return this;
    }
    /**
     * <code>optional .pelsatro.golfpad.Position front = 2;</code>
     */
    public Builder clearFront() {  copyOnWrite();
      instance.clearFront();
      return this;
    }

    /**
     * <code>optional .pelsatro.golfpad.Position back = 3;</code>
     */
    @java.lang.Override
    public boolean hasBack() {
      return instance.hasBack();
    }
    /**
     * <code>optional .pelsatro.golfpad.Position back = 3;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Position getBack() {
      return instance.getBack();
    }
    /**
     * <code>optional .pelsatro.golfpad.Position back = 3;</code>
     */
    public Builder setBack(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.setBack(value);
      return this;
      }
    /**
     * <code>optional .pelsatro.golfpad.Position back = 3;</code>
     */
    public Builder setBack(
        com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.setBack(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .pelsatro.golfpad.Position back = 3;</code>
     */
    public Builder mergeBack(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.mergeBack(value);
      return this;
    }
    /**
     * <code>optional .pelsatro.golfpad.Position back = 3;</code>
     */
    public Builder clearBack() {  copyOnWrite();
      instance.clearBack();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.Green)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Green();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "bitField0_",
          "middle_",
          "front_",
          "back_",
        };
        String info =
            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001" +
            "\u0003\u1009\u0002";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Green> parser = PARSER;
        if (parser == null) {
          synchronized (Green.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Green>(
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


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.Green)
  private static final Green DEFAULT_INSTANCE;
  static {
    Green defaultInstance = new Green();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Green.class, defaultInstance);
  }

  public static Green getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Green> PARSER;

  public static com.google.protobuf.Parser<Green> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
