package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code BillingInfo}
 */
public  final class BillingInfo extends
    com.google.protobuf.GeneratedMessageLite<
        BillingInfo, BillingInfo.Builder> implements
    BillingInfoOrBuilder {
  private BillingInfo() {
    verificationToken_ = "";
    productId_ = "";
    planId_ = "";
    offerId_ = "";
  }
  /**
   * Protobuf enum {@code BillingInfo.BillingSource}
   */
  public enum BillingSource
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>NOT_SET = 0;</code>
     */
    NOT_SET(0),
    /**
     * <code>GOOGLE_PLAY = 1;</code>
     */
    GOOGLE_PLAY(1),
    /**
     * <code>APPLE_APP_STORE = 2;</code>
     */
    APPLE_APP_STORE(2),
    /**
     * <code>WEB_STRIPE = 3;</code>
     */
    WEB_STRIPE(3),
    /**
     * <code>PROMO = 4;</code>
     */
    PROMO(4),
    ;

    /**
     * <code>NOT_SET = 0;</code>
     */
    public static final int NOT_SET_VALUE = 0;
    /**
     * <code>GOOGLE_PLAY = 1;</code>
     */
    public static final int GOOGLE_PLAY_VALUE = 1;
    /**
     * <code>APPLE_APP_STORE = 2;</code>
     */
    public static final int APPLE_APP_STORE_VALUE = 2;
    /**
     * <code>WEB_STRIPE = 3;</code>
     */
    public static final int WEB_STRIPE_VALUE = 3;
    /**
     * <code>PROMO = 4;</code>
     */
    public static final int PROMO_VALUE = 4;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static BillingSource valueOf(int value) {
      return forNumber(value);
    }

    public static BillingSource forNumber(int value) {
      switch (value) {
        case 0: return NOT_SET;
        case 1: return GOOGLE_PLAY;
        case 2: return APPLE_APP_STORE;
        case 3: return WEB_STRIPE;
        case 4: return PROMO;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<BillingSource>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        BillingSource> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<BillingSource>() {
            @Override
            public BillingSource findValueByNumber(int number) {
              return BillingSource.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return BillingSourceVerifier.INSTANCE;
    }

    private static final class BillingSourceVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new BillingSourceVerifier();
            @Override
            public boolean isInRange(int number) {
              return BillingSource.forNumber(number) != null;
            }
          };

    private final int value;

    private BillingSource(int value) {
      this.value = value;
    }

  }

  private int bitField0_;
  public static final int SOURCE_FIELD_NUMBER = 1;
  private int source_;
  /**
   * <code>optional .BillingInfo.BillingSource source = 1;</code>
   * @return Whether the source field is set.
   */
  @Override
  public boolean hasSource() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .BillingInfo.BillingSource source = 1;</code>
   * @return The source.
   */
  @Override
  public com.pelsatro.golfpad.proto.BillingInfo.BillingSource getSource() {
    com.pelsatro.golfpad.proto.BillingInfo.BillingSource result = com.pelsatro.golfpad.proto.BillingInfo.BillingSource.forNumber(source_);
    return result == null ? com.pelsatro.golfpad.proto.BillingInfo.BillingSource.NOT_SET : result;
  }
  /**
   * <code>optional .BillingInfo.BillingSource source = 1;</code>
   * @param value The source to set.
   */
  private void setSource(com.pelsatro.golfpad.proto.BillingInfo.BillingSource value) {
    source_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .BillingInfo.BillingSource source = 1;</code>
   */
  private void clearSource() {
    bitField0_ = (bitField0_ & ~0x00000001);
    source_ = 0;
  }

  public static final int VERIFICATION_TOKEN_FIELD_NUMBER = 2;
  private String verificationToken_;
  /**
   * <code>optional string verification_token = 2;</code>
   * @return Whether the verificationToken field is set.
   */
  @Override
  public boolean hasVerificationToken() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string verification_token = 2;</code>
   * @return The verificationToken.
   */
  @Override
  public String getVerificationToken() {
    return verificationToken_;
  }
  /**
   * <code>optional string verification_token = 2;</code>
   * @return The bytes for verificationToken.
   */
  @Override
  public com.google.protobuf.ByteString
      getVerificationTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(verificationToken_);
  }
  /**
   * <code>optional string verification_token = 2;</code>
   * @param value The verificationToken to set.
   */
  private void setVerificationToken(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000002;
    verificationToken_ = value;
  }
  /**
   * <code>optional string verification_token = 2;</code>
   */
  private void clearVerificationToken() {
    bitField0_ = (bitField0_ & ~0x00000002);
    verificationToken_ = getDefaultInstance().getVerificationToken();
  }
  /**
   * <code>optional string verification_token = 2;</code>
   * @param value The bytes for verificationToken to set.
   */
  private void setVerificationTokenBytes(
      com.google.protobuf.ByteString value) {
    verificationToken_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int PRODUCT_ID_FIELD_NUMBER = 3;
  private String productId_;
  /**
   * <code>optional string product_id = 3;</code>
   * @return Whether the productId field is set.
   */
  @Override
  public boolean hasProductId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string product_id = 3;</code>
   * @return The productId.
   */
  @Override
  public String getProductId() {
    return productId_;
  }
  /**
   * <code>optional string product_id = 3;</code>
   * @return The bytes for productId.
   */
  @Override
  public com.google.protobuf.ByteString
      getProductIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(productId_);
  }
  /**
   * <code>optional string product_id = 3;</code>
   * @param value The productId to set.
   */
  private void setProductId(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000004;
    productId_ = value;
  }
  /**
   * <code>optional string product_id = 3;</code>
   */
  private void clearProductId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    productId_ = getDefaultInstance().getProductId();
  }
  /**
   * <code>optional string product_id = 3;</code>
   * @param value The bytes for productId to set.
   */
  private void setProductIdBytes(
      com.google.protobuf.ByteString value) {
    productId_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int PLAN_ID_FIELD_NUMBER = 4;
  private String planId_;
  /**
   * <code>optional string plan_id = 4;</code>
   * @return Whether the planId field is set.
   */
  @Override
  public boolean hasPlanId() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string plan_id = 4;</code>
   * @return The planId.
   */
  @Override
  public String getPlanId() {
    return planId_;
  }
  /**
   * <code>optional string plan_id = 4;</code>
   * @return The bytes for planId.
   */
  @Override
  public com.google.protobuf.ByteString
      getPlanIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(planId_);
  }
  /**
   * <code>optional string plan_id = 4;</code>
   * @param value The planId to set.
   */
  private void setPlanId(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000008;
    planId_ = value;
  }
  /**
   * <code>optional string plan_id = 4;</code>
   */
  private void clearPlanId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    planId_ = getDefaultInstance().getPlanId();
  }
  /**
   * <code>optional string plan_id = 4;</code>
   * @param value The bytes for planId to set.
   */
  private void setPlanIdBytes(
      com.google.protobuf.ByteString value) {
    planId_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int OFFER_ID_FIELD_NUMBER = 5;
  private String offerId_;
  /**
   * <code>optional string offer_id = 5;</code>
   * @return Whether the offerId field is set.
   */
  @Override
  public boolean hasOfferId() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional string offer_id = 5;</code>
   * @return The offerId.
   */
  @Override
  public String getOfferId() {
    return offerId_;
  }
  /**
   * <code>optional string offer_id = 5;</code>
   * @return The bytes for offerId.
   */
  @Override
  public com.google.protobuf.ByteString
      getOfferIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(offerId_);
  }
  /**
   * <code>optional string offer_id = 5;</code>
   * @param value The offerId to set.
   */
  private void setOfferId(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000010;
    offerId_ = value;
  }
  /**
   * <code>optional string offer_id = 5;</code>
   */
  private void clearOfferId() {
    bitField0_ = (bitField0_ & ~0x00000010);
    offerId_ = getDefaultInstance().getOfferId();
  }
  /**
   * <code>optional string offer_id = 5;</code>
   * @param value The bytes for offerId to set.
   */
  private void setOfferIdBytes(
      com.google.protobuf.ByteString value) {
    offerId_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.BillingInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.BillingInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.BillingInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.BillingInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code BillingInfo}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.BillingInfo, Builder> implements
      com.pelsatro.golfpad.proto.BillingInfoOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.BillingInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .BillingInfo.BillingSource source = 1;</code>
     * @return Whether the source field is set.
     */
    @Override
    public boolean hasSource() {
      return instance.hasSource();
    }
    /**
     * <code>optional .BillingInfo.BillingSource source = 1;</code>
     * @return The source.
     */
    @Override
    public com.pelsatro.golfpad.proto.BillingInfo.BillingSource getSource() {
      return instance.getSource();
    }
    /**
     * <code>optional .BillingInfo.BillingSource source = 1;</code>
     * @param value The enum numeric value on the wire for source to set.
     * @return This builder for chaining.
     */
    public Builder setSource(com.pelsatro.golfpad.proto.BillingInfo.BillingSource value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }
    /**
     * <code>optional .BillingInfo.BillingSource source = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSource() {
      copyOnWrite();
      instance.clearSource();
      return this;
    }

    /**
     * <code>optional string verification_token = 2;</code>
     * @return Whether the verificationToken field is set.
     */
    @Override
    public boolean hasVerificationToken() {
      return instance.hasVerificationToken();
    }
    /**
     * <code>optional string verification_token = 2;</code>
     * @return The verificationToken.
     */
    @Override
    public String getVerificationToken() {
      return instance.getVerificationToken();
    }
    /**
     * <code>optional string verification_token = 2;</code>
     * @return The bytes for verificationToken.
     */
    @Override
    public com.google.protobuf.ByteString
        getVerificationTokenBytes() {
      return instance.getVerificationTokenBytes();
    }
    /**
     * <code>optional string verification_token = 2;</code>
     * @param value The verificationToken to set.
     * @return This builder for chaining.
     */
    public Builder setVerificationToken(
        String value) {
      copyOnWrite();
      instance.setVerificationToken(value);
      return this;
    }
    /**
     * <code>optional string verification_token = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearVerificationToken() {
      copyOnWrite();
      instance.clearVerificationToken();
      return this;
    }
    /**
     * <code>optional string verification_token = 2;</code>
     * @param value The bytes for verificationToken to set.
     * @return This builder for chaining.
     */
    public Builder setVerificationTokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVerificationTokenBytes(value);
      return this;
    }

    /**
     * <code>optional string product_id = 3;</code>
     * @return Whether the productId field is set.
     */
    @Override
    public boolean hasProductId() {
      return instance.hasProductId();
    }
    /**
     * <code>optional string product_id = 3;</code>
     * @return The productId.
     */
    @Override
    public String getProductId() {
      return instance.getProductId();
    }
    /**
     * <code>optional string product_id = 3;</code>
     * @return The bytes for productId.
     */
    @Override
    public com.google.protobuf.ByteString
        getProductIdBytes() {
      return instance.getProductIdBytes();
    }
    /**
     * <code>optional string product_id = 3;</code>
     * @param value The productId to set.
     * @return This builder for chaining.
     */
    public Builder setProductId(
        String value) {
      copyOnWrite();
      instance.setProductId(value);
      return this;
    }
    /**
     * <code>optional string product_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearProductId() {
      copyOnWrite();
      instance.clearProductId();
      return this;
    }
    /**
     * <code>optional string product_id = 3;</code>
     * @param value The bytes for productId to set.
     * @return This builder for chaining.
     */
    public Builder setProductIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setProductIdBytes(value);
      return this;
    }

    /**
     * <code>optional string plan_id = 4;</code>
     * @return Whether the planId field is set.
     */
    @Override
    public boolean hasPlanId() {
      return instance.hasPlanId();
    }
    /**
     * <code>optional string plan_id = 4;</code>
     * @return The planId.
     */
    @Override
    public String getPlanId() {
      return instance.getPlanId();
    }
    /**
     * <code>optional string plan_id = 4;</code>
     * @return The bytes for planId.
     */
    @Override
    public com.google.protobuf.ByteString
        getPlanIdBytes() {
      return instance.getPlanIdBytes();
    }
    /**
     * <code>optional string plan_id = 4;</code>
     * @param value The planId to set.
     * @return This builder for chaining.
     */
    public Builder setPlanId(
        String value) {
      copyOnWrite();
      instance.setPlanId(value);
      return this;
    }
    /**
     * <code>optional string plan_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearPlanId() {
      copyOnWrite();
      instance.clearPlanId();
      return this;
    }
    /**
     * <code>optional string plan_id = 4;</code>
     * @param value The bytes for planId to set.
     * @return This builder for chaining.
     */
    public Builder setPlanIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPlanIdBytes(value);
      return this;
    }

    /**
     * <code>optional string offer_id = 5;</code>
     * @return Whether the offerId field is set.
     */
    @Override
    public boolean hasOfferId() {
      return instance.hasOfferId();
    }
    /**
     * <code>optional string offer_id = 5;</code>
     * @return The offerId.
     */
    @Override
    public String getOfferId() {
      return instance.getOfferId();
    }
    /**
     * <code>optional string offer_id = 5;</code>
     * @return The bytes for offerId.
     */
    @Override
    public com.google.protobuf.ByteString
        getOfferIdBytes() {
      return instance.getOfferIdBytes();
    }
    /**
     * <code>optional string offer_id = 5;</code>
     * @param value The offerId to set.
     * @return This builder for chaining.
     */
    public Builder setOfferId(
        String value) {
      copyOnWrite();
      instance.setOfferId(value);
      return this;
    }
    /**
     * <code>optional string offer_id = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearOfferId() {
      copyOnWrite();
      instance.clearOfferId();
      return this;
    }
    /**
     * <code>optional string offer_id = 5;</code>
     * @param value The bytes for offerId to set.
     * @return This builder for chaining.
     */
    public Builder setOfferIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOfferIdBytes(value);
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
        return new com.pelsatro.golfpad.proto.BillingInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "source_",
            com.pelsatro.golfpad.proto.BillingInfo.BillingSource.internalGetVerifier(),
            "verificationToken_",
            "productId_",
            "planId_",
            "offerId_",
          };
          String info =
              "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u180c\u0000\u0002" +
              "\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.BillingInfo> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.BillingInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.BillingInfo>(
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


  private static final com.pelsatro.golfpad.proto.BillingInfo DEFAULT_INSTANCE;
  static {
    BillingInfo defaultInstance = new BillingInfo();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BillingInfo.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.BillingInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BillingInfo> PARSER;

  public static com.google.protobuf.Parser<BillingInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

