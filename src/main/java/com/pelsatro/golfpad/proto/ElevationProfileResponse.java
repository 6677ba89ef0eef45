package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ElevationProfileResponse extends GeneratedMessageLite <
    ElevationProfileResponse, ElevationProfileResponse.Builder > implements
    ElevationProfileResponseOrBuilder {
  private ElevationProfileResponse() {
  }
  private int bitField0_;
  public static final int ELEVATION_PROFILE_FIELD_NUMBER = 1;
  private ElevationProfile elevationProfile_;
  @java.lang.Override
  public boolean hasElevationProfile() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public ElevationProfile getElevationProfile() {
    return elevationProfile_ == null ? ElevationProfile.getDefaultInstance() : elevationProfile_;
  }
  private void setElevationProfile(ElevationProfile value) {
    value.getClass();
  elevationProfile_ = value;
    bitField0_ |= 0x00000001;
    }
  @SuppressWarnings({"ReferenceEquality"})
  private void mergeElevationProfile(ElevationProfile value) {
    value.getClass();
  if (elevationProfile_ != null &&
        elevationProfile_ != ElevationProfile.getDefaultInstance()) {
      elevationProfile_ =
        ElevationProfile.newBuilder(elevationProfile_).mergeFrom(value).buildPartial();
    } else {
      elevationProfile_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearElevationProfile() {  elevationProfile_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static ElevationProfileResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ElevationProfileResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ElevationProfileResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ElevationProfileResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ElevationProfileResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ElevationProfileResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ElevationProfileResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ElevationProfileResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ElevationProfileResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ElevationProfileResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ElevationProfileResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ElevationProfileResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ElevationProfileResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ElevationProfileResponse, Builder> implements
      ElevationProfileResponseOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasElevationProfile() {
      return instance.hasElevationProfile();
    }
    @java.lang.Override
    public ElevationProfile getElevationProfile() {
      return instance.getElevationProfile();
    }
    public Builder setElevationProfile(ElevationProfile value) {
      copyOnWrite();
      instance.setElevationProfile(value);
      return this;
      }
    public Builder setElevationProfile(
        ElevationProfile.Builder builderForValue) {
      copyOnWrite();
      instance.setElevationProfile(
          builderForValue.build());
      return this;
    }
    public Builder mergeElevationProfile(ElevationProfile value) {
      copyOnWrite();
      instance.mergeElevationProfile(value);
      return this;
    }
    public Builder clearElevationProfile() {  copyOnWrite();
      instance.clearElevationProfile();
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
        return new ElevationProfileResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "elevationProfile_",
          };
          java.lang.String info =
              "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000" +
              "\u0001\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ElevationProfileResponse> parser = PARSER;
        if (parser == null) {
          synchronized (ElevationProfileResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ElevationProfileResponse>(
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


  private static final ElevationProfileResponse DEFAULT_INSTANCE;
  static {
    ElevationProfileResponse defaultInstance = new ElevationProfileResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ElevationProfileResponse.class, defaultInstance);
  }

  public static ElevationProfileResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ElevationProfileResponse> PARSER;

  public static com.google.protobuf.Parser<ElevationProfileResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
