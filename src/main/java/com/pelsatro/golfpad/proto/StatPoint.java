package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code StatPoint}
 */
public  final class StatPoint extends
    com.google.protobuf.GeneratedMessageLite<
        StatPoint, StatPoint.Builder> implements
    StatPointOrBuilder {
  private StatPoint() {
    point_ = emptyFloatList();
  }
  public static final int POINT_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.FloatList point_;
  /**
   * <code>repeated float point = 1;</code>
   * @return A list containing the point.
   */
  @Override
  public java.util.List<java.lang.Float>
      getPointList() {
    return point_;
  }
  /**
   * <code>repeated float point = 1;</code>
   * @return The count of point.
   */
  @Override
  public int getPointCount() {
    return point_.size();
  }
  /**
   * <code>repeated float point = 1;</code>
   * @param index The index of the element to return.
   * @return The point at the given index.
   */
  @Override
  public float getPoint(int index) {
    return point_.getFloat(index);
  }
  private void ensurePointIsMutable() {
    com.google.protobuf.Internal.FloatList tmp = point_;
    if (!tmp.isModifiable()) {
      point_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated float point = 1;</code>
   * @param index The index to set the value at.
   * @param value The point to set.
   */
  private void setPoint(
      int index, float value) {
    ensurePointIsMutable();
    point_.setFloat(index, value);
  }
  /**
   * <code>repeated float point = 1;</code>
   * @param value The point to add.
   */
  private void addPoint(float value) {
    ensurePointIsMutable();
    point_.addFloat(value);
  }
  /**
   * <code>repeated float point = 1;</code>
   * @param values The point to add.
   */
  private void addAllPoint(
      java.lang.Iterable<? extends java.lang.Float> values) {
    ensurePointIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, point_);
  }
  /**
   * <code>repeated float point = 1;</code>
   */
  private void clearPoint() {
    point_ = emptyFloatList();
  }

  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.StatPoint parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.StatPoint parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.StatPoint parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.StatPoint prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code StatPoint}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.StatPoint, Builder> implements
      com.pelsatro.golfpad.proto.StatPointOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.StatPoint.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated float point = 1;</code>
     * @return A list containing the point.
     */
    @Override
    public java.util.List<java.lang.Float>
        getPointList() {
      return java.util.Collections.unmodifiableList(
          instance.getPointList());
    }
    /**
     * <code>repeated float point = 1;</code>
     * @return The count of point.
     */
    @Override
    public int getPointCount() {
      return instance.getPointCount();
    }
    /**
     * <code>repeated float point = 1;</code>
     * @param index The index of the element to return.
     * @return The point at the given index.
     */
    @Override
    public float getPoint(int index) {
      return instance.getPoint(index);
    }
    /**
     * <code>repeated float point = 1;</code>
     * @param value The point to set.
     * @return This builder for chaining.
     */
    public Builder setPoint(
        int index, float value) {
      copyOnWrite();
      instance.setPoint(index, value);
      return this;
    }
    /**
     * <code>repeated float point = 1;</code>
     * @param value The point to add.
     * @return This builder for chaining.
     */
    public Builder addPoint(float value) {
      copyOnWrite();
      instance.addPoint(value);
      return this;
    }
    /**
     * <code>repeated float point = 1;</code>
     * @param values The point to add.
     * @return This builder for chaining.
     */
    public Builder addAllPoint(
        java.lang.Iterable<? extends java.lang.Float> values) {
      copyOnWrite();
      instance.addAllPoint(values);
      return this;
    }
    /**
     * <code>repeated float point = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPoint() {
      copyOnWrite();
      instance.clearPoint();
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
        return new com.pelsatro.golfpad.proto.StatPoint();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "point_",
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u0013";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.StatPoint> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.StatPoint.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.StatPoint>(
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


  private static final com.pelsatro.golfpad.proto.StatPoint DEFAULT_INSTANCE;
  static {
    StatPoint defaultInstance = new StatPoint();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      StatPoint.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.StatPoint getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StatPoint> PARSER;

  public static com.google.protobuf.Parser<StatPoint> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

