package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code ClubDistance}
 */
public  final class ClubDistance extends
    com.google.protobuf.GeneratedMessageLite<
        ClubDistance, ClubDistance.Builder> implements
    ClubDistanceOrBuilder {
  private ClubDistance() {
  }
  private int bitField0_;
  public static final int DISTANCE_M_FIELD_NUMBER = 1;
  private float distanceM_;
  /**
   * <code>optional float distance_m = 1;</code>
   * @return Whether the distanceM field is set.
   */
  @Override
  public boolean hasDistanceM() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional float distance_m = 1;</code>
   * @return The distanceM.
   */
  @Override
  public float getDistanceM() {
    return distanceM_;
  }
  /**
   * <code>optional float distance_m = 1;</code>
   * @param value The distanceM to set.
   */
  private void setDistanceM(float value) {
    bitField0_ |= 0x00000001;
    distanceM_ = value;
  }
  /**
   * <code>optional float distance_m = 1;</code>
   */
  private void clearDistanceM() {
    bitField0_ = (bitField0_ & ~0x00000001);
    distanceM_ = 0F;
  }

  public static final int LAST_UPDATE_TS_FIELD_NUMBER = 2;
  private long lastUpdateTs_;
  /**
   * <code>optional int64 last_update_ts = 2;</code>
   * @return Whether the lastUpdateTs field is set.
   */
  @Override
  public boolean hasLastUpdateTs() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int64 last_update_ts = 2;</code>
   * @return The lastUpdateTs.
   */
  @Override
  public long getLastUpdateTs() {
    return lastUpdateTs_;
  }
  /**
   * <code>optional int64 last_update_ts = 2;</code>
   * @param value The lastUpdateTs to set.
   */
  private void setLastUpdateTs(long value) {
    bitField0_ |= 0x00000002;
    lastUpdateTs_ = value;
  }
  /**
   * <code>optional int64 last_update_ts = 2;</code>
   */
  private void clearLastUpdateTs() {
    bitField0_ = (bitField0_ & ~0x00000002);
    lastUpdateTs_ = 0L;
  }

  public static final int AUTO_ESTIMATED_FIELD_NUMBER = 3;
  private boolean autoEstimated_;
  /**
   * <code>optional bool auto_estimated = 3;</code>
   * @return Whether the autoEstimated field is set.
   */
  @Override
  public boolean hasAutoEstimated() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional bool auto_estimated = 3;</code>
   * @return The autoEstimated.
   */
  @Override
  public boolean getAutoEstimated() {
    return autoEstimated_;
  }
  /**
   * <code>optional bool auto_estimated = 3;</code>
   * @param value The autoEstimated to set.
   */
  private void setAutoEstimated(boolean value) {
    bitField0_ |= 0x00000004;
    autoEstimated_ = value;
  }
  /**
   * <code>optional bool auto_estimated = 3;</code>
   */
  private void clearAutoEstimated() {
    bitField0_ = (bitField0_ & ~0x00000004);
    autoEstimated_ = false;
  }

  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.ClubDistance parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.ClubDistance parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ClubDistance parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.ClubDistance prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ClubDistance}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.ClubDistance, Builder> implements
      com.pelsatro.golfpad.proto.ClubDistanceOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ClubDistance.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional float distance_m = 1;</code>
     * @return Whether the distanceM field is set.
     */
    @Override
    public boolean hasDistanceM() {
      return instance.hasDistanceM();
    }
    /**
     * <code>optional float distance_m = 1;</code>
     * @return The distanceM.
     */
    @Override
    public float getDistanceM() {
      return instance.getDistanceM();
    }
    /**
     * <code>optional float distance_m = 1;</code>
     * @param value The distanceM to set.
     * @return This builder for chaining.
     */
    public Builder setDistanceM(float value) {
      copyOnWrite();
      instance.setDistanceM(value);
      return this;
    }
    /**
     * <code>optional float distance_m = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDistanceM() {
      copyOnWrite();
      instance.clearDistanceM();
      return this;
    }

    /**
     * <code>optional int64 last_update_ts = 2;</code>
     * @return Whether the lastUpdateTs field is set.
     */
    @Override
    public boolean hasLastUpdateTs() {
      return instance.hasLastUpdateTs();
    }
    /**
     * <code>optional int64 last_update_ts = 2;</code>
     * @return The lastUpdateTs.
     */
    @Override
    public long getLastUpdateTs() {
      return instance.getLastUpdateTs();
    }
    /**
     * <code>optional int64 last_update_ts = 2;</code>
     * @param value The lastUpdateTs to set.
     * @return This builder for chaining.
     */
    public Builder setLastUpdateTs(long value) {
      copyOnWrite();
      instance.setLastUpdateTs(value);
      return this;
    }
    /**
     * <code>optional int64 last_update_ts = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastUpdateTs() {
      copyOnWrite();
      instance.clearLastUpdateTs();
      return this;
    }

    /**
     * <code>optional bool auto_estimated = 3;</code>
     * @return Whether the autoEstimated field is set.
     */
    @Override
    public boolean hasAutoEstimated() {
      return instance.hasAutoEstimated();
    }
    /**
     * <code>optional bool auto_estimated = 3;</code>
     * @return The autoEstimated.
     */
    @Override
    public boolean getAutoEstimated() {
      return instance.getAutoEstimated();
    }
    /**
     * <code>optional bool auto_estimated = 3;</code>
     * @param value The autoEstimated to set.
     * @return This builder for chaining.
     */
    public Builder setAutoEstimated(boolean value) {
      copyOnWrite();
      instance.setAutoEstimated(value);
      return this;
    }
    /**
     * <code>optional bool auto_estimated = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAutoEstimated() {
      copyOnWrite();
      instance.clearAutoEstimated();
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
        return new com.pelsatro.golfpad.proto.ClubDistance();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "distanceM_",
            "lastUpdateTs_",
            "autoEstimated_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1001\u0000\u0002" +
              "\u1002\u0001\u0003\u1007\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ClubDistance> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ClubDistance.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ClubDistance>(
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


  private static final com.pelsatro.golfpad.proto.ClubDistance DEFAULT_INSTANCE;
  static {
    ClubDistance defaultInstance = new ClubDistance();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ClubDistance.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.ClubDistance getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ClubDistance> PARSER;

  public static com.google.protobuf.Parser<ClubDistance> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

