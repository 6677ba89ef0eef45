package com.pelsatro.golfpad.proto;

/**
 * A metro area, given by name, center and radius.
 */
public final class BookingMetro extends
    com.google.protobuf.GeneratedMessageLite<
        BookingMetro, BookingMetro.Builder> implements
    BookingMetroOrBuilder {
  private BookingMetro() {
    name_ = "";
    promoText_ = "";
    mobileUrl_ = "";
  }
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  private java.lang.String name_;
  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return Whether the name field is set.
   */
  @java.lang.Override
  public boolean hasName() {
    return ((bitField0_ & 1) != 0);
  }
  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return The name.
   */
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    name_ = value;
  }
  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   */
  private void clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = getDefaultInstance().getName();
  }
  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    name_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int CENTER_FIELD_NUMBER = 2;
  private Position center_;
  /**
   * <pre>
   * Center position of the metro area.
   * </pre>
   *
   * <code>optional Position center = 2;</code>
   */
  @java.lang.Override
  public boolean hasCenter() {
    return ((bitField0_ & 2) != 0);
  }
  /**
   * <pre>
   * Center position of the metro area.
   * </pre>
   *
   * <code>optional Position center = 2;</code>
   */
  @java.lang.Override
  public Position getCenter() {
    return center_ == null ? Position.getDefaultInstance() : center_;
  }
  /**
   * <pre>
   * Center position of the metro area.
   * </pre>
   *
   * <code>optional Position center = 2;</code>
   */
  private void setCenter(Position value) {
    value.getClass();
  center_ = value;
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * Center position of the metro area.
   * </pre>
   *
   * <code>optional Position center = 2;</code>
   */
  private void mergeCenter(Position value) {
    value.getClass();
  if (center_ != null &&
        center_ != Position.getDefaultInstance()) {
      center_ =
        Position.newBuilder(center_).mergeFrom(value).buildPartial();
    } else {
      center_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * Center position of the metro area.
   * </pre>
   *
   * <code>optional Position center = 2;</code>
   */
  private void clearCenter() {  center_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int RADIUS_M_FIELD_NUMBER = 3;
  private int radiusM_;
  /**
   * <pre>
   * Radius, in meters
   * </pre>
   *
   * <code>optional int32 radius_m = 3;</code>
   * @return Whether the radiusM field is set.
   */
  @java.lang.Override
  public boolean hasRadiusM() {
    return ((bitField0_ & 4) != 0);
  }
  /**
   * <pre>
   * Radius, in meters
   * </pre>
   *
   * <code>optional int32 radius_m = 3;</code>
   * @return The radiusM.
   */
  @java.lang.Override
  public int getRadiusM() {
    return radiusM_;
  }
  /**
   * <pre>
   * Radius, in meters
   * </pre>
   *
   * <code>optional int32 radius_m = 3;</code>
   * @param value The radiusM to set.
   */
  private void setRadiusM(int value) {
    bitField0_ |= 0x00000004;
    radiusM_ = value;
  }
  /**
   * <pre>
   * Radius, in meters
   * </pre>
   *
   * <code>optional int32 radius_m = 3;</code>
   */
  private void clearRadiusM() {
    bitField0_ = (bitField0_ & ~0x00000004);
    radiusM_ = 0;
  }

  public static final int PROMO_TEXT_FIELD_NUMBER = 4;
  private java.lang.String promoText_;
  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   * @return Whether the promoText field is set.
   */
  @java.lang.Override
  public boolean hasPromoText() {
    return ((bitField0_ & 8) != 0);
  }
  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   * @return The promoText.
   */
  @java.lang.Override
  public java.lang.String getPromoText() {
    return promoText_;
  }
  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   * @return The bytes for promoText.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPromoTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(promoText_);
  }
  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   * @param value The promoText to set.
   */
  private void setPromoText(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000008;
    promoText_ = value;
  }
  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   */
  private void clearPromoText() {
    bitField0_ = (bitField0_ & ~0x00000008);
    promoText_ = getDefaultInstance().getPromoText();
  }
  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   * @param value The bytes for promoText to set.
   */
  private void setPromoTextBytes(
      com.google.protobuf.ByteString value) {
    promoText_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int MOBILE_URL_FIELD_NUMBER = 5;
  private java.lang.String mobileUrl_;
  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   * @return Whether the mobileUrl field is set.
   */
  @java.lang.Override
  public boolean hasMobileUrl() {
    return ((bitField0_ & 16) != 0);
  }
  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   * @return The mobileUrl.
   */
  @java.lang.Override
  public java.lang.String getMobileUrl() {
    return mobileUrl_;
  }
  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   * @return The bytes for mobileUrl.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMobileUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mobileUrl_);
  }
  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   * @param value The mobileUrl to set.
   */
  private void setMobileUrl(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000010;
    mobileUrl_ = value;
  }
  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   */
  private void clearMobileUrl() {
    bitField0_ = (bitField0_ & ~0x00000010);
    mobileUrl_ = getDefaultInstance().getMobileUrl();
  }
  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   * @param value The bytes for mobileUrl to set.
   */
  private void setMobileUrlBytes(
      com.google.protobuf.ByteString value) {
    mobileUrl_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static BookingMetro parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BookingMetro parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BookingMetro parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BookingMetro parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BookingMetro parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BookingMetro parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BookingMetro parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BookingMetro parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BookingMetro parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BookingMetro parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BookingMetro parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BookingMetro parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BookingMetro prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link BookingMetro}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        BookingMetro, Builder> implements
      BookingMetroOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Name of the metro area.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @return Whether the name field is set.
     */
    @java.lang.Override
    public boolean hasName() {
      return instance.hasName();
    }
    /**
     * <pre>
     * Name of the metro area.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return instance.getName();
    }
    /**
     * <pre>
     * Name of the metro area.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <pre>
     * Name of the metro area.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <pre>
     * Name of the metro area.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <pre>
     * Name of the metro area.
     * </pre>
     *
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
     * <pre>
     * Center position of the metro area.
     * </pre>
     *
     * <code>optional Position center = 2;</code>
     */
    @java.lang.Override
    public boolean hasCenter() {
      return instance.hasCenter();
    }
    /**
     * <pre>
     * Center position of the metro area.
     * </pre>
     *
     * <code>optional Position center = 2;</code>
     */
    @java.lang.Override
    public Position getCenter() {
      return instance.getCenter();
    }
    /**
     * <pre>
     * Center position of the metro area.
     * </pre>
     *
     * <code>optional Position center = 2;</code>
     */
    public Builder setCenter(Position value) {
      copyOnWrite();
      instance.setCenter(value);
      return this;
      }
    /**
     * <pre>
     * Center position of the metro area.
     * </pre>
     *
     * <code>optional Position center = 2;</code>
     */
    public Builder setCenter(
        Position.Builder builderForValue) {
      copyOnWrite();
      instance.setCenter(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Center position of the metro area.
     * </pre>
     *
     * <code>optional Position center = 2;</code>
     */
    public Builder mergeCenter(Position value) {
      copyOnWrite();
      instance.mergeCenter(value);
      return this;
    }
    /**
     * <pre>
     * Center position of the metro area.
     * </pre>
     *
     * <code>optional Position center = 2;</code>
     */
    public Builder clearCenter() {  copyOnWrite();
      instance.clearCenter();
      return this;
    }

    /**
     * <pre>
     * Radius, in meters
     * </pre>
     *
     * <code>optional int32 radius_m = 3;</code>
     * @return Whether the radiusM field is set.
     */
    @java.lang.Override
    public boolean hasRadiusM() {
      return instance.hasRadiusM();
    }
    /**
     * <pre>
     * Radius, in meters
     * </pre>
     *
     * <code>optional int32 radius_m = 3;</code>
     * @return The radiusM.
     */
    @java.lang.Override
    public int getRadiusM() {
      return instance.getRadiusM();
    }
    /**
     * <pre>
     * Radius, in meters
     * </pre>
     *
     * <code>optional int32 radius_m = 3;</code>
     * @param value The radiusM to set.
     * @return This builder for chaining.
     */
    public Builder setRadiusM(int value) {
      copyOnWrite();
      instance.setRadiusM(value);
      return this;
    }
    /**
     * <pre>
     * Radius, in meters
     * </pre>
     *
     * <code>optional int32 radius_m = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearRadiusM() {
      copyOnWrite();
      instance.clearRadiusM();
      return this;
    }

    /**
     * <pre>
     * Optional promotional text.
     * </pre>
     *
     * <code>optional string promo_text = 4;</code>
     * @return Whether the promoText field is set.
     */
    @java.lang.Override
    public boolean hasPromoText() {
      return instance.hasPromoText();
    }
    /**
     * <pre>
     * Optional promotional text.
     * </pre>
     *
     * <code>optional string promo_text = 4;</code>
     * @return The promoText.
     */
    @java.lang.Override
    public java.lang.String getPromoText() {
      return instance.getPromoText();
    }
    /**
     * <pre>
     * Optional promotional text.
     * </pre>
     *
     * <code>optional string promo_text = 4;</code>
     * @return The bytes for promoText.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPromoTextBytes() {
      return instance.getPromoTextBytes();
    }
    /**
     * <pre>
     * Optional promotional text.
     * </pre>
     *
     * <code>optional string promo_text = 4;</code>
     * @param value The promoText to set.
     * @return This builder for chaining.
     */
    public Builder setPromoText(
        java.lang.String value) {
      copyOnWrite();
      instance.setPromoText(value);
      return this;
    }
    /**
     * <pre>
     * Optional promotional text.
     * </pre>
     *
     * <code>optional string promo_text = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearPromoText() {
      copyOnWrite();
      instance.clearPromoText();
      return this;
    }
    /**
     * <pre>
     * Optional promotional text.
     * </pre>
     *
     * <code>optional string promo_text = 4;</code>
     * @param value The bytes for promoText to set.
     * @return This builder for chaining.
     */
    public Builder setPromoTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPromoTextBytes(value);
      return this;
    }

    /**
     * <pre>
     * Optional mobile url for the metro area.
     * </pre>
     *
     * <code>optional string mobile_url = 5;</code>
     * @return Whether the mobileUrl field is set.
     */
    @java.lang.Override
    public boolean hasMobileUrl() {
      return instance.hasMobileUrl();
    }
    /**
     * <pre>
     * Optional mobile url for the metro area.
     * </pre>
     *
     * <code>optional string mobile_url = 5;</code>
     * @return The mobileUrl.
     */
    @java.lang.Override
    public java.lang.String getMobileUrl() {
      return instance.getMobileUrl();
    }
    /**
     * <pre>
     * Optional mobile url for the metro area.
     * </pre>
     *
     * <code>optional string mobile_url = 5;</code>
     * @return The bytes for mobileUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMobileUrlBytes() {
      return instance.getMobileUrlBytes();
    }
    /**
     * <pre>
     * Optional mobile url for the metro area.
     * </pre>
     *
     * <code>optional string mobile_url = 5;</code>
     * @param value The mobileUrl to set.
     * @return This builder for chaining.
     */
    public Builder setMobileUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setMobileUrl(value);
      return this;
    }
    /**
     * <pre>
     * Optional mobile url for the metro area.
     * </pre>
     *
     * <code>optional string mobile_url = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearMobileUrl() {
      copyOnWrite();
      instance.clearMobileUrl();
      return this;
    }
    /**
     * <pre>
     * Optional mobile url for the metro area.
     * </pre>
     *
     * <code>optional string mobile_url = 5;</code>
     * @param value The bytes for mobileUrl to set.
     * @return This builder for chaining.
     */
    public Builder setMobileUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMobileUrlBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BookingMetro();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "name_",
            "center_",
            "radiusM_",
            "promoText_",
            "mobileUrl_",
          };
          java.lang.String info =
              "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1008\u0000" +
              "\u0002\u1009\u0001\u0003\u1004\u0002\u0004\u1008\u0003\u0005\u1008\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<BookingMetro> parser = PARSER;
        if (parser == null) {
          synchronized (BookingMetro.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BookingMetro>(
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


  private static final BookingMetro DEFAULT_INSTANCE;
  static {
    BookingMetro defaultInstance = new BookingMetro();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BookingMetro.class, defaultInstance);
  }

  public static BookingMetro getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BookingMetro> PARSER;

  public static com.google.protobuf.Parser<BookingMetro> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
