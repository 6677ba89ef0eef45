package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ElevationProfileRequest extends GeneratedMessageLite <
    ElevationProfileRequest, ElevationProfileRequest.Builder > implements
    ElevationProfileRequestOrBuilder {
  private ElevationProfileRequest() {
    key_ = "";
    teeToGreenDistance3X_ = 0F;
    courseId_ = "";
  }
  private int bitField0_;
  public static final int CENTER_LINE_EXTENDED_FIELD_NUMBER = 1;
  private Line centerLineExtended_;
  @java.lang.Override
  public boolean hasCenterLineExtended() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public Line getCenterLineExtended() {
    return centerLineExtended_ == null ? Line.getDefaultInstance() : centerLineExtended_;
  }
  private void setCenterLineExtended(Line value) {
    value.getClass();
  centerLineExtended_ = value;
    bitField0_ |= 0x00000001;
    }
  @SuppressWarnings({"ReferenceEquality"})
  private void mergeCenterLineExtended(Line value) {
    value.getClass();
  if (centerLineExtended_ != null &&
        centerLineExtended_ != Line.getDefaultInstance()) {
      centerLineExtended_ =
        Line.newBuilder(centerLineExtended_).mergeFrom(value).buildPartial();
    } else {
      centerLineExtended_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearCenterLineExtended() {  centerLineExtended_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int KEY_FIELD_NUMBER = 2;
  private java.lang.String key_;
  @java.lang.Override
  public boolean hasKey() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @java.lang.Override
  public java.lang.String getKey() {
    return key_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(key_);
  }
  private void setKey(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    key_ = value;
  }
  private void clearKey() {
    bitField0_ = (bitField0_ & ~0x00000002);
    key_ = getDefaultInstance().getKey();
  }
  private void setKeyBytes(
      com.google.protobuf.ByteString value) {
    key_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int TEE_TO_GREEN_DISTANCE_3_X_FIELD_NUMBER = 3;
  private float teeToGreenDistance3X_;
  @java.lang.Override
  public boolean hasTeeToGreenDistance3X() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @java.lang.Override
  public float getTeeToGreenDistance3X() {
    return teeToGreenDistance3X_;
  }
  private void setTeeToGreenDistance3X(float value) {
    bitField0_ |= 0x00000004;
    teeToGreenDistance3X_ = value;
  }
  private void clearTeeToGreenDistance3X() {
    bitField0_ = (bitField0_ & ~0x00000004);
    teeToGreenDistance3X_ = 0F;
  }

  public static final int COURSE_ID_FIELD_NUMBER = 4;
  private java.lang.String courseId_;
  @java.lang.Override
  public boolean hasCourseId() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @java.lang.Override
  public java.lang.String getCourseId() {
    return courseId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCourseIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(courseId_);
  }
  private void setCourseId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000008;
    courseId_ = value;
  }
  private void clearCourseId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    courseId_ = getDefaultInstance().getCourseId();
  }
  private void setCourseIdBytes(
      com.google.protobuf.ByteString value) {
    courseId_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int HOLE_INDEX_FIELD_NUMBER = 5;
  private int holeIndex_;
  @java.lang.Override
  public boolean hasHoleIndex() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @java.lang.Override
  public int getHoleIndex() {
    return holeIndex_;
  }
  private void setHoleIndex(int value) {
    bitField0_ |= 0x00000010;
    holeIndex_ = value;
  }
  private void clearHoleIndex() {
    bitField0_ = (bitField0_ & ~0x00000010);
    holeIndex_ = 0;
  }

  public static ElevationProfileRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ElevationProfileRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ElevationProfileRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ElevationProfileRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ElevationProfileRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ElevationProfileRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ElevationProfileRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ElevationProfileRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ElevationProfileRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ElevationProfileRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ElevationProfileRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ElevationProfileRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ElevationProfileRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ElevationProfileRequest, Builder> implements
      ElevationProfileRequestOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasCenterLineExtended() {
      return instance.hasCenterLineExtended();
    }
    @java.lang.Override
    public Line getCenterLineExtended() {
      return instance.getCenterLineExtended();
    }
    public Builder setCenterLineExtended(Line value) {
      copyOnWrite();
      instance.setCenterLineExtended(value);
      return this;
      }
    public Builder setCenterLineExtended(
        Line.Builder builderForValue) {
      copyOnWrite();
      instance.setCenterLineExtended(
          builderForValue.build());
      return this;
    }
    public Builder mergeCenterLineExtended(Line value) {
      copyOnWrite();
      instance.mergeCenterLineExtended(value);
      return this;
    }
    public Builder clearCenterLineExtended() {  copyOnWrite();
      instance.clearCenterLineExtended();
      return this;
    }

    @java.lang.Override
    public boolean hasKey() {
      return instance.hasKey();
    }
    @java.lang.Override
    public java.lang.String getKey() {
      return instance.getKey();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getKeyBytes() {
      return instance.getKeyBytes();
    }
    public Builder setKey(
        java.lang.String value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }
    public Builder clearKey() {
      copyOnWrite();
      instance.clearKey();
      return this;
    }
    public Builder setKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setKeyBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasTeeToGreenDistance3X() {
      return instance.hasTeeToGreenDistance3X();
    }
    @java.lang.Override
    public float getTeeToGreenDistance3X() {
      return instance.getTeeToGreenDistance3X();
    }
    public Builder setTeeToGreenDistance3X(float value) {
      copyOnWrite();
      instance.setTeeToGreenDistance3X(value);
      return this;
    }
    public Builder clearTeeToGreenDistance3X() {
      copyOnWrite();
      instance.clearTeeToGreenDistance3X();
      return this;
    }

    @java.lang.Override
    public boolean hasCourseId() {
      return instance.hasCourseId();
    }
    @java.lang.Override
    public java.lang.String getCourseId() {
      return instance.getCourseId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCourseIdBytes() {
      return instance.getCourseIdBytes();
    }
    public Builder setCourseId(
        java.lang.String value) {
      copyOnWrite();
      instance.setCourseId(value);
      return this;
    }
    public Builder clearCourseId() {
      copyOnWrite();
      instance.clearCourseId();
      return this;
    }
    public Builder setCourseIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCourseIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasHoleIndex() {
      return instance.hasHoleIndex();
    }
    @java.lang.Override
    public int getHoleIndex() {
      return instance.getHoleIndex();
    }
    public Builder setHoleIndex(int value) {
      copyOnWrite();
      instance.setHoleIndex(value);
      return this;
    }
    public Builder clearHoleIndex() {
      copyOnWrite();
      instance.clearHoleIndex();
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
        return new ElevationProfileRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "centerLineExtended_",
            "key_",
            "teeToGreenDistance3X_",
            "courseId_",
            "holeIndex_",
          };
          java.lang.String info =
              "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000" +
              "\u0001\u1009\u0000\u0002\u1008\u0001\u0003\u1001\u0002\u0004" +
              "\u1008\u0003\u0005\u1004\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ElevationProfileRequest> parser = PARSER;
        if (parser == null) {
          synchronized (ElevationProfileRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ElevationProfileRequest>(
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


  private static final ElevationProfileRequest DEFAULT_INSTANCE;
  static {
    ElevationProfileRequest defaultInstance = new ElevationProfileRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ElevationProfileRequest.class, defaultInstance);
  }

  public static ElevationProfileRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ElevationProfileRequest> PARSER;

  public static com.google.protobuf.Parser<ElevationProfileRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
