package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code GpsEvent}
 */
public  final class GpsEvent extends
    com.google.protobuf.GeneratedMessageLite<
        GpsEvent, GpsEvent.Builder> implements
    GpsEventOrBuilder {
  private GpsEvent() {
    type_ = 1;
  }
  /**
   * Protobuf enum {@code GpsEvent.EventType}
   */
  public enum EventType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>READING = 1;</code>
     */
    READING(1),
    /**
     * <code>SIGNAL_OFF = 2;</code>
     */
    SIGNAL_OFF(2),
    ;

    /**
     * <code>READING = 1;</code>
     */
    public static final int READING_VALUE = 1;
    /**
     * <code>SIGNAL_OFF = 2;</code>
     */
    public static final int SIGNAL_OFF_VALUE = 2;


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
    public static EventType valueOf(int value) {
      return forNumber(value);
    }

    public static EventType forNumber(int value) {
      switch (value) {
        case 1: return READING;
        case 2: return SIGNAL_OFF;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<EventType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        EventType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<EventType>() {
            @Override
            public EventType findValueByNumber(int number) {
              return EventType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return EventTypeVerifier.INSTANCE;
    }

    private static final class EventTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new EventTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return EventType.forNumber(number) != null;
            }
          };

    private final int value;

    private EventType(int value) {
      this.value = value;
    }

  }

  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * <code>optional .GpsEvent.EventType type = 1;</code>
   * @return Whether the type field is set.
   */
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .GpsEvent.EventType type = 1;</code>
   * @return The type.
   */
  @Override
  public com.pelsatro.golfpad.proto.GpsEvent.EventType getType() {
    com.pelsatro.golfpad.proto.GpsEvent.EventType result = com.pelsatro.golfpad.proto.GpsEvent.EventType.forNumber(type_);
    return result == null ? com.pelsatro.golfpad.proto.GpsEvent.EventType.READING : result;
  }
  /**
   * <code>optional .GpsEvent.EventType type = 1;</code>
   * @param value The type to set.
   */
  private void setType(com.pelsatro.golfpad.proto.GpsEvent.EventType value) {
    type_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .GpsEvent.EventType type = 1;</code>
   */
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 1;
  }

  public static final int POS_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.Position pos_;
  /**
   * <code>optional .Position pos = 2;</code>
   */
  @Override
  public boolean hasPos() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.Position getPos() {
    return pos_ == null ? com.pelsatro.golfpad.proto.Position.getDefaultInstance() : pos_;
  }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  private void setPos(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  pos_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePos(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  if (pos_ != null &&
        pos_ != com.pelsatro.golfpad.proto.Position.getDefaultInstance()) {
      pos_ =
        com.pelsatro.golfpad.proto.Position.newBuilder(pos_).mergeFrom(value).buildPartial();
    } else {
      pos_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .Position pos = 2;</code>
   */
  private void clearPos() {  pos_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int ACCURACY_M_FIELD_NUMBER = 3;
  private int accuracyM_;
  /**
   * <code>optional int32 accuracy_m = 3;</code>
   * @return Whether the accuracyM field is set.
   */
  @Override
  public boolean hasAccuracyM() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int32 accuracy_m = 3;</code>
   * @return The accuracyM.
   */
  @Override
  public int getAccuracyM() {
    return accuracyM_;
  }
  /**
   * <code>optional int32 accuracy_m = 3;</code>
   * @param value The accuracyM to set.
   */
  private void setAccuracyM(int value) {
    bitField0_ |= 0x00000004;
    accuracyM_ = value;
  }
  /**
   * <code>optional int32 accuracy_m = 3;</code>
   */
  private void clearAccuracyM() {
    bitField0_ = (bitField0_ & ~0x00000004);
    accuracyM_ = 0;
  }

  public static final int TIMESTAMP_MS_FIELD_NUMBER = 4;
  private long timestampMs_;
  /**
   * <code>optional int64 timestamp_ms = 4;</code>
   * @return Whether the timestampMs field is set.
   */
  @Override
  public boolean hasTimestampMs() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional int64 timestamp_ms = 4;</code>
   * @return The timestampMs.
   */
  @Override
  public long getTimestampMs() {
    return timestampMs_;
  }
  /**
   * <code>optional int64 timestamp_ms = 4;</code>
   * @param value The timestampMs to set.
   */
  private void setTimestampMs(long value) {
    bitField0_ |= 0x00000008;
    timestampMs_ = value;
  }
  /**
   * <code>optional int64 timestamp_ms = 4;</code>
   */
  private void clearTimestampMs() {
    bitField0_ = (bitField0_ & ~0x00000008);
    timestampMs_ = 0L;
  }

  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.GpsEvent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.GpsEvent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GpsEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.GpsEvent prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GpsEvent}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.GpsEvent, Builder> implements
      com.pelsatro.golfpad.proto.GpsEventOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GpsEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .GpsEvent.EventType type = 1;</code>
     * @return Whether the type field is set.
     */
    @Override
    public boolean hasType() {
      return instance.hasType();
    }
    /**
     * <code>optional .GpsEvent.EventType type = 1;</code>
     * @return The type.
     */
    @Override
    public com.pelsatro.golfpad.proto.GpsEvent.EventType getType() {
      return instance.getType();
    }
    /**
     * <code>optional .GpsEvent.EventType type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setType(com.pelsatro.golfpad.proto.GpsEvent.EventType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>optional .GpsEvent.EventType type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>optional .Position pos = 2;</code>
     */
    @Override
    public boolean hasPos() {
      return instance.hasPos();
    }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.Position getPos() {
      return instance.getPos();
    }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    public Builder setPos(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.setPos(value);
      return this;
      }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    public Builder setPos(
        com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.setPos(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    public Builder mergePos(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.mergePos(value);
      return this;
    }
    /**
     * <code>optional .Position pos = 2;</code>
     */
    public Builder clearPos() {  copyOnWrite();
      instance.clearPos();
      return this;
    }

    /**
     * <code>optional int32 accuracy_m = 3;</code>
     * @return Whether the accuracyM field is set.
     */
    @Override
    public boolean hasAccuracyM() {
      return instance.hasAccuracyM();
    }
    /**
     * <code>optional int32 accuracy_m = 3;</code>
     * @return The accuracyM.
     */
    @Override
    public int getAccuracyM() {
      return instance.getAccuracyM();
    }
    /**
     * <code>optional int32 accuracy_m = 3;</code>
     * @param value The accuracyM to set.
     * @return This builder for chaining.
     */
    public Builder setAccuracyM(int value) {
      copyOnWrite();
      instance.setAccuracyM(value);
      return this;
    }
    /**
     * <code>optional int32 accuracy_m = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAccuracyM() {
      copyOnWrite();
      instance.clearAccuracyM();
      return this;
    }

    /**
     * <code>optional int64 timestamp_ms = 4;</code>
     * @return Whether the timestampMs field is set.
     */
    @Override
    public boolean hasTimestampMs() {
      return instance.hasTimestampMs();
    }
    /**
     * <code>optional int64 timestamp_ms = 4;</code>
     * @return The timestampMs.
     */
    @Override
    public long getTimestampMs() {
      return instance.getTimestampMs();
    }
    /**
     * <code>optional int64 timestamp_ms = 4;</code>
     * @param value The timestampMs to set.
     * @return This builder for chaining.
     */
    public Builder setTimestampMs(long value) {
      copyOnWrite();
      instance.setTimestampMs(value);
      return this;
    }
    /**
     * <code>optional int64 timestamp_ms = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimestampMs() {
      copyOnWrite();
      instance.clearTimestampMs();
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
        return new com.pelsatro.golfpad.proto.GpsEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "type_",
            com.pelsatro.golfpad.proto.GpsEvent.EventType.internalGetVerifier(),
            "pos_",
            "accuracyM_",
            "timestampMs_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u180c\u0000\u0002" +
              "\u1009\u0001\u0003\u1004\u0002\u0004\u1002\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GpsEvent> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.GpsEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.GpsEvent>(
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


  private static final com.pelsatro.golfpad.proto.GpsEvent DEFAULT_INSTANCE;
  static {
    GpsEvent defaultInstance = new GpsEvent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GpsEvent.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.GpsEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GpsEvent> PARSER;

  public static com.google.protobuf.Parser<GpsEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

