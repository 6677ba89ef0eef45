package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code GhinPostScoresRequest}
 */
public final class GhinPostScoresRequest extends com.google.protobuf.GeneratedMessageLite implements GhinPostScoresRequestOrBuilder {
  private GhinPostScoresRequest() {
  }
  private int bitField0_;
  public static final int SCORE_DETAILS_FIELD_NUMBER = 6;
  private GhinPostScoreDetails scoreDetails_;
  /**
   * <code>optional .GhinPostScoreDetails score_details = 6;</code>
   * @return Whether the scoreDetails field is set.
   */
  @Override
  public boolean hasScoreDetails() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .GhinPostScoreDetails score_details = 6;</code>
   * @return The scoreDetails.
   */
  @Override
  public GhinPostScoreDetails getScoreDetails() {
    return scoreDetails_ == null ? GhinPostScoreDetails.getDefaultInstance() : scoreDetails_;
  }
  /**
   * <code>optional .GhinPostScoreDetails score_details = 6;</code>
   * @param value The scoreDetails to set.
   */
  private void setScoreDetails(GhinPostScoreDetails value) {
    value.getClass();
  scoreDetails_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .GhinPostScoreDetails score_details = 6;</code>
   */
  private void clearScoreDetails() {  scoreDetails_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }
  /**
   * <code>optional .GhinPostScoreDetails score_details = 6;</code>
   */
  private void mergeScoreDetails(GhinPostScoreDetails value) {
    value.getClass();
  if (scoreDetails_ != null &&
        scoreDetails_ != GhinPostScoreDetails.getDefaultInstance()) {
      scoreDetails_ =
        (GhinPostScoreDetails) ((GhinPostScoreDetails.Builder) GhinPostScoreDetails.newBuilder(scoreDetails_).mergeFrom(value)).buildPartial();
    } else {
      scoreDetails_ = value;
    }
    bitField0_ |= 0x00000001;
  }

  public static GhinPostScoresRequest parseFrom(
      java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoresRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoresRequest parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoresRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoresRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoresRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoresRequest parseFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoresRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GhinPostScoresRequest parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoresRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GhinPostScoresRequest parseFrom(
      com.google.protobuf.CodedInputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoresRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GhinPostScoresRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GhinPostScoresRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder implements
      GhinPostScoresRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GhinPostScoresRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .GhinPostScoreDetails score_details = 6;</code>
     * @return Whether the scoreDetails field is set.
     */
    @Override
    public boolean hasScoreDetails() {
      return ((GhinPostScoresRequest) instance).hasScoreDetails();
    }
    /**
     * <code>optional .GhinPostScoreDetails score_details = 6;</code>
     * @return The scoreDetails.
     */
    @Override
    public GhinPostScoreDetails getScoreDetails() {
      return ((GhinPostScoresRequest) instance).getScoreDetails();
    }
    /**
     * <code>optional .GhinPostScoreDetails score_details = 6;</code>
     */
    public Builder setScoreDetails(GhinPostScoreDetails value) {
      copyOnWrite();
      ((GhinPostScoresRequest) instance).setScoreDetails(value);
      return this;
      }
    /**
     * <code>optional .GhinPostScoreDetails score_details = 6;</code>
     */
    public Builder setScoreDetails(
        GhinPostScoreDetails.Builder builderForValue) {
      copyOnWrite();
      ((GhinPostScoresRequest) instance).setScoreDetails((GhinPostScoreDetails) builderForValue.build());
      return this;
    }
    /**
     * <code>optional .GhinPostScoreDetails score_details = 6;</code>
     */
    public Builder mergeScoreDetails(GhinPostScoreDetails value) {
      copyOnWrite();
      ((GhinPostScoresRequest) instance).mergeScoreDetails(value);
      return this;
    }
    /**
     * <code>optional .GhinPostScoreDetails score_details = 6;</code>
     */
    public Builder clearScoreDetails() {  copyOnWrite();
      ((GhinPostScoresRequest) instance).clearScoreDetails();
      return this;
    }
  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // cases are the ordinals of the library's method-to-invoke enum
    switch (method.ordinal()) {
      case 3: { // new mutable instance
        return new GhinPostScoresRequest();
      }
      case 4: { // new builder
        return new Builder();
      }
      case 2: { // build message info
          Object[] objects = new Object[] {
            "bitField0_",
            "scoreDetails_",
          };
          String info =
              "\u0001\u0001\u0000\u0001\u0006\u0006\u0001\u0000\u0000\u0000\u0006\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: { // default instance
        return DEFAULT_INSTANCE;
      }
      case 6: { // parser
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (GhinPostScoresRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case 0: { // get memoized is-initialized
      return (byte) 1;
    }
    case 1: { // set memoized is-initialized
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final GhinPostScoresRequest DEFAULT_INSTANCE;
  static {
    GhinPostScoresRequest defaultInstance = new GhinPostScoresRequest();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GhinPostScoresRequest.class, defaultInstance);
  }

  public static GhinPostScoresRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser PARSER;

  public static com.google.protobuf.Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
