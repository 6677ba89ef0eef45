package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code BookingConfig}
 */
public  final class BookingConfig extends
    com.google.protobuf.GeneratedMessageLite<
        BookingConfig, BookingConfig.Builder> implements
    BookingConfigOrBuilder {
  private BookingConfig() {
    metro_ = emptyProtobufList();
  }
  public static final int METRO_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.BookingMetro> metro_;
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.BookingMetro> getMetroList() {
    return metro_;
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.BookingMetroOrBuilder> 
      getMetroOrBuilderList() {
    return metro_;
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  @Override
  public int getMetroCount() {
    return metro_.size();
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.BookingMetro getMetro(int index) {
    return metro_.get(index);
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  public com.pelsatro.golfpad.proto.BookingMetroOrBuilder getMetroOrBuilder(
      int index) {
    return metro_.get(index);
  }
  private void ensureMetroIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.BookingMetro> tmp = metro_;
    if (!tmp.isModifiable()) {
      metro_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  private void setMetro(
      int index, com.pelsatro.golfpad.proto.BookingMetro value) {
    value.getClass();
  ensureMetroIsMutable();
    metro_.set(index, value);
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  private void addMetro(com.pelsatro.golfpad.proto.BookingMetro value) {
    value.getClass();
  ensureMetroIsMutable();
    metro_.add(value);
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  private void addMetro(
      int index, com.pelsatro.golfpad.proto.BookingMetro value) {
    value.getClass();
  ensureMetroIsMutable();
    metro_.add(index, value);
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  private void addAllMetro(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.BookingMetro> values) {
    ensureMetroIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, metro_);
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  private void clearMetro() {
    metro_ = emptyProtobufList();
  }
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  private void removeMetro(int index) {
    ensureMetroIsMutable();
    metro_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.BookingConfig parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.BookingConfig parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.BookingConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.BookingConfig prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code BookingConfig}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.BookingConfig, Builder> implements
      com.pelsatro.golfpad.proto.BookingConfigOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.BookingConfig.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    @Override
    public java.util.List<com.pelsatro.golfpad.proto.BookingMetro> getMetroList() {
      return java.util.Collections.unmodifiableList(
          instance.getMetroList());
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    @Override
    public int getMetroCount() {
      return instance.getMetroCount();
    }/**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.BookingMetro getMetro(int index) {
      return instance.getMetro(index);
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder setMetro(
        int index, com.pelsatro.golfpad.proto.BookingMetro value) {
      copyOnWrite();
      instance.setMetro(index, value);
      return this;
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder setMetro(
        int index, com.pelsatro.golfpad.proto.BookingMetro.Builder builderForValue) {
      copyOnWrite();
      instance.setMetro(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder addMetro(com.pelsatro.golfpad.proto.BookingMetro value) {
      copyOnWrite();
      instance.addMetro(value);
      return this;
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder addMetro(
        int index, com.pelsatro.golfpad.proto.BookingMetro value) {
      copyOnWrite();
      instance.addMetro(index, value);
      return this;
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder addMetro(
        com.pelsatro.golfpad.proto.BookingMetro.Builder builderForValue) {
      copyOnWrite();
      instance.addMetro(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder addMetro(
        int index, com.pelsatro.golfpad.proto.BookingMetro.Builder builderForValue) {
      copyOnWrite();
      instance.addMetro(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder addAllMetro(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.BookingMetro> values) {
      copyOnWrite();
      instance.addAllMetro(values);
      return this;
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder clearMetro() {
      copyOnWrite();
      instance.clearMetro();
      return this;
    }
    /**
     * <code>repeated .BookingMetro metro = 1;</code>
     */
    public Builder removeMetro(int index) {
      copyOnWrite();
      instance.removeMetro(index);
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
        return new com.pelsatro.golfpad.proto.BookingConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "metro_",
            com.pelsatro.golfpad.proto.BookingMetro.class,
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
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.BookingConfig> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.BookingConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.BookingConfig>(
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


  private static final com.pelsatro.golfpad.proto.BookingConfig DEFAULT_INSTANCE;
  static {
    BookingConfig defaultInstance = new BookingConfig();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BookingConfig.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.BookingConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BookingConfig> PARSER;

  public static com.google.protobuf.Parser<BookingConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

