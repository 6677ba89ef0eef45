package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code com.pelsatro.golfpad.proto.HolePlay}
 */
public final class HolePlay extends
        com.google.protobuf.GeneratedMessageLite<
            HolePlay, HolePlay.Builder> implements
        // @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.HolePlay)
        HolePlayOrBuilder {
  private int bitField0_;
  private HolePlay() {
    stroke_ = emptyProtobufList();
    shotTrackingEnabled_ = true;
  }
  /**
   * Protobuf enum {@code com.pelsatro.golfpad.proto.HolePlay.FairwayHitType}
   */
  public enum FairwayHitType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>AUTO = 0;</code>
     */
    AUTO(0),
    /**
     * <code>HIT = 1;</code>
     */
    HIT(1),
    /**
     * <code>LEFT = 2;</code>
     */
    LEFT(2),
    /**
     * <code>RIGHT = 3;</code>
     */
    RIGHT(3),
    /**
     * <code>LONG = 4;</code>
     */
    LONG(4),
    /**
     * <code>SHORT = 5;</code>
     */
    SHORT(5),
    /**
     * <code>NONE = 6;</code>
     */
    NONE(6),
    ;

    /**
     * <code>AUTO = 0;</code>
     */
    public static final int AUTO_VALUE = 0;
    /**
     * <code>HIT = 1;</code>
     */
    public static final int HIT_VALUE = 1;
    /**
     * <code>LEFT = 2;</code>
     */
    public static final int LEFT_VALUE = 2;
    /**
     * <code>RIGHT = 3;</code>
     */
    public static final int RIGHT_VALUE = 3;
    /**
     * <code>LONG = 4;</code>
     */
    public static final int LONG_VALUE = 4;
    /**
     * <code>SHORT = 5;</code>
     */
    public static final int SHORT_VALUE = 5;
    /**
     * <code>NONE = 6;</code>
     */
    public static final int NONE_VALUE = 6;


    @Override
    public final int getNumber() { return value; }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static FairwayHitType valueOf(int value) {
      return forNumber(value);
    }

    public static FairwayHitType forNumber(int value) {
      switch (value) {
        case 0: return AUTO;
        case 1: return HIT;
        case 2: return LEFT;
        case 3: return RIGHT;
        case 4: return LONG;
        case 5: return SHORT;
        case 6: return NONE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FairwayHitType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FairwayHitType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FairwayHitType>() {
            @Override
            public FairwayHitType findValueByNumber(int number) {
              return FairwayHitType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return FairwayHitTypeVerifier.INSTANCE;
    }

    private static final class FairwayHitTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new FairwayHitTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return FairwayHitType.forNumber(number) != null;
            }
          };

    private final int value;

    private FairwayHitType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.pelsatro.golfpad.proto.HolePlay.FairwayHitType)
  }

  public static final int STROKE_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Stroke> stroke_;
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.Stroke> getStrokeList() {
    return stroke_;
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.StrokeOrBuilder> 
      getStrokeOrBuilderList() {
    return stroke_;
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  @Override
  public int getStrokeCount() {
    return stroke_.size();
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.Stroke getStroke(int index) {
    return stroke_.get(index);
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  public com.pelsatro.golfpad.proto.StrokeOrBuilder getStrokeOrBuilder(
      int index) {
    return stroke_.get(index);
  }
  private void ensureStrokeIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Stroke> tmp = stroke_;
    if (!tmp.isModifiable()) {
      stroke_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  private void setStroke(
      int index, com.pelsatro.golfpad.proto.Stroke value) {
    value.getClass();
  ensureStrokeIsMutable();
    stroke_.set(index, value);
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  private void addStroke(com.pelsatro.golfpad.proto.Stroke value) {
    value.getClass();
  ensureStrokeIsMutable();
    stroke_.add(value);
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  private void addStroke(
      int index, com.pelsatro.golfpad.proto.Stroke value) {
    value.getClass();
  ensureStrokeIsMutable();
    stroke_.add(index, value);
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  private void addAllStroke(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Stroke> values) {
    ensureStrokeIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, stroke_);
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  private void clearStroke() {
    stroke_ = emptyProtobufList();
  }
  /**
   * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
   */
  private void removeStroke(int index) {
    ensureStrokeIsMutable();
    stroke_.remove(index);
  }

  public static final int SAND_FIELD_NUMBER = 3;
  private boolean sand_;
  /**
   * <code>optional bool sand = 3 [deprecated = true];</code>
   */
  @java.lang.Deprecated @Override
  public boolean hasSand() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional bool sand = 3 [deprecated = true];</code>
   */
  @java.lang.Deprecated @Override
  public boolean getSand() {
    return sand_;
  }
  /**
   * <code>optional bool sand = 3 [deprecated = true];</code>
   */
  private void setSand(boolean value) {
    bitField0_ |= 0x00000001;
    sand_ = value;
  }
  /**
   * <code>optional bool sand = 3 [deprecated = true];</code>
   */
  private void clearSand() {
    bitField0_ = (bitField0_ & ~0x00000001);
    sand_ = false;
  }

  public static final int FAIRWAY_HIT_TYPE_FIELD_NUMBER = 4;
  private int fairwayHitType_;
  /**
   * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
   */
  @Override
  public boolean hasFairwayHitType() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.HolePlay.FairwayHitType getFairwayHitType() {
    com.pelsatro.golfpad.proto.HolePlay.FairwayHitType result = com.pelsatro.golfpad.proto.HolePlay.FairwayHitType.forNumber(fairwayHitType_);
    return result == null ? com.pelsatro.golfpad.proto.HolePlay.FairwayHitType.AUTO : result;
  }
  /**
   * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
   */
  private void setFairwayHitType(com.pelsatro.golfpad.proto.HolePlay.FairwayHitType value) {
    fairwayHitType_ = value.getNumber();
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
   */
  private void clearFairwayHitType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    fairwayHitType_ = 0;
  }

  public static final int FAIRWAY_AUTO_DETECTED_FIELD_NUMBER = 5;
  private boolean fairwayAutoDetected_;
  /**
   * <pre>
   * True if fairway hit type was detected automatically.
   * </pre>
   *
   * <code>optional bool fairway_auto_detected = 5;</code>
   */
  @Override
  public boolean hasFairwayAutoDetected() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * True if fairway hit type was detected automatically.
   * </pre>
   *
   * <code>optional bool fairway_auto_detected = 5;</code>
   */
  @Override
  public boolean getFairwayAutoDetected() {
    return fairwayAutoDetected_;
  }
  /**
   * <pre>
   * True if fairway hit type was detected automatically.
   * </pre>
   *
   * <code>optional bool fairway_auto_detected = 5;</code>
   */
  private void setFairwayAutoDetected(boolean value) {
    bitField0_ |= 0x00000004;
    fairwayAutoDetected_ = value;
  }
  /**
   * <pre>
   * True if fairway hit type was detected automatically.
   * </pre>
   *
   * <code>optional bool fairway_auto_detected = 5;</code>
   */
  private void clearFairwayAutoDetected() {
    bitField0_ = (bitField0_ & ~0x00000004);
    fairwayAutoDetected_ = false;
  }

  public static final int SHOT_TRACKING_ENABLED_FIELD_NUMBER = 6;
  private boolean shotTrackingEnabled_;
  /**
   * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
   */
  @Override
  public boolean hasShotTrackingEnabled() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
   */
  @Override
  public boolean getShotTrackingEnabled() {
    return shotTrackingEnabled_;
  }
  /**
   * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
   */
  private void setShotTrackingEnabled(boolean value) {
    bitField0_ |= 0x00000008;
    shotTrackingEnabled_ = value;
  }
  /**
   * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
   */
  private void clearShotTrackingEnabled() {
    bitField0_ = (bitField0_ & ~0x00000008);
    shotTrackingEnabled_ = true;
  }

  public static final int BALL_PICKED_UP_FIELD_NUMBER = 7;
  private boolean ballPickedUp_;
  /**
   * <code>optional bool ball_picked_up = 7;</code>
   */
  @Override
  public boolean hasBallPickedUp() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional bool ball_picked_up = 7;</code>
   */
  @Override
  public boolean getBallPickedUp() {
    return ballPickedUp_;
  }
  /**
   * <code>optional bool ball_picked_up = 7;</code>
   */
  private void setBallPickedUp(boolean value) {
    bitField0_ |= 0x00000010;
    ballPickedUp_ = value;
  }
  /**
   * <code>optional bool ball_picked_up = 7;</code>
   */
  private void clearBallPickedUp() {
    bitField0_ = (bitField0_ & ~0x00000010);
    ballPickedUp_ = false;
  }

  public static final int LAST_CHANGE_TIMESTAMP_MS_FIELD_NUMBER = 8;
  private long lastChangeTimestampMs_;
  /**
   * <pre>
   * When this HolePlay was last changed.
   * </pre>
   *
   * <code>optional int64 last_change_timestamp_ms = 8;</code>
   */
  @Override
  public boolean hasLastChangeTimestampMs() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * When this HolePlay was last changed.
   * </pre>
   *
   * <code>optional int64 last_change_timestamp_ms = 8;</code>
   */
  @Override
  public long getLastChangeTimestampMs() {
    return lastChangeTimestampMs_;
  }
  /**
   * <pre>
   * When this HolePlay was last changed.
   * </pre>
   *
   * <code>optional int64 last_change_timestamp_ms = 8;</code>
   */
  private void setLastChangeTimestampMs(long value) {
    bitField0_ |= 0x00000020;
    lastChangeTimestampMs_ = value;
  }
  /**
   * <pre>
   * When this HolePlay was last changed.
   * </pre>
   *
   * <code>optional int64 last_change_timestamp_ms = 8;</code>
   */
  private void clearLastChangeTimestampMs() {
    bitField0_ = (bitField0_ & ~0x00000020);
    lastChangeTimestampMs_ = 0L;
  }

  public static final int SANDS_FIELD_NUMBER = 9;
  private int sands_;
  /**
   * <code>optional int32 sands = 9 [default = 0];</code>
   */
  @Override
  public boolean hasSands() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional int32 sands = 9 [default = 0];</code>
   */
  @Override
  public int getSands() {
    return sands_;
  }
  /**
   * <code>optional int32 sands = 9 [default = 0];</code>
   */
  private void setSands(int value) {
    bitField0_ |= 0x00000040;
    sands_ = value;
  }
  /**
   * <code>optional int32 sands = 9 [default = 0];</code>
   */
  private void clearSands() {
    bitField0_ = (bitField0_ & ~0x00000040);
    sands_ = 0;
  }

  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.HolePlay parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.HolePlay prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.pelsatro.golfpad.proto.HolePlay}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.HolePlay, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.HolePlay)
      com.pelsatro.golfpad.proto.HolePlayOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.HolePlay.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public java.util.List<com.pelsatro.golfpad.proto.Stroke> getStrokeList() {
      return java.util.Collections.unmodifiableList(
          instance.getStrokeList());
    }
    @Override
    public int getStrokeCount() {
      return instance.getStrokeCount();
    }/**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.Stroke getStroke(int index) {
      return instance.getStroke(index);
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder setStroke(
        int index, com.pelsatro.golfpad.proto.Stroke value) {
      copyOnWrite();
      instance.setStroke(index, value);
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder setStroke(
        int index, com.pelsatro.golfpad.proto.Stroke.Builder builderForValue) {
      copyOnWrite();
      instance.setStroke(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder addStroke(com.pelsatro.golfpad.proto.Stroke value) {
      copyOnWrite();
      instance.addStroke(value);
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder addStroke(
        int index, com.pelsatro.golfpad.proto.Stroke value) {
      copyOnWrite();
      instance.addStroke(index, value);
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder addStroke(
        com.pelsatro.golfpad.proto.Stroke.Builder builderForValue) {
      copyOnWrite();
      instance.addStroke(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder addStroke(
        int index, com.pelsatro.golfpad.proto.Stroke.Builder builderForValue) {
      copyOnWrite();
      instance.addStroke(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder addAllStroke(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Stroke> values) {
      copyOnWrite();
      instance.addAllStroke(values);
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder clearStroke() {
      copyOnWrite();
      instance.clearStroke();
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.proto.Stroke stroke = 1;</code>
     */
    public Builder removeStroke(int index) {
      copyOnWrite();
      instance.removeStroke(index);
      return this;
    }

    /**
     * <code>optional bool sand = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated @Override
    public boolean hasSand() {
      return instance.hasSand();
    }
    /**
     * <code>optional bool sand = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated @Override
    public boolean getSand() {
      return instance.getSand();
    }
    /**
     * <code>optional bool sand = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder setSand(boolean value) {
      copyOnWrite();
      instance.setSand(value);
      return this;
    }
    /**
     * <code>optional bool sand = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder clearSand() {
      copyOnWrite();
      instance.clearSand();
      return this;
    }

    /**
     * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
     */
    @Override
    public boolean hasFairwayHitType() {
      return instance.hasFairwayHitType();
    }
    /**
     * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.HolePlay.FairwayHitType getFairwayHitType() {
      return instance.getFairwayHitType();
    }
    /**
     * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
     */
    public Builder setFairwayHitType(com.pelsatro.golfpad.proto.HolePlay.FairwayHitType value) {
      copyOnWrite();
      instance.setFairwayHitType(value);
      return this;
    }
    /**
     * <code>optional .pelsatro.golfpad.proto.HolePlay.FairwayHitType fairway_hit_type = 4;</code>
     */
    public Builder clearFairwayHitType() {
      copyOnWrite();
      instance.clearFairwayHitType();
      return this;
    }

    /**
     * <pre>
     * True if fairway hit type was detected automatically.
     * </pre>
     *
     * <code>optional bool fairway_auto_detected = 5;</code>
     */
    @Override
    public boolean hasFairwayAutoDetected() {
      return instance.hasFairwayAutoDetected();
    }
    /**
     * <pre>
     * True if fairway hit type was detected automatically.
     * </pre>
     *
     * <code>optional bool fairway_auto_detected = 5;</code>
     */
    @Override
    public boolean getFairwayAutoDetected() {
      return instance.getFairwayAutoDetected();
    }
    /**
     * <pre>
     * True if fairway hit type was detected automatically.
     * </pre>
     *
     * <code>optional bool fairway_auto_detected = 5;</code>
     */
    public Builder setFairwayAutoDetected(boolean value) {
      copyOnWrite();
      instance.setFairwayAutoDetected(value);
      return this;
    }
    /**
     * <pre>
     * True if fairway hit type was detected automatically.
     * </pre>
     *
     * <code>optional bool fairway_auto_detected = 5;</code>
     */
    public Builder clearFairwayAutoDetected() {
      copyOnWrite();
      instance.clearFairwayAutoDetected();
      return this;
    }

    /**
     * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
     */
    @Override
    public boolean hasShotTrackingEnabled() {
      return instance.hasShotTrackingEnabled();
    }
    /**
     * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
     */
    @Override
    public boolean getShotTrackingEnabled() {
      return instance.getShotTrackingEnabled();
    }
    /**
     * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
     */
    public Builder setShotTrackingEnabled(boolean value) {
      copyOnWrite();
      instance.setShotTrackingEnabled(value);
      return this;
    }
    /**
     * <code>optional bool shot_tracking_enabled = 6 [default = true];</code>
     */
    public Builder clearShotTrackingEnabled() {
      copyOnWrite();
      instance.clearShotTrackingEnabled();
      return this;
    }

    /**
     * <code>optional bool ball_picked_up = 7;</code>
     */
    @Override
    public boolean hasBallPickedUp() {
      return instance.hasBallPickedUp();
    }
    /**
     * <code>optional bool ball_picked_up = 7;</code>
     */
    @Override
    public boolean getBallPickedUp() {
      return instance.getBallPickedUp();
    }
    /**
     * <code>optional bool ball_picked_up = 7;</code>
     */
    public Builder setBallPickedUp(boolean value) {
      copyOnWrite();
      instance.setBallPickedUp(value);
      return this;
    }
    /**
     * <code>optional bool ball_picked_up = 7;</code>
     */
    public Builder clearBallPickedUp() {
      copyOnWrite();
      instance.clearBallPickedUp();
      return this;
    }

    /**
     * <pre>
     * When this HolePlay was last changed.
     * </pre>
     *
     * <code>optional int64 last_change_timestamp_ms = 8;</code>
     */
    @Override
    public boolean hasLastChangeTimestampMs() {
      return instance.hasLastChangeTimestampMs();
    }
    /**
     * <pre>
     * When this HolePlay was last changed.
     * </pre>
     *
     * <code>optional int64 last_change_timestamp_ms = 8;</code>
     */
    @Override
    public long getLastChangeTimestampMs() {
      return instance.getLastChangeTimestampMs();
    }
    /**
     * <pre>
     * When this HolePlay was last changed.
     * </pre>
     *
     * <code>optional int64 last_change_timestamp_ms = 8;</code>
     */
    public Builder setLastChangeTimestampMs(long value) {
      copyOnWrite();
      instance.setLastChangeTimestampMs(value);
      return this;
    }
    /**
     * <pre>
     * When this HolePlay was last changed.
     * </pre>
     *
     * <code>optional int64 last_change_timestamp_ms = 8;</code>
     */
    public Builder clearLastChangeTimestampMs() {
      copyOnWrite();
      instance.clearLastChangeTimestampMs();
      return this;
    }

    /**
     * <code>optional int32 sands = 9 [default = 0];</code>
     */
    @Override
    public boolean hasSands() {
      return instance.hasSands();
    }
    /**
     * <code>optional int32 sands = 9 [default = 0];</code>
     */
    @Override
    public int getSands() {
      return instance.getSands();
    }
    /**
     * <code>optional int32 sands = 9 [default = 0];</code>
     */
    public Builder setSands(int value) {
      copyOnWrite();
      instance.setSands(value);
      return this;
    }
    /**
     * <code>optional int32 sands = 9 [default = 0];</code>
     */
    public Builder clearSands() {
      copyOnWrite();
      instance.clearSands();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.HolePlay)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.HolePlay();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "stroke_",
            com.pelsatro.golfpad.proto.Stroke.class,
            "sand_",
            "fairwayHitType_",
            com.pelsatro.golfpad.proto.HolePlay.FairwayHitType.internalGetVerifier(),
            "fairwayAutoDetected_",
            "shotTrackingEnabled_",
            "ballPickedUp_",
            "lastChangeTimestampMs_",
            "sands_",
          };
          String info =
              "\u0001\b\0\u0001\u0001\t\b\0\u0001\0\u0001\u001b\u0003\u1007\0\u0004\u100c\u0001" +
              "\u0005\u1007\u0002\u0006\u1007\u0003\u0007\u1007\u0004\b\u1002\u0005\t\u1004\u0006";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.HolePlay> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.HolePlay.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.HolePlay>(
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


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.HolePlay)
  private static final com.pelsatro.golfpad.proto.HolePlay DEFAULT_INSTANCE;
  static {
    HolePlay defaultInstance = new HolePlay();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      HolePlay.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.HolePlay getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.pelsatro.golfpad.proto.HolePlay> PARSER;

  public static com.google.protobuf.Parser<com.pelsatro.golfpad.proto.HolePlay> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
