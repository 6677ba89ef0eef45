package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code GolfpadTeeRating}
 */
public  final class GolfpadTeeRating extends
    com.google.protobuf.GeneratedMessageLite<
        GolfpadTeeRating, GolfpadTeeRating.Builder> implements
    GolfpadTeeRatingOrBuilder {
  private GolfpadTeeRating() {
  }
  private int bitField0_;
  public static final int ORIGINAL_RATING_FIELD_NUMBER = 1;
  private float originalRating_;
  /**
   * <code>optional float original_rating = 1;</code>
   * @return Whether the originalRating field is set.
   */
  @Override
  public boolean hasOriginalRating() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional float original_rating = 1;</code>
   * @return The originalRating.
   */
  @Override
  public float getOriginalRating() {
    return originalRating_;
  }
  /**
   * <code>optional float original_rating = 1;</code>
   * @param value The originalRating to set.
   */
  private void setOriginalRating(float value) {
    bitField0_ |= 0x00000001;
    originalRating_ = value;
  }
  /**
   * <code>optional float original_rating = 1;</code>
   */
  private void clearOriginalRating() {
    bitField0_ = (bitField0_ & ~0x00000001);
    originalRating_ = 0F;
  }

  public static final int ORIGINAL_SLOPE_FIELD_NUMBER = 2;
  private int originalSlope_;
  /**
   * <code>optional int32 original_slope = 2;</code>
   * @return Whether the originalSlope field is set.
   */
  @Override
  public boolean hasOriginalSlope() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 original_slope = 2;</code>
   * @return The originalSlope.
   */
  @Override
  public int getOriginalSlope() {
    return originalSlope_;
  }
  /**
   * <code>optional int32 original_slope = 2;</code>
   * @param value The originalSlope to set.
   */
  private void setOriginalSlope(int value) {
    bitField0_ |= 0x00000002;
    originalSlope_ = value;
  }
  /**
   * <code>optional int32 original_slope = 2;</code>
   */
  private void clearOriginalSlope() {
    bitField0_ = (bitField0_ & ~0x00000002);
    originalSlope_ = 0;
  }

  public static final int ORIGINALS_SAVING_TS_FIELD_NUMBER = 3;
  private long originalsSavingTs_;
  /**
   * <code>optional int64 originals_saving_ts = 3;</code>
   * @return Whether the originalsSavingTs field is set.
   */
  @Override
  public boolean hasOriginalsSavingTs() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int64 originals_saving_ts = 3;</code>
   * @return The originalsSavingTs.
   */
  @Override
  public long getOriginalsSavingTs() {
    return originalsSavingTs_;
  }
  /**
   * <code>optional int64 originals_saving_ts = 3;</code>
   * @param value The originalsSavingTs to set.
   */
  private void setOriginalsSavingTs(long value) {
    bitField0_ |= 0x00000004;
    originalsSavingTs_ = value;
  }
  /**
   * <code>optional int64 originals_saving_ts = 3;</code>
   */
  private void clearOriginalsSavingTs() {
    bitField0_ = (bitField0_ & ~0x00000004);
    originalsSavingTs_ = 0L;
  }

  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GolfpadTeeRating parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.GolfpadTeeRating prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GolfpadTeeRating}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.GolfpadTeeRating, Builder> implements
      com.pelsatro.golfpad.proto.GolfpadTeeRatingOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GolfpadTeeRating.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional float original_rating = 1;</code>
     * @return Whether the originalRating field is set.
     */
    @Override
    public boolean hasOriginalRating() {
      return instance.hasOriginalRating();
    }
    /**
     * <code>optional float original_rating = 1;</code>
     * @return The originalRating.
     */
    @Override
    public float getOriginalRating() {
      return instance.getOriginalRating();
    }
    /**
     * <code>optional float original_rating = 1;</code>
     * @param value The originalRating to set.
     * @return This builder for chaining.
     */
    public Builder setOriginalRating(float value) {
      copyOnWrite();
      instance.setOriginalRating(value);
      return this;
    }
    /**
     * <code>optional float original_rating = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearOriginalRating() {
      copyOnWrite();
      instance.clearOriginalRating();
      return this;
    }

    /**
     * <code>optional int32 original_slope = 2;</code>
     * @return Whether the originalSlope field is set.
     */
    @Override
    public boolean hasOriginalSlope() {
      return instance.hasOriginalSlope();
    }
    /**
     * <code>optional int32 original_slope = 2;</code>
     * @return The originalSlope.
     */
    @Override
    public int getOriginalSlope() {
      return instance.getOriginalSlope();
    }
    /**
     * <code>optional int32 original_slope = 2;</code>
     * @param value The originalSlope to set.
     * @return This builder for chaining.
     */
    public Builder setOriginalSlope(int value) {
      copyOnWrite();
      instance.setOriginalSlope(value);
      return this;
    }
    /**
     * <code>optional int32 original_slope = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearOriginalSlope() {
      copyOnWrite();
      instance.clearOriginalSlope();
      return this;
    }

    /**
     * <code>optional int64 originals_saving_ts = 3;</code>
     * @return Whether the originalsSavingTs field is set.
     */
    @Override
    public boolean hasOriginalsSavingTs() {
      return instance.hasOriginalsSavingTs();
    }
    /**
     * <code>optional int64 originals_saving_ts = 3;</code>
     * @return The originalsSavingTs.
     */
    @Override
    public long getOriginalsSavingTs() {
      return instance.getOriginalsSavingTs();
    }
    /**
     * <code>optional int64 originals_saving_ts = 3;</code>
     * @param value The originalsSavingTs to set.
     * @return This builder for chaining.
     */
    public Builder setOriginalsSavingTs(long value) {
      copyOnWrite();
      instance.setOriginalsSavingTs(value);
      return this;
    }
    /**
     * <code>optional int64 originals_saving_ts = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOriginalsSavingTs() {
      copyOnWrite();
      instance.clearOriginalsSavingTs();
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
        return new com.pelsatro.golfpad.proto.GolfpadTeeRating();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "originalRating_",
            "originalSlope_",
            "originalsSavingTs_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1001\u0000\u0002" +
              "\u1004\u0001\u0003\u1002\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GolfpadTeeRating> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.GolfpadTeeRating.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.GolfpadTeeRating>(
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


  private static final com.pelsatro.golfpad.proto.GolfpadTeeRating DEFAULT_INSTANCE;
  static {
    GolfpadTeeRating defaultInstance = new GolfpadTeeRating();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GolfpadTeeRating.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.GolfpadTeeRating getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GolfpadTeeRating> PARSER;

  public static com.google.protobuf.Parser<GolfpadTeeRating> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

