package com.pelsatro.golfpad.proto;

public  final class Address extends
    com.google.protobuf.GeneratedMessageLite<
        Address, Address.Builder> implements
    AddressOrBuilder {
  private Address() {
    country_ = "";
    state_ = "";
    city_ = "";
    streetAddress_ = "";
    postalCode_ = "";
    phone_ = "";
    website_ = "";
  }
  private int bitField0_;
  public static final int COUNTRY_FIELD_NUMBER = 1;
  private java.lang.String country_;
  /**
   * <pre>
   *Country
   * </pre>
   */
  public boolean hasCountry() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   *Country
   * </pre>
   */
  @java.lang.Override
  public java.lang.String getCountry() {
    return country_;
  }
  /**
   * <pre>
   *Country
   * </pre>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCountryBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(country_);
  }
  /**
   * <pre>
   *Country
   * </pre>
   */
  private void setCountry(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    country_ = value;
  }
  /**
   * <pre>
   *Country
   * </pre>
   */
  private void clearCountry() {
    bitField0_ = (bitField0_ & ~0x00000001);
    country_ = getDefaultInstance().getCountry();
  }
  /**
   * <pre>
   *Country
   * </pre>
   */
  private void setCountryBytes(
      com.google.protobuf.ByteString value) {
    country_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int STATE_FIELD_NUMBER = 2;
  private java.lang.String state_;
  /**
   * <pre>
   *State or Province
   * </pre>
   */
  public boolean hasState() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   *State or Province
   * </pre>
   */
  @java.lang.Override
  public java.lang.String getState() {
    return state_;
  }
  /**
   * <pre>
   *State or Province
   * </pre>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getStateBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(state_);
  }
  /**
   * <pre>
   *State or Province
   * </pre>
   */
  private void setState(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    state_ = value;
  }
  /**
   * <pre>
   *State or Province
   * </pre>
   */
  private void clearState() {
    bitField0_ = (bitField0_ & ~0x00000002);
    state_ = getDefaultInstance().getState();
  }
  /**
   * <pre>
   *State or Province
   * </pre>
   */
  private void setStateBytes(
      com.google.protobuf.ByteString value) {
    state_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int CITY_FIELD_NUMBER = 3;
  private java.lang.String city_;
  /**
   * <pre>
   *City or town
   * </pre>
   */
  public boolean hasCity() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   *City or town
   * </pre>
   */
  @java.lang.Override
  public java.lang.String getCity() {
    return city_;
  }
  /**
   * <pre>
   *City or town
   * </pre>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCityBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(city_);
  }
  /**
   * <pre>
   *City or town
   * </pre>
   */
  private void setCity(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000004;
    city_ = value;
  }
  /**
   * <pre>
   *City or town
   * </pre>
   */
  private void clearCity() {
    bitField0_ = (bitField0_ & ~0x00000004);
    city_ = getDefaultInstance().getCity();
  }
  /**
   * <pre>
   *City or town
   * </pre>
   */
  private void setCityBytes(
      com.google.protobuf.ByteString value) {
    city_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int STREET_ADDRESS_FIELD_NUMBER = 4;
  private java.lang.String streetAddress_;
  /**
   * <pre>
   *Street address
   * </pre>
   */
  public boolean hasStreetAddress() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   *Street address
   * </pre>
   */
  @java.lang.Override
  public java.lang.String getStreetAddress() {
    return streetAddress_;
  }
  /**
   * <pre>
   *Street address
   * </pre>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getStreetAddressBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(streetAddress_);
  }
  /**
   * <pre>
   *Street address
   * </pre>
   */
  private void setStreetAddress(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000008;
    streetAddress_ = value;
  }
  /**
   * <pre>
   *Street address
   * </pre>
   */
  private void clearStreetAddress() {
    bitField0_ = (bitField0_ & ~0x00000008);
    streetAddress_ = getDefaultInstance().getStreetAddress();
  }
  /**
   * <pre>
   *Street address
   * </pre>
   */
  private void setStreetAddressBytes(
      com.google.protobuf.ByteString value) {
    streetAddress_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int POSTAL_CODE_FIELD_NUMBER = 5;
  private java.lang.String postalCode_;
  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  public boolean hasPostalCode() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  @java.lang.Override
  public java.lang.String getPostalCode() {
    return postalCode_;
  }
  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPostalCodeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(postalCode_);
  }
  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  private void setPostalCode(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000010;
    postalCode_ = value;
  }
  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  private void clearPostalCode() {
    bitField0_ = (bitField0_ & ~0x00000010);
    postalCode_ = getDefaultInstance().getPostalCode();
  }
  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  private void setPostalCodeBytes(
      com.google.protobuf.ByteString value) {
    postalCode_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static final int PHONE_FIELD_NUMBER = 6;
  private java.lang.String phone_;
  /**
   * <pre>
   *Phone number
   * </pre>
   */
  public boolean hasPhone() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   *Phone number
   * </pre>
   */
  @java.lang.Override
  public java.lang.String getPhone() {
    return phone_;
  }
  /**
   * <pre>
   *Phone number
   * </pre>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPhoneBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(phone_);
  }
  /**
   * <pre>
   *Phone number
   * </pre>
   */
  private void setPhone(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000020;
    phone_ = value;
  }
  /**
   * <pre>
   *Phone number
   * </pre>
   */
  private void clearPhone() {
    bitField0_ = (bitField0_ & ~0x00000020);
    phone_ = getDefaultInstance().getPhone();
  }
  /**
   * <pre>
   *Phone number
   * </pre>
   */
  private void setPhoneBytes(
      com.google.protobuf.ByteString value) {
    phone_ = value.toStringUtf8();
    bitField0_ |= 0x00000020;
  }

  public static final int WEBSITE_FIELD_NUMBER = 7;
  private java.lang.String website_;
  /**
   * <pre>
   *Website URL
   * </pre>
   */
  public boolean hasWebsite() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <pre>
   *Website URL
   * </pre>
   */
  @java.lang.Override
  public java.lang.String getWebsite() {
    return website_;
  }
  /**
   * <pre>
   *Website URL
   * </pre>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getWebsiteBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(website_);
  }
  /**
   * <pre>
   *Website URL
   * </pre>
   */
  private void setWebsite(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000040;
    website_ = value;
  }
  /**
   * <pre>
   *Website URL
   * </pre>
   */
  private void clearWebsite() {
    bitField0_ = (bitField0_ & ~0x00000040);
    website_ = getDefaultInstance().getWebsite();
  }
  /**
   * <pre>
   *Website URL
   * </pre>
   */
  private void setWebsiteBytes(
      com.google.protobuf.ByteString value) {
    website_ = value.toStringUtf8();
    bitField0_ |= 0x00000040;
  }

  public static Address parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Address parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Address parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Address parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Address parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Address parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Address parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Address parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Address parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Address parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Address parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Address parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Address prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Address, Builder> implements
      AddressOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Address.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *Country
     * </pre>
     */
    @java.lang.Override
    public boolean hasCountry() {
      return instance.hasCountry();
    }
    /**
     * <pre>
     *Country
     * </pre>
     */
    @java.lang.Override
    public java.lang.String getCountry() {
      return instance.getCountry();
    }
    /**
     * <pre>
     *Country
     * </pre>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCountryBytes() {
      return instance.getCountryBytes();
    }
    /**
     * <pre>
     *Country
     * </pre>
     */
    public Builder setCountry(
        java.lang.String value) {
      copyOnWrite();
      instance.setCountry(value);
      return this;
    }
    /**
     * <pre>
     *Country
     * </pre>
     */
    public Builder clearCountry() {
      copyOnWrite();
      instance.clearCountry();
      return this;
    }
    /**
     * <pre>
     *Country
     * </pre>
     */
    public Builder setCountryBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCountryBytes(value);
      return this;
    }

    /**
     * <pre>
     *State or Province
     * </pre>
     */
    @java.lang.Override
    public boolean hasState() {
      return instance.hasState();
    }
    /**
     * <pre>
     *State or Province
     * </pre>
     */
    @java.lang.Override
    public java.lang.String getState() {
      return instance.getState();
    }
    /**
     * <pre>
     *State or Province
     * </pre>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getStateBytes() {
      return instance.getStateBytes();
    }
    /**
     * <pre>
     *State or Province
     * </pre>
     */
    public Builder setState(
        java.lang.String value) {
      copyOnWrite();
      instance.setState(value);
      return this;
    }
    /**
     * <pre>
     *State or Province
     * </pre>
     */
    public Builder clearState() {
      copyOnWrite();
      instance.clearState();
      return this;
    }
    /**
     * <pre>
     *State or Province
     * </pre>
     */
    public Builder setStateBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setStateBytes(value);
      return this;
    }

    /**
     * <pre>
     *City or town
     * </pre>
     */
    @java.lang.Override
    public boolean hasCity() {
      return instance.hasCity();
    }
    /**
     * <pre>
     *City or town
     * </pre>
     */
    @java.lang.Override
    public java.lang.String getCity() {
      return instance.getCity();
    }
    /**
     * <pre>
     *City or town
     * </pre>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCityBytes() {
      return instance.getCityBytes();
    }
    /**
     * <pre>
     *City or town
     * </pre>
     */
    public Builder setCity(
        java.lang.String value) {
      copyOnWrite();
      instance.setCity(value);
      return this;
    }
    /**
     * <pre>
     *City or town
     * </pre>
     */
    public Builder clearCity() {
      copyOnWrite();
      instance.clearCity();
      return this;
    }
    /**
     * <pre>
     *City or town
     * </pre>
     */
    public Builder setCityBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCityBytes(value);
      return this;
    }

    /**
     * <pre>
     *Street address
     * </pre>
     */
    @java.lang.Override
    public boolean hasStreetAddress() {
      return instance.hasStreetAddress();
    }
    /**
     * <pre>
     *Street address
     * </pre>
     */
    @java.lang.Override
    public java.lang.String getStreetAddress() {
      return instance.getStreetAddress();
    }
    /**
     * <pre>
     *Street address
     * </pre>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getStreetAddressBytes() {
      return instance.getStreetAddressBytes();
    }
    /**
     * <pre>
     *Street address
     * </pre>
     */
    public Builder setStreetAddress(
        java.lang.String value) {
      copyOnWrite();
      instance.setStreetAddress(value);
      return this;
    }
    /**
     * <pre>
     *Street address
     * </pre>
     */
    public Builder clearStreetAddress() {
      copyOnWrite();
      instance.clearStreetAddress();
      return this;
    }
    /**
     * <pre>
     *Street address
     * </pre>
     */
    public Builder setStreetAddressBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setStreetAddressBytes(value);
      return this;
    }

    /**
     * <pre>
     *Postal code or zip code
     * </pre>
     */
    @java.lang.Override
    public boolean hasPostalCode() {
      return instance.hasPostalCode();
    }
    /**
     * <pre>
     *Postal code or zip code
     * </pre>
     */
    @java.lang.Override
    public java.lang.String getPostalCode() {
      return instance.getPostalCode();
    }
    /**
     * <pre>
     *Postal code or zip code
     * </pre>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPostalCodeBytes() {
      return instance.getPostalCodeBytes();
    }
    /**
     * <pre>
     *Postal code or zip code
     * </pre>
     */
    public Builder setPostalCode(
        java.lang.String value) {
      copyOnWrite();
      instance.setPostalCode(value);
      return this;
    }
    /**
     * <pre>
     *Postal code or zip code
     * </pre>
     */
    public Builder clearPostalCode() {
      copyOnWrite();
      instance.clearPostalCode();
      return this;
    }
    /**
     * <pre>
     *Postal code or zip code
     * </pre>
     */
    public Builder setPostalCodeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPostalCodeBytes(value);
      return this;
    }

    /**
     * <pre>
     *Phone number
     * </pre>
     */
    @java.lang.Override
    public boolean hasPhone() {
      return instance.hasPhone();
    }
    /**
     * <pre>
     *Phone number
     * </pre>
     */
    @java.lang.Override
    public java.lang.String getPhone() {
      return instance.getPhone();
    }
    /**
     * <pre>
     *Phone number
     * </pre>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPhoneBytes() {
      return instance.getPhoneBytes();
    }
    /**
     * <pre>
     *Phone number
     * </pre>
     */
    public Builder setPhone(
        java.lang.String value) {
      copyOnWrite();
      instance.setPhone(value);
      return this;
    }
    /**
     * <pre>
     *Phone number
     * </pre>
     */
    public Builder clearPhone() {
      copyOnWrite();
      instance.clearPhone();
      return this;
    }
    /**
     * <pre>
     *Phone number
     * </pre>
     */
    public Builder setPhoneBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPhoneBytes(value);
      return this;
    }

    /**
     * <pre>
     *Website URL
     * </pre>
     */
    @java.lang.Override
    public boolean hasWebsite() {
      return instance.hasWebsite();
    }
    /**
     * <pre>
     *Website URL
     * </pre>
     */
    @java.lang.Override
    public java.lang.String getWebsite() {
      return instance.getWebsite();
    }
    /**
     * <pre>
     *Website URL
     * </pre>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWebsiteBytes() {
      return instance.getWebsiteBytes();
    }
    /**
     * <pre>
     *Website URL
     * </pre>
     */
    public Builder setWebsite(
        java.lang.String value) {
      copyOnWrite();
      instance.setWebsite(value);
      return this;
    }
    /**
     * <pre>
     *Website URL
     * </pre>
     */
    public Builder clearWebsite() {
      copyOnWrite();
      instance.clearWebsite();
      return this;
    }
    /**
     * <pre>
     *Website URL
     * </pre>
     */
    public Builder setWebsiteBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setWebsiteBytes(value);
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
        return new Address();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "country_",
            "state_",
            "city_",
            "streetAddress_",
            "postalCode_",
            "phone_",
            "website_",
          };
          java.lang.String info =
              "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0005\u0007" +
              "\u1008\u0006";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Address> parser = PARSER;
        if (parser == null) {
          synchronized (Address.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Address>(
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


  private static final Address DEFAULT_INSTANCE;
  static {
    Address defaultInstance = new Address();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Address.class, defaultInstance);
  }

  public static Address getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Address> PARSER;

  public static com.google.protobuf.Parser<Address> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
