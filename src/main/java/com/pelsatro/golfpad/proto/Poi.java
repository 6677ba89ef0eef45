package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class Poi extends
    GeneratedMessageLite<Poi, Poi.Builder> implements
    // @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.Poi)
    PoiOrBuilder {
  private Poi() {
  }
  /**
   * Protobuf enum {@code com.pelsatro.golfpad.proto.Poi.PoiType}
   */
  public enum PoiType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>AIMING_TARGET = 1;</code>
     */
    AIMING_TARGET(1),
    /**
     * <code>DOGLEG = 2;</code>
     */
    DOGLEG(2),
    /**
     * <code>BUNKER = 3;</code>
     */
    BUNKER(3),
    /**
     * <code>TREE = 4;</code>
     */
    TREE(4),
    /**
     * <code>WATER = 5;</code>
     */
    WATER(5),
    /**
     * <code>WASTE_AREA = 6;</code>
     */
    WASTE_AREA(6),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>AIMING_TARGET = 1;</code>
     */
    public static final int AIMING_TARGET_VALUE = 1;
    /**
     * <code>DOGLEG = 2;</code>
     */
    public static final int DOGLEG_VALUE = 2;
    /**
     * <code>BUNKER = 3;</code>
     */
    public static final int BUNKER_VALUE = 3;
    /**
     * <code>TREE = 4;</code>
     */
    public static final int TREE_VALUE = 4;
    /**
     * <code>WATER = 5;</code>
     */
    public static final int WATER_VALUE = 5;
    /**
     * <code>WASTE_AREA = 6;</code>
     */
    public static final int WASTE_AREA_VALUE = 6;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PoiType valueOf(int value) {
      return forNumber(value);
    }

    public static PoiType forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return AIMING_TARGET;
        case 2: return DOGLEG;
        case 3: return BUNKER;
        case 4: return TREE;
        case 5: return WATER;
        case 6: return WASTE_AREA;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PoiType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PoiType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PoiType>() {
            @Override
            public PoiType findValueByNumber(int number) {
              return PoiType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return PoiTypeVerifier.INSTANCE;
    }

    private static final class PoiTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PoiTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return PoiType.forNumber(number) != null;
            }
          };

    private final int value;

    private PoiType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.pelsatro.golfpad.proto.Poi.PoiType)
  }

  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 5;
  private int type_;
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
   */
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
   */
  @Override
  public PoiType getType() {
    PoiType result = PoiType.forNumber(type_);
    return result == null ? PoiType.UNKNOWN : result;
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
   */
  private void setType(PoiType value) {
    type_ = value.getNumber();
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
   */
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 0;
  }

  public static final int REACH_FIELD_NUMBER = 3;
  private Position reach_;
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
   */
  @Override
  public boolean hasReach() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
   */
  @Override
  public Position getReach() {
    return reach_ == null ? Position.getDefaultInstance() : reach_;
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
   */
  private void setReach(Position value) {
    value.getClass();  // null check
    reach_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
   */
  private void mergeReach(Position value) {
    value.getClass();  // null check
    if (reach_ == null || reach_ == Position.getDefaultInstance()) {
      reach_ = value;
    } else {
      reach_ = Position.newBuilder(reach_).mergeFrom(value).buildPartial();
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
   */
  private void clearReach() {  reach_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int CARRY_FIELD_NUMBER = 4;
  private Position carry_;
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
   */
  @Override
  public boolean hasCarry() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
   */
  @Override
  public Position getCarry() {
    return carry_ == null ? Position.getDefaultInstance() : carry_;
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
   */
  private void setCarry(Position value) {
    value.getClass();  // null check
    carry_ = value;
    bitField0_ |= 0x00000004;
    }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
   */
  private void mergeCarry(Position value) {
    value.getClass();  // null check
    if (carry_ == null || carry_ == Position.getDefaultInstance()) {
      carry_ = value;
    } else {
      carry_ = Position.newBuilder(carry_).mergeFrom(value).buildPartial();
    }
    bitField0_ |= 0x00000004;
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
   */
  private void clearCarry() {  carry_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static Poi parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static Poi parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Poi parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Poi parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Poi parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Poi parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Poi parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Poi parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Poi parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Poi parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Poi parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Poi parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Poi prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Poi, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.Poi)
      PoiOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Poi.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
     */
    @Override
    public boolean hasType() {
      return instance.hasType();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
     */
    @Override
    public PoiType getType() {
      return instance.getType();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
     */
    public Builder setType(PoiType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Poi.PoiType type = 5;</code>
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
     */
    @Override
    public boolean hasReach() {
      return instance.hasReach();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
     */
    @Override
    public Position getReach() {
      return instance.getReach();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
     */
    public Builder setReach(Position value) {
      copyOnWrite();
      instance.setReach(value);
      return this;
      }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
     */
    public Builder setReach(
        Position.Builder builderForValue) {
      copyOnWrite();
      instance.setReach(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
     */
    public Builder mergeReach(Position value) {
      copyOnWrite();
      instance.mergeReach(value);
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position reach = 3;</code>
     */
    public Builder clearReach() { copyOnWrite();
      instance.clearReach();
      return this;
    }

    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
     */
    @Override
    public boolean hasCarry() {
      return instance.hasCarry();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
     */
    @Override
    public Position getCarry() {
      return instance.getCarry();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
     */
    public Builder setCarry(Position value) {
      copyOnWrite();
      instance.setCarry(value);
      return this;
      }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
     */
    public Builder setCarry(
        Position.Builder builderForValue) {
      copyOnWrite();
      instance.setCarry(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
     */
    public Builder mergeCarry(Position value) {
      copyOnWrite();
      instance.mergeCarry(value);
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.Position carry = 4;</code>
     */
    public Builder clearCarry() { copyOnWrite();
      instance.clearCarry();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.Poi)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Poi();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "reach_",
            "carry_",
            "type_",
            PoiType.internalGetVerifier(),
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0003\u0005\u0003\u0000\u0000\u0000" +
              "\u0003\u1009\u0001\u0004\u1009\u0002\u0005\u100c\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Poi> parser = PARSER;
        if (parser == null) {
          synchronized (Poi.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Poi>(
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


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.Poi)
  private static final Poi DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new Poi();
    GeneratedMessageLite.registerDefaultInstance(
      Poi.class, DEFAULT_INSTANCE);
  }

  public static Poi getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Poi> PARSER;

  public static com.google.protobuf.Parser<Poi> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
