package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code Interval}
 */
public  final class Interval extends
    com.google.protobuf.GeneratedMessageLite<
        Interval, Interval.Builder> implements
    IntervalOrBuilder {
  private Interval() {
  }
  /**
   * Protobuf enum {@code Interval.Preset}
   */
  public enum Preset
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>ALL_TIME = 0;</code>
     */
    ALL_TIME(0),
    /**
     * <code>LAST_12_MONTHS = 1;</code>
     */
    LAST_12_MONTHS(1),
    /**
     * <code>LAST_6_MONTHS = 2;</code>
     */
    LAST_6_MONTHS(2),
    /**
     * <code>LAST_1_MONTH = 3;</code>
     */
    LAST_1_MONTH(3),
    /**
     * <code>LAST_50_ROUNDS = 11;</code>
     */
    LAST_50_ROUNDS(11),
    /**
     * <code>LAST_20_ROUNDS = 12;</code>
     */
    LAST_20_ROUNDS(12),
    /**
     * <code>LAST_10_ROUNDS = 13;</code>
     */
    LAST_10_ROUNDS(13),
    ;

    /**
     * <code>ALL_TIME = 0;</code>
     */
    public static final int ALL_TIME_VALUE = 0;
    /**
     * <code>LAST_12_MONTHS = 1;</code>
     */
    public static final int LAST_12_MONTHS_VALUE = 1;
    /**
     * <code>LAST_6_MONTHS = 2;</code>
     */
    public static final int LAST_6_MONTHS_VALUE = 2;
    /**
     * <code>LAST_1_MONTH = 3;</code>
     */
    public static final int LAST_1_MONTH_VALUE = 3;
    /**
     * <code>LAST_50_ROUNDS = 11;</code>
     */
    public static final int LAST_50_ROUNDS_VALUE = 11;
    /**
     * <code>LAST_20_ROUNDS = 12;</code>
     */
    public static final int LAST_20_ROUNDS_VALUE = 12;
    /**
     * <code>LAST_10_ROUNDS = 13;</code>
     */
    public static final int LAST_10_ROUNDS_VALUE = 13;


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
    public static Preset valueOf(int value) {
      return forNumber(value);
    }

    public static Preset forNumber(int value) {
      switch (value) {
        case 0: return ALL_TIME;
        case 1: return LAST_12_MONTHS;
        case 2: return LAST_6_MONTHS;
        case 3: return LAST_1_MONTH;
        case 11: return LAST_50_ROUNDS;
        case 12: return LAST_20_ROUNDS;
        case 13: return LAST_10_ROUNDS;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Preset>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Preset> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Preset>() {
            @Override
            public Preset findValueByNumber(int number) {
              return Preset.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return PresetVerifier.INSTANCE;
    }

    private static final class PresetVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PresetVerifier();
            @Override
            public boolean isInRange(int number) {
              return Preset.forNumber(number) != null;
            }
          };

    private final int value;

    private Preset(int value) {
      this.value = value;
    }

  }

  private int bitField0_;
  public static final int PRESET_FIELD_NUMBER = 1;
  private int preset_;
  /**
   * <code>optional .Interval.Preset preset = 1;</code>
   * @return Whether the preset field is set.
   */
  @Override
  public boolean hasPreset() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .Interval.Preset preset = 1;</code>
   * @return The preset.
   */
  @Override
  public com.pelsatro.golfpad.proto.Interval.Preset getPreset() {
    com.pelsatro.golfpad.proto.Interval.Preset result = com.pelsatro.golfpad.proto.Interval.Preset.forNumber(preset_);
    return result == null ? com.pelsatro.golfpad.proto.Interval.Preset.ALL_TIME : result;
  }
  /**
   * <code>optional .Interval.Preset preset = 1;</code>
   * @param value The preset to set.
   */
  private void setPreset(com.pelsatro.golfpad.proto.Interval.Preset value) {
    preset_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .Interval.Preset preset = 1;</code>
   */
  private void clearPreset() {
    bitField0_ = (bitField0_ & ~0x00000001);
    preset_ = 0;
  }

  public static final int START_TS_FIELD_NUMBER = 2;
  private long startTs_;
  /**
   * <code>optional int64 start_ts = 2;</code>
   * @return Whether the startTs field is set.
   */
  @Override
  public boolean hasStartTs() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int64 start_ts = 2;</code>
   * @return The startTs.
   */
  @Override
  public long getStartTs() {
    return startTs_;
  }
  /**
   * <code>optional int64 start_ts = 2;</code>
   * @param value The startTs to set.
   */
  private void setStartTs(long value) {
    bitField0_ |= 0x00000002;
    startTs_ = value;
  }
  /**
   * <code>optional int64 start_ts = 2;</code>
   */
  private void clearStartTs() {
    bitField0_ = (bitField0_ & ~0x00000002);
    startTs_ = 0L;
  }

  public static final int END_TS_FIELD_NUMBER = 3;
  private long endTs_;
  /**
   * <code>optional int64 end_ts = 3;</code>
   * @return Whether the endTs field is set.
   */
  @Override
  public boolean hasEndTs() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int64 end_ts = 3;</code>
   * @return The endTs.
   */
  @Override
  public long getEndTs() {
    return endTs_;
  }
  /**
   * <code>optional int64 end_ts = 3;</code>
   * @param value The endTs to set.
   */
  private void setEndTs(long value) {
    bitField0_ |= 0x00000004;
    endTs_ = value;
  }
  /**
   * <code>optional int64 end_ts = 3;</code>
   */
  private void clearEndTs() {
    bitField0_ = (bitField0_ & ~0x00000004);
    endTs_ = 0L;
  }

  public static com.pelsatro.golfpad.proto.Interval parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.Interval parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.Interval parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.Interval parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.Interval prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code Interval}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.Interval, Builder> implements
      com.pelsatro.golfpad.proto.IntervalOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Interval.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .Interval.Preset preset = 1;</code>
     * @return Whether the preset field is set.
     */
    @Override
    public boolean hasPreset() {
      return instance.hasPreset();
    }
    /**
     * <code>optional .Interval.Preset preset = 1;</code>
     * @return The preset.
     */
    @Override
    public com.pelsatro.golfpad.proto.Interval.Preset getPreset() {
      return instance.getPreset();
    }
    /**
     * <code>optional .Interval.Preset preset = 1;</code>
     * @param value The enum numeric value on the wire for preset to set.
     * @return This builder for chaining.
     */
    public Builder setPreset(com.pelsatro.golfpad.proto.Interval.Preset value) {
      copyOnWrite();
      instance.setPreset(value);
      return this;
    }
    /**
     * <code>optional .Interval.Preset preset = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPreset() {
      copyOnWrite();
      instance.clearPreset();
      return this;
    }

    /**
     * <code>optional int64 start_ts = 2;</code>
     * @return Whether the startTs field is set.
     */
    @Override
    public boolean hasStartTs() {
      return instance.hasStartTs();
    }
    /**
     * <code>optional int64 start_ts = 2;</code>
     * @return The startTs.
     */
    @Override
    public long getStartTs() {
      return instance.getStartTs();
    }
    /**
     * <code>optional int64 start_ts = 2;</code>
     * @param value The startTs to set.
     * @return This builder for chaining.
     */
    public Builder setStartTs(long value) {
      copyOnWrite();
      instance.setStartTs(value);
      return this;
    }
    /**
     * <code>optional int64 start_ts = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearStartTs() {
      copyOnWrite();
      instance.clearStartTs();
      return this;
    }

    /**
     * <code>optional int64 end_ts = 3;</code>
     * @return Whether the endTs field is set.
     */
    @Override
    public boolean hasEndTs() {
      return instance.hasEndTs();
    }
    /**
     * <code>optional int64 end_ts = 3;</code>
     * @return The endTs.
     */
    @Override
    public long getEndTs() {
      return instance.getEndTs();
    }
    /**
     * <code>optional int64 end_ts = 3;</code>
     * @param value The endTs to set.
     * @return This builder for chaining.
     */
    public Builder setEndTs(long value) {
      copyOnWrite();
      instance.setEndTs(value);
      return this;
    }
    /**
     * <code>optional int64 end_ts = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearEndTs() {
      copyOnWrite();
      instance.clearEndTs();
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
        return new com.pelsatro.golfpad.proto.Interval();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "preset_",
            com.pelsatro.golfpad.proto.Interval.Preset.internalGetVerifier(),
            "startTs_",
            "endTs_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u180c\u0000\u0002" +
              "\u1002\u0001\u0003\u1002\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.Interval> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.Interval.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.Interval>(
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


  private static final com.pelsatro.golfpad.proto.Interval DEFAULT_INSTANCE;
  static {
    Interval defaultInstance = new Interval();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Interval.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.Interval getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Interval> PARSER;

  public static com.google.protobuf.Parser<Interval> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

