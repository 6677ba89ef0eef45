package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code com.pelsatro.golfpad.proto.TeeRating}
 */
public final class TeeRating extends
    com.google.protobuf.GeneratedMessageLite<
        TeeRating, TeeRating.Builder> implements
    TeeRatingOrBuilder {
  private TeeRating() {
  }
  private int bitField0_;
  public static final int RATING_FIELD_NUMBER = 1;
  private float rating_;
  /**
   * <code>optional float rating = 1;</code>
   */
  @java.lang.Override
  public boolean hasRating() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional float rating = 1;</code>
   */
  @java.lang.Override
  public float getRating() {
    return rating_;
  }
  /**
   * <code>optional float rating = 1;</code>
   */
  private void setRating(float value) {
    bitField0_ |= 0x00000001;
    rating_ = value;
  }
  /**
   * <code>optional float rating = 1;</code>
   */
  private void clearRating() {
    bitField0_ = (bitField0_ & ~0x00000001);
    rating_ = 0F;
  }

  public static final int SLOPE_FIELD_NUMBER = 2;
  private int slope_;
  /**
   * <code>optional int32 slope = 2;</code>
   */
  @java.lang.Override
  public boolean hasSlope() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 slope = 2;</code>
   */
  @java.lang.Override
  public int getSlope() {
    return slope_;
  }
  /**
   * <code>optional int32 slope = 2;</code>
   */
  private void setSlope(int value) {
    bitField0_ |= 0x00000002;
    slope_ = value;
  }
  /**
   * <code>optional int32 slope = 2;</code>
   */
  private void clearSlope() {
    bitField0_ = (bitField0_ & ~0x00000002);
    slope_ = 0;
  }

  public static final int CONGU_SSS_FIELD_NUMBER = 3;
  private int conguSss_;
  /**
   * <pre>
   * congu standard scratch stroke
   * </pre>
   *
   * <code>optional int32 congu_sss = 3;</code>
   */
  @java.lang.Override
  public boolean hasConguSss() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <pre>
   * congu standard scratch stroke
   * </pre>
   *
   * <code>optional int32 congu_sss = 3;</code>
   */
  @java.lang.Override
  public int getConguSss() {
    return conguSss_;
  }
  /**
   * <pre>
   * congu standard scratch stroke
   * </pre>
   *
   * <code>optional int32 congu_sss = 3;</code>
   */
  private void setConguSss(int value) {
    bitField0_ |= 0x00000040;
    conguSss_ = value;
  }
  /**
   * <pre>
   * congu standard scratch stroke
   * </pre>
   *
   * <code>optional int32 congu_sss = 3;</code>
   */
  private void clearConguSss() {
    bitField0_ = (bitField0_ & ~0x00000040);
    conguSss_ = 0;
  }

  public static final int USGA_RATING_FRONT_FIELD_NUMBER = 4;
  private float usgaRatingFront_;
  /**
   * <pre>
   * usga rating for front nine holes
   * </pre>
   *
   * <code>optional float usga_rating_front = 4;</code>
   */
  @java.lang.Override
  public boolean hasUsgaRatingFront() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * usga rating for front nine holes
   * </pre>
   *
   * <code>optional float usga_rating_front = 4;</code>
   */
  @java.lang.Override
  public float getUsgaRatingFront() {
    return usgaRatingFront_;
  }
  /**
   * <pre>
   * usga rating for front nine holes
   * </pre>
   *
   * <code>optional float usga_rating_front = 4;</code>
   */
  private void setUsgaRatingFront(float value) {
    bitField0_ |= 0x00000004;
    usgaRatingFront_ = value;
  }
  /**
   * <pre>
   * usga rating for front nine holes
   * </pre>
   *
   * <code>optional float usga_rating_front = 4;</code>
   */
  private void clearUsgaRatingFront() {
    bitField0_ = (bitField0_ & ~0x00000004);
    usgaRatingFront_ = 0F;
  }

  public static final int USGA_SLOPE_FRONT_FIELD_NUMBER = 5;
  private int usgaSlopeFront_;
  /**
   * <pre>
   * usga slope for front nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_front = 5;</code>
   */
  @java.lang.Override
  public boolean hasUsgaSlopeFront() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * usga slope for front nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_front = 5;</code>
   */
  @java.lang.Override
  public int getUsgaSlopeFront() {
    return usgaSlopeFront_;
  }
  /**
   * <pre>
   * usga slope for front nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_front = 5;</code>
   */
  private void setUsgaSlopeFront(int value) {
    bitField0_ |= 0x00000008;
    usgaSlopeFront_ = value;
  }
  /**
   * <pre>
   * usga slope for front nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_front = 5;</code>
   */
  private void clearUsgaSlopeFront() {
    bitField0_ = (bitField0_ & ~0x00000008);
    usgaSlopeFront_ = 0;
  }

  public static final int USGA_RATING_BACK_FIELD_NUMBER = 6;
  private float usgaRatingBack_;
  /**
   * <pre>
   * usga rating for back nine holes
   * </pre>
   *
   * <code>optional float usga_rating_back = 6;</code>
   */
  @java.lang.Override
  public boolean hasUsgaRatingBack() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * usga rating for back nine holes
   * </pre>
   *
   * <code>optional float usga_rating_back = 6;</code>
   */
  @java.lang.Override
  public float getUsgaRatingBack() {
    return usgaRatingBack_;
  }
  /**
   * <pre>
   * usga rating for back nine holes
   * </pre>
   *
   * <code>optional float usga_rating_back = 6;</code>
   */
  private void setUsgaRatingBack(float value) {
    bitField0_ |= 0x00000010;
    usgaRatingBack_ = value;
  }
  /**
   * <pre>
   * usga rating for back nine holes
   * </pre>
   *
   * <code>optional float usga_rating_back = 6;</code>
   */
  private void clearUsgaRatingBack() {
    bitField0_ = (bitField0_ & ~0x00000010);
    usgaRatingBack_ = 0F;
  }

  public static final int USGA_SLOPE_BACK_FIELD_NUMBER = 7;
  private int usgaSlopeBack_;
  /**
   * <pre>
   * usga slope for back nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_back = 7;</code>
   */
  @java.lang.Override
  public boolean hasUsgaSlopeBack() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * usga slope for back nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_back = 7;</code>
   */
  @java.lang.Override
  public int getUsgaSlopeBack() {
    return usgaSlopeBack_;
  }
  /**
   * <pre>
   * usga slope for back nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_back = 7;</code>
   */
  private void setUsgaSlopeBack(int value) {
    bitField0_ |= 0x00000020;
    usgaSlopeBack_ = value;
  }
  /**
   * <pre>
   * usga slope for back nine holes
   * </pre>
   *
   * <code>optional int32 usga_slope_back = 7;</code>
   */
  private void clearUsgaSlopeBack() {
    bitField0_ = (bitField0_ & ~0x00000020);
    usgaSlopeBack_ = 0;
  }

  public static final int GTR_FIELD_NUMBER = 8;
  private GolfpadTeeRating gtr_;
  /**
   * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
   */
  @java.lang.Override
  public boolean hasGtr() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
   */
  @java.lang.Override
  public GolfpadTeeRating getGtr() {
    return gtr_ == null ? GolfpadTeeRating.getDefaultInstance() : gtr_;
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
   */
  private void setGtr(GolfpadTeeRating value) {
    value.getClass();
    gtr_ = value;
    bitField0_ |= 0x00000080;
    }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
   */
    @SuppressWarnings("ReferenceEquality")

  private void mergeGtr(GolfpadTeeRating value) {
    value.getClass();
    if (gtr_ != null &&
        gtr_ != GolfpadTeeRating.getDefaultInstance()) {
      gtr_ =
        GolfpadTeeRating.newBuilder(gtr_).mergeFrom(value).buildPartial();
    } else {
      gtr_ = value;
    }
    bitField0_ |= 0x00000080;
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
   */
  private void clearGtr() {  gtr_ = null;
    bitField0_ = (bitField0_ & ~0x00000080);
  }

  public static TeeRating parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static TeeRating parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TeeRating parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static TeeRating parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TeeRating parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static TeeRating parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TeeRating parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static TeeRating parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TeeRating parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TeeRating parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TeeRating parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static TeeRating parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(TeeRating prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.pelsatro.golfpad.proto.TeeRating}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        TeeRating, Builder> implements
      TeeRatingOrBuilder {
    // Construct using TeeRating.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional float rating = 1;</code>
     */
    @java.lang.Override
    public boolean hasRating() {
      return instance.hasRating();
    }
    /**
     * <code>optional float rating = 1;</code>
     */
    @java.lang.Override
    public float getRating() {
      return instance.getRating();
    }
    /**
     * <code>optional float rating = 1;</code>
     */
    public Builder setRating(float value) {
      copyOnWrite();
      instance.setRating(value);
      return this;
    }
    /**
     * <code>optional float rating = 1;</code>
     */
    public Builder clearRating() {
      copyOnWrite();
      instance.clearRating();
      return this;
    }

    /**
     * <code>optional int32 slope = 2;</code>
     */
    @java.lang.Override
    public boolean hasSlope() {
      return instance.hasSlope();
    }
    /**
     * <code>optional int32 slope = 2;</code>
     */
    @java.lang.Override
    public int getSlope() {
      return instance.getSlope();
    }
    /**
     * <code>optional int32 slope = 2;</code>
     */
    public Builder setSlope(int value) {
      copyOnWrite();
      instance.setSlope(value);
      return this;
    }
    /**
     * <code>optional int32 slope = 2;</code>
     */
    public Builder clearSlope() {
      copyOnWrite();
      instance.clearSlope();
      return this;
    }

    /**
     * <pre>
     * congu standard scratch stroke
     * </pre>
     *
     * <code>optional int32 congu_sss = 3;</code>
     */
    @java.lang.Override
    public boolean hasConguSss() {
      return instance.hasConguSss();
    }
    /**
     * <pre>
     * congu standard scratch stroke
     * </pre>
     *
     * <code>optional int32 congu_sss = 3;</code>
     */
    @java.lang.Override
    public int getConguSss() {
      return instance.getConguSss();
    }
    /**
     * <pre>
     * congu standard scratch stroke
     * </pre>
     *
     * <code>optional int32 congu_sss = 3;</code>
     */
    public Builder setConguSss(int value) {
      copyOnWrite();
      instance.setConguSss(value);
      return this;
    }
    /**
     * <pre>
     * congu standard scratch stroke
     * </pre>
     *
     * <code>optional int32 congu_sss = 3;</code>
     */
    public Builder clearConguSss() {
      copyOnWrite();
      instance.clearConguSss();
      return this;
    }

    /**
     * <pre>
     * usga rating for front nine holes
     * </pre>
     *
     * <code>optional float usga_rating_front = 4;</code>
     */
    @java.lang.Override
    public boolean hasUsgaRatingFront() {
      return instance.hasUsgaRatingFront();
    }
    /**
     * <pre>
     * usga rating for front nine holes
     * </pre>
     *
     * <code>optional float usga_rating_front = 4;</code>
     */
    @java.lang.Override
    public float getUsgaRatingFront() {
      return instance.getUsgaRatingFront();
    }
    /**
     * <pre>
     * usga rating for front nine holes
     * </pre>
     *
     * <code>optional float usga_rating_front = 4;</code>
     */
    public Builder setUsgaRatingFront(float value) {
      copyOnWrite();
      instance.setUsgaRatingFront(value);
      return this;
    }
    /**
     * <pre>
     * usga rating for front nine holes
     * </pre>
     *
     * <code>optional float usga_rating_front = 4;</code>
     */
    public Builder clearUsgaRatingFront() {
      copyOnWrite();
      instance.clearUsgaRatingFront();
      return this;
    }

    /**
     * <pre>
     * usga slope for front nine holes
     * </pre>
     *
     * <code>optional int32 usga_slope_front = 5;</code>
     */
    @java.lang.Override
    public boolean hasUsgaSlopeFront() {
      return instance.hasUsgaSlopeFront();
    }
    /**
     * <pre>
     * usga slope for front nine holes
     * </pre>
     *
     * <code>optional int32 usga_slope_front = 5;</code>
     */
    @java.lang.Override
    public int getUsgaSlopeFront() {
      return instance.getUsgaSlopeFront();
    }
    /**
     * <pre>
     * usga slope for front nine holes
     * </pre>
     *
     * <code>optional int32 usga_slope_front = 5;</code>
     */
    public Builder setUsgaSlopeFront(int value) {
      copyOnWrite();
      instance.setUsgaSlopeFront(value);
      return this;
    }
    /**
     * <pre>
     * usga slope for front nine holes
     * </pre>
     *
     * <code>optional int32 usga_slope_front = 5;</code>
     */
    public Builder clearUsgaSlopeFront() {
      copyOnWrite();
      instance.clearUsgaSlopeFront();
      return this;
    }

    /**
     * <pre>
     * usga rating for back nine holes
     * </pre>
     *
     * <code>optional float usga_rating_back = 6;</code>
     */
    @java.lang.Override
    public boolean hasUsgaRatingBack() {
      return instance.hasUsgaRatingBack();
    }
    /**
     * <pre>
     * usga rating for back nine holes
     * </pre>
     *
     * <code>optional float usga_rating_back = 6;</code>
     */
    @java.lang.Override
    public float getUsgaRatingBack() {
      return instance.getUsgaRatingBack();
    }
    /**
     * <pre>
     * usga rating for back nine holes
     * </pre>
     *
     * <code>optional float usga_rating_back = 6;</code>
     */
    public Builder setUsgaRatingBack(float value) {
      copyOnWrite();
      instance.setUsgaRatingBack(value);
      return this;
    }
    /**
     * <pre>
     * usga rating for back nine holes
     * </pre>
     *
     * <code>optional float usga_rating_back = 6;</code>
     */
    public Builder clearUsgaRatingBack() {
      copyOnWrite();
      instance.clearUsgaRatingBack();
      return this;
    }

    /**
     * <pre>
     * usga slope for back nine holes
     * </pre>
     *
     * <code>optional int32 usga_slope_back = 7;</code>
     */
    @java.lang.Override
    public boolean hasUsgaSlopeBack() {
      return instance.hasUsgaSlopeBack();
    }
    /**
     * <pre>
     * usga slope for back nine holes
     * </pre>
     *
     * <code>optional int32 usga_slope_back = 7;</code>
     */
    @java.lang.Override
    public int getUsgaSlopeBack() {
      return instance.getUsgaSlopeBack();
    }
    /**
     * <pre>
     * usga slope for back nine holes
     * </pre>
     *
     * <code>optional int32 usga_slope_back = 7;</code>
     */
    public Builder setUsgaSlopeBack(int value) {
      copyOnWrite();
      instance.setUsgaSlopeBack(value);
      return this;
    }
    /**
     * <pre>
     * usga slope for back nine holes
     * </pre>
     *
     * <code>optional int32 usga_slope_back = 7;</code>
     */
    public Builder clearUsgaSlopeBack() {
      copyOnWrite();
      instance.clearUsgaSlopeBack();
      return this;
    }

    /**
     * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
     */
    @java.lang.Override
    public boolean hasGtr() {
      return instance.hasGtr();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
     */
    @java.lang.Override
    public GolfpadTeeRating getGtr() {
      return instance.getGtr();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
     */
    public Builder setGtr(GolfpadTeeRating value) {
      copyOnWrite();
      instance.setGtr(value);
      return this;
      }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
     */
    public Builder setGtr(
        GolfpadTeeRating.Builder builderForValue) {
      copyOnWrite();
      instance.setGtr(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
     */
    public Builder mergeGtr(GolfpadTeeRating value) {
      copyOnWrite();
      instance.mergeGtr(value);
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.GolfpadTeeRating gtr = 8;</code>
     */
    public Builder clearGtr() {  copyOnWrite();
      instance.clearGtr();
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TeeRating();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] { 
            "bitField0_",
            "rating_",
            "slope_",
            "conguSss_",
            "usgaRatingFront_",
            "usgaSlopeFront_",
            "usgaRatingBack_",
            "usgaSlopeBack_",
            "gtr_",
          };
          String info = 
              "\u0001\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1004\u0001" +
              "\u0003\u1004\u0006\u0004\u1001\u0002\u0005\u1004\u0003\u0006\u1001\u0004\u0007\u1004" +
              "\u0005\b\u1009\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<TeeRating> parser = PARSER;
        if (parser == null) {
          synchronized (TeeRating.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<TeeRating>(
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


  private static final TeeRating DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TeeRating();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      TeeRating.class, DEFAULT_INSTANCE);
  }

  public static TeeRating getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TeeRating> PARSER;

  public static com.google.protobuf.Parser<TeeRating> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
