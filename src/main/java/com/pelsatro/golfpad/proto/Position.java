package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class Position extends
    GeneratedMessageLite<Position, Position.Builder> implements
    // @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.Position)
    PositionOrBuilder {
  private Position() {
  }
  private int bitField0_;
  public static final int LAT_FIELD_NUMBER = 1;
  private float lat_;
  /**
   * <code>optional float lat = 1;</code>
   */
  @Override
  public boolean hasLat() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional float lat = 1;</code>
   */
  @Override
  public float getLat() {
    return lat_;
  }
  /**
   * <code>optional float lat = 1;</code>
   */
  private void setLat(float value) {
    bitField0_ |= 0x00000001;
    lat_ = value;
  }
  /**
   * <code>optional float lat = 1;</code>
   */
  private void clearLat() {
    bitField0_ = (bitField0_ & ~0x00000001);
    lat_ = 0F;
  }

  public static final int LON_FIELD_NUMBER = 2;
  private float lon_;
  /**
   * <code>optional float lon = 2;</code>
   */
  @Override
  public boolean hasLon() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional float lon = 2;</code>
   */
  @Override
  public float getLon() {
    return lon_;
  }
  /**
   * <code>optional float lon = 2;</code>
   */
  private void setLon(float value) {
    bitField0_ |= 0x00000002;
    lon_ = value;
  }
  /**
   * <code>optional float lon = 2;</code>
   */
  private void clearLon() {
    bitField0_ = (bitField0_ & ~0x00000002);
    lon_ = 0F;
  }

  public static Position parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static Position parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Position parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Position parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Position parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Position parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Position parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Position parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Position parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Position parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Position parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Position parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Position prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Position, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.Position)
      PositionOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Position.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional float lat = 1;</code>
     */
    @Override
    public boolean hasLat() {
      return instance.hasLat();
    }
    /**
     * <code>optional float lat = 1;</code>
     */
    @Override
    public float getLat() {
      return instance.getLat();
    }
    /**
     * <code>optional float lat = 1;</code>
     */
    public Builder setLat(float value) {
      copyOnWrite();
      instance.setLat(value);
      return this;
    }
    /**
     * <code>optional float lat = 1;</code>
     */
    public Builder clearLat() {
      copyOnWrite();
      instance.clearLat();
      return this;
    }

    /**
     * <code>optional float lon = 2;</code>
     */
    @Override
    public boolean hasLon() {
      return instance.hasLon();
    }
    /**
     * <code>optional float lon = 2;</code>
     */
    @Override
    public float getLon() {
      return instance.getLon();
    }
    /**
     * <code>optional float lon = 2;</code>
     */
    public Builder setLon(float value) {
      copyOnWrite();
      instance.setLon(value);
      return this;
    }
    /**
     * <code>optional float lon = 2;</code>
     */
    public Builder clearLon() {
      copyOnWrite();
      instance.clearLon();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.Position)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Position();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "lat_",
            "lon_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000" +
              "\u0001\u1001\u0000\u0002\u1001\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Position> parser = PARSER;
        if (parser == null) {
          synchronized (Position.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Position>(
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


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.Position)
  private static final Position DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new Position();
    GeneratedMessageLite.registerDefaultInstance(
      Position.class, DEFAULT_INSTANCE);
  }

  public static Position getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Position> PARSER;

  public static com.google.protobuf.Parser<Position> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
