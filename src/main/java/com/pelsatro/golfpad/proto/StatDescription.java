package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code StatDescription}
 */
public  final class StatDescription extends
    com.google.protobuf.GeneratedMessageLite<
        StatDescription, StatDescription.Builder> implements
    StatDescriptionOrBuilder {
  private StatDescription() {
    statName_ = "";
  }
  private int bitField0_;
  public static final int STAT_NAME_FIELD_NUMBER = 1;
  private String statName_;
  /**
   * <code>optional string stat_name = 1;</code>
   * @return Whether the statName field is set.
   */
  @Override
  public boolean hasStatName() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string stat_name = 1;</code>
   * @return The statName.
   */
  @Override
  public String getStatName() {
    return statName_;
  }
  /**
   * <code>optional string stat_name = 1;</code>
   * @return The bytes for statName.
   */
  @Override
  public com.google.protobuf.ByteString
      getStatNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(statName_);
  }
  /**
   * <code>optional string stat_name = 1;</code>
   * @param value The statName to set.
   */
  private void setStatName(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000001;
    statName_ = value;
  }
  /**
   * <code>optional string stat_name = 1;</code>
   */
  private void clearStatName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    statName_ = getDefaultInstance().getStatName();
  }
  /**
   * <code>optional string stat_name = 1;</code>
   * @param value The bytes for statName to set.
   */
  private void setStatNameBytes(
      com.google.protobuf.ByteString value) {
    statName_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int CLUB_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.Club club_;
  /**
   * <code>optional .Club club = 2;</code>
   */
  @Override
  public boolean hasClub() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .Club club = 2;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.Club getClub() {
    return club_ == null ? com.pelsatro.golfpad.proto.Club.getDefaultInstance() : club_;
  }
  /**
   * <code>optional .Club club = 2;</code>
   */
  private void setClub(com.pelsatro.golfpad.proto.Club value) {
    value.getClass();
  club_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional .Club club = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeClub(com.pelsatro.golfpad.proto.Club value) {
    value.getClass();
  if (club_ != null &&
        club_ != com.pelsatro.golfpad.proto.Club.getDefaultInstance()) {
      club_ =
        com.pelsatro.golfpad.proto.Club.newBuilder(club_).mergeFrom(value).buildPartial();
    } else {
      club_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .Club club = 2;</code>
   */
  private void clearClub() {  club_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.StatDescription parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.StatDescription parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.StatDescription parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.StatDescription prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code StatDescription}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.StatDescription, Builder> implements
      com.pelsatro.golfpad.proto.StatDescriptionOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.StatDescription.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string stat_name = 1;</code>
     * @return Whether the statName field is set.
     */
    @Override
    public boolean hasStatName() {
      return instance.hasStatName();
    }
    /**
     * <code>optional string stat_name = 1;</code>
     * @return The statName.
     */
    @Override
    public String getStatName() {
      return instance.getStatName();
    }
    /**
     * <code>optional string stat_name = 1;</code>
     * @return The bytes for statName.
     */
    @Override
    public com.google.protobuf.ByteString
        getStatNameBytes() {
      return instance.getStatNameBytes();
    }
    /**
     * <code>optional string stat_name = 1;</code>
     * @param value The statName to set.
     * @return This builder for chaining.
     */
    public Builder setStatName(
        String value) {
      copyOnWrite();
      instance.setStatName(value);
      return this;
    }
    /**
     * <code>optional string stat_name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatName() {
      copyOnWrite();
      instance.clearStatName();
      return this;
    }
    /**
     * <code>optional string stat_name = 1;</code>
     * @param value The bytes for statName to set.
     * @return This builder for chaining.
     */
    public Builder setStatNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setStatNameBytes(value);
      return this;
    }

    /**
     * <code>optional .Club club = 2;</code>
     */
    @Override
    public boolean hasClub() {
      return instance.hasClub();
    }
    /**
     * <code>optional .Club club = 2;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.Club getClub() {
      return instance.getClub();
    }
    /**
     * <code>optional .Club club = 2;</code>
     */
    public Builder setClub(com.pelsatro.golfpad.proto.Club value) {
      copyOnWrite();
      instance.setClub(value);
      return this;
      }
    /**
     * <code>optional .Club club = 2;</code>
     */
    public Builder setClub(
        com.pelsatro.golfpad.proto.Club.Builder builderForValue) {
      copyOnWrite();
      instance.setClub(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .Club club = 2;</code>
     */
    public Builder mergeClub(com.pelsatro.golfpad.proto.Club value) {
      copyOnWrite();
      instance.mergeClub(value);
      return this;
    }
    /**
     * <code>optional .Club club = 2;</code>
     */
    public Builder clearClub() {  copyOnWrite();
      instance.clearClub();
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
        return new com.pelsatro.golfpad.proto.StatDescription();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "statName_",
            "club_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.StatDescription> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.StatDescription.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.StatDescription>(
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


  private static final com.pelsatro.golfpad.proto.StatDescription DEFAULT_INSTANCE;
  static {
    StatDescription defaultInstance = new StatDescription();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      StatDescription.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.StatDescription getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StatDescription> PARSER;

  public static com.google.protobuf.Parser<StatDescription> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

