package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code GhinPostScoreDetails}
 */
public final class GhinPostScoreDetails extends com.google.protobuf.GeneratedMessageLite implements GhinPostScoreDetailsOrBuilder {
  private GhinPostScoreDetails() {
  }
  private int bitField0_;
  public static final int HANDICAP_ID_FIELD_NUMBER = 1;
  private String handicapId_ = "";
  /**
   * <code>optional string handicap_id = 1;</code>
   * @return Whether the handicapId field is set.
   */
  @Override
  public boolean hasHandicapId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   * @return The handicapId.
   */
  @Override
  public String getHandicapId() {
    return handicapId_;
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   * @return The bytes for handicapId.
   */
  @Override
  public com.google.protobuf.ByteString
      getHandicapIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(handicapId_);
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   * @param value The handicapId to set.
   */
  private void setHandicapId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    handicapId_ = value;
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   */
  private void clearHandicapId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    handicapId_ = getDefaultInstance().getHandicapId();
  }
  /**
   * <code>optional string handicap_id = 1;</code>
   * @param value The bytes for handicapId to set.
   */
  private void setHandicapIdBytes(
      com.google.protobuf.ByteString value) {
    handicapId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int ROUND_FIELD_NUMBER = 2;
  private Round round_;
  /**
   * <code>optional Round round = 2;</code>
   * @return Whether the round field is set.
   */
  @Override
  public boolean hasRound() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional Round round = 2;</code>
   * @return The round.
   */
  @Override
  public Round getRound() {
    return round_ == null ? Round.getDefaultInstance() : round_;
  }
  /**
   * <code>optional Round round = 2;</code>
   * @param value The round to set.
   */
  private void setRound(Round value) {
    value.getClass();
  round_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional Round round = 2;</code>
   */
  private void clearRound() {  round_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }
  /**
   * <code>optional Round round = 2;</code>
   */
  private void mergeRound(Round value) {
    value.getClass();
  if (round_ != null &&
        round_ != Round.getDefaultInstance()) {
      round_ =
        Round.newBuilder(round_).mergeFrom(value).buildPartial();
    } else {
      round_ = value;
    }
    bitField0_ |= 0x00000002;
  }

  public static GhinPostScoreDetails parseFrom(
      java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoreDetails parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoreDetails parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoreDetails parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoreDetails parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoreDetails parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoreDetails parseFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoreDetails parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GhinPostScoreDetails parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoreDetails parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GhinPostScoreDetails parseFrom(
      com.google.protobuf.CodedInputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoreDetails parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GhinPostScoreDetails prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GhinPostScoreDetails}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder implements
      GhinPostScoreDetailsOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GhinPostScoreDetails.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string handicap_id = 1;</code>
     * @return Whether the handicapId field is set.
     */
    @Override
    public boolean hasHandicapId() {
      return ((GhinPostScoreDetails) instance).hasHandicapId();
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @return The handicapId.
     */
    @Override
    public String getHandicapId() {
      return ((GhinPostScoreDetails) instance).getHandicapId();
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @return The bytes for handicapId.
     */
    @Override
    public com.google.protobuf.ByteString
        getHandicapIdBytes() {
      return ((GhinPostScoreDetails) instance).getHandicapIdBytes();
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @param value The handicapId to set.
     * @return This builder for chaining.
     */
    public Builder setHandicapId(
        String value) {
      copyOnWrite();
      ((GhinPostScoreDetails) instance).setHandicapId(value);
      return this;
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearHandicapId() {
      copyOnWrite();
      ((GhinPostScoreDetails) instance).clearHandicapId();
      return this;
    }
    /**
     * <code>optional string handicap_id = 1;</code>
     * @param value The bytes for handicapId to set.
     * @return This builder for chaining.
     */
    public Builder setHandicapIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((GhinPostScoreDetails) instance).setHandicapIdBytes(value);
      return this;
    }

    /**
     * <code>optional Round round = 2;</code>
     * @return Whether the round field is set.
     */
    @Override
    public boolean hasRound() {
      return ((GhinPostScoreDetails) instance).hasRound();
    }
    /**
     * <code>optional Round round = 2;</code>
     * @return The round.
     */
    @Override
    public Round getRound() {
      return ((GhinPostScoreDetails) instance).getRound();
    }
    /**
     * <code>optional Round round = 2;</code>
     */
    public Builder setRound(Round value) {
      copyOnWrite();
      ((GhinPostScoreDetails) instance).setRound(value);
      return this;
      }
    /**
     * <code>optional Round round = 2;</code>
     */
    public Builder setRound(
        Round.Builder builderForValue) {
      copyOnWrite();
      ((GhinPostScoreDetails) instance).setRound(builderForValue.build());
      return this;
    }
    /**
     * <code>optional Round round = 2;</code>
     */
    public Builder mergeRound(Round value) {
      copyOnWrite();
      ((GhinPostScoreDetails) instance).mergeRound(value);
      return this;
    }
    /**
     * <code>optional Round round = 2;</code>
     */
    public Builder clearRound() {  copyOnWrite();
      ((GhinPostScoreDetails) instance).clearRound();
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
        return new GhinPostScoreDetails();
      }
      case 4: { // new builder
        return new Builder();
      }
      case 2: { // build message info
          Object[] objects = new Object[] {
            "bitField0_",
            "handicapId_",
            "round_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000" +
              "\u0002\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: { // default instance
        return DEFAULT_INSTANCE;
      }
      case 6: { // parser
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (GhinPostScoreDetails.class) {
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


  private static final GhinPostScoreDetails DEFAULT_INSTANCE;
  static {
    GhinPostScoreDetails defaultInstance = new GhinPostScoreDetails();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GhinPostScoreDetails.class, defaultInstance);
  }

  public static GhinPostScoreDetails getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser PARSER;

  public static com.google.protobuf.Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
