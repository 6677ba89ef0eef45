package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code GeoCoderAnswer}
 */
public  final class GeoCoderAnswer extends
    com.google.protobuf.GeneratedMessageLite<
        GeoCoderAnswer, GeoCoderAnswer.Builder> implements
    GeoCoderAnswerOrBuilder {
  private GeoCoderAnswer() {
    placeAddresses_ = emptyProtobufList();
  }
  public static final int PLACE_ADDRESSES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.PlaceAddress> placeAddresses_;
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.PlaceAddress> getPlaceAddressesList() {
    return placeAddresses_;
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.PlaceAddressOrBuilder> 
      getPlaceAddressesOrBuilderList() {
    return placeAddresses_;
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  @Override
  public int getPlaceAddressesCount() {
    return placeAddresses_.size();
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.PlaceAddress getPlaceAddresses(int index) {
    return placeAddresses_.get(index);
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  public com.pelsatro.golfpad.proto.PlaceAddressOrBuilder getPlaceAddressesOrBuilder(
      int index) {
    return placeAddresses_.get(index);
  }
  private void ensurePlaceAddressesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.PlaceAddress> tmp = placeAddresses_;
    if (!tmp.isModifiable()) {
      placeAddresses_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  private void setPlaceAddresses(
      int index, com.pelsatro.golfpad.proto.PlaceAddress value) {
    value.getClass();
  ensurePlaceAddressesIsMutable();
    placeAddresses_.set(index, value);
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  private void addPlaceAddresses(com.pelsatro.golfpad.proto.PlaceAddress value) {
    value.getClass();
  ensurePlaceAddressesIsMutable();
    placeAddresses_.add(value);
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  private void addPlaceAddresses(
      int index, com.pelsatro.golfpad.proto.PlaceAddress value) {
    value.getClass();
  ensurePlaceAddressesIsMutable();
    placeAddresses_.add(index, value);
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  private void addAllPlaceAddresses(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.PlaceAddress> values) {
    ensurePlaceAddressesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, placeAddresses_);
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  private void clearPlaceAddresses() {
    placeAddresses_ = emptyProtobufList();
  }
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  private void removePlaceAddresses(int index) {
    ensurePlaceAddressesIsMutable();
    placeAddresses_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GeoCoderAnswer parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.GeoCoderAnswer prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GeoCoderAnswer}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.GeoCoderAnswer, Builder> implements
      com.pelsatro.golfpad.proto.GeoCoderAnswerOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GeoCoderAnswer.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    @Override
    public java.util.List<com.pelsatro.golfpad.proto.PlaceAddress> getPlaceAddressesList() {
      return java.util.Collections.unmodifiableList(
          instance.getPlaceAddressesList());
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    @Override
    public int getPlaceAddressesCount() {
      return instance.getPlaceAddressesCount();
    }/**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.PlaceAddress getPlaceAddresses(int index) {
      return instance.getPlaceAddresses(index);
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder setPlaceAddresses(
        int index, com.pelsatro.golfpad.proto.PlaceAddress value) {
      copyOnWrite();
      instance.setPlaceAddresses(index, value);
      return this;
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder setPlaceAddresses(
        int index, com.pelsatro.golfpad.proto.PlaceAddress.Builder builderForValue) {
      copyOnWrite();
      instance.setPlaceAddresses(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder addPlaceAddresses(com.pelsatro.golfpad.proto.PlaceAddress value) {
      copyOnWrite();
      instance.addPlaceAddresses(value);
      return this;
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder addPlaceAddresses(
        int index, com.pelsatro.golfpad.proto.PlaceAddress value) {
      copyOnWrite();
      instance.addPlaceAddresses(index, value);
      return this;
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder addPlaceAddresses(
        com.pelsatro.golfpad.proto.PlaceAddress.Builder builderForValue) {
      copyOnWrite();
      instance.addPlaceAddresses(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder addPlaceAddresses(
        int index, com.pelsatro.golfpad.proto.PlaceAddress.Builder builderForValue) {
      copyOnWrite();
      instance.addPlaceAddresses(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder addAllPlaceAddresses(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.PlaceAddress> values) {
      copyOnWrite();
      instance.addAllPlaceAddresses(values);
      return this;
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder clearPlaceAddresses() {
      copyOnWrite();
      instance.clearPlaceAddresses();
      return this;
    }
    /**
     * <code>repeated .PlaceAddress place_addresses = 1;</code>
     */
    public Builder removePlaceAddresses(int index) {
      copyOnWrite();
      instance.removePlaceAddresses(index);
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
        return new com.pelsatro.golfpad.proto.GeoCoderAnswer();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "placeAddresses_",
            com.pelsatro.golfpad.proto.PlaceAddress.class,
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GeoCoderAnswer> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.GeoCoderAnswer.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.GeoCoderAnswer>(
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


  private static final com.pelsatro.golfpad.proto.GeoCoderAnswer DEFAULT_INSTANCE;
  static {
    GeoCoderAnswer defaultInstance = new GeoCoderAnswer();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GeoCoderAnswer.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.GeoCoderAnswer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GeoCoderAnswer> PARSER;

  public static com.google.protobuf.Parser<GeoCoderAnswer> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

