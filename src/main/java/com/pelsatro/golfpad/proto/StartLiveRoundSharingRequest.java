package com.pelsatro.golfpad.proto;

public final class StartLiveRoundSharingRequest extends
    com.google.protobuf.GeneratedMessageLite<
        StartLiveRoundSharingRequest, StartLiveRoundSharingRequest.Builder> implements
    StartLiveRoundSharingRequestOrBuilder {
  private StartLiveRoundSharingRequest() {
    roundId_ = "";
    installId_ = "";
  }
  private int bitField0_;
  public static final int ROUND_ID_FIELD_NUMBER = 1;
  private java.lang.String roundId_;
  @java.lang.Override
  public boolean hasRoundId() {
    return ((bitField0_ & 1) != 0);
  }
  @java.lang.Override
  public java.lang.String getRoundId() {
    return roundId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRoundIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundId_);
  }
  private void setRoundId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 1;
    roundId_ = value;
  }
  private void clearRoundId() {
    bitField0_ = (bitField0_ & ~1);
    roundId_ = getDefaultInstance().getRoundId();
  }
  private void setRoundIdBytes(
      com.google.protobuf.ByteString value) {
    roundId_ = value.toStringUtf8();
    bitField0_ |= 1;
  }

  public static final int INSTALL_ID_FIELD_NUMBER = 2;
  private java.lang.String installId_;
  @java.lang.Override
  public boolean hasInstallId() {
    return ((bitField0_ & 2) != 0);
  }
  @java.lang.Override
  public java.lang.String getInstallId() {
    return installId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  private void setInstallId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 2;
    installId_ = value;
  }
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~2);
    installId_ = getDefaultInstance().getInstallId();
  }
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 2;
  }

  public static final int PROTOCOL_VERSION_FIELD_NUMBER = 3;
  private int protocolVersion_;
  @java.lang.Override
  public boolean hasProtocolVersion() {
    return ((bitField0_ & 4) != 0);
  }
  @java.lang.Override
  public int getProtocolVersion() {
    return protocolVersion_;
  }
  private void setProtocolVersion(int value) {
    bitField0_ |= 4;
    protocolVersion_ = value;
  }
  private void clearProtocolVersion() {
    bitField0_ = (bitField0_ & ~4);
    protocolVersion_ = 0;
  }

  public static StartLiveRoundSharingRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StartLiveRoundSharingRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StartLiveRoundSharingRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StartLiveRoundSharingRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StartLiveRoundSharingRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StartLiveRoundSharingRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StartLiveRoundSharingRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StartLiveRoundSharingRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StartLiveRoundSharingRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static StartLiveRoundSharingRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StartLiveRoundSharingRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StartLiveRoundSharingRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(StartLiveRoundSharingRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        StartLiveRoundSharingRequest, Builder> implements
      StartLiveRoundSharingRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.StartLiveRoundSharingRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasRoundId() {
      return instance.hasRoundId();
    }
    @java.lang.Override
    public java.lang.String getRoundId() {
      return instance.getRoundId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRoundIdBytes() {
      return instance.getRoundIdBytes();
    }
    public Builder setRoundId(
        java.lang.String value) {
      copyOnWrite();
      instance.setRoundId(value);
      return this;
    }
    public Builder clearRoundId() {
      copyOnWrite();
      instance.clearRoundId();
      return this;
    }
    public Builder setRoundIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoundIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    @java.lang.Override
    public java.lang.String getInstallId() {
      return instance.getInstallId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    public Builder setInstallId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInstallId(value);
      return this;
    }
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    public Builder setInstallIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInstallIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasProtocolVersion() {
      return instance.hasProtocolVersion();
    }
    @java.lang.Override
    public int getProtocolVersion() {
      return instance.getProtocolVersion();
    }
    public Builder setProtocolVersion(int value) {
      copyOnWrite();
      instance.setProtocolVersion(value);
      return this;
    }
    public Builder clearProtocolVersion() {
      copyOnWrite();
      instance.clearProtocolVersion();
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
        return new StartLiveRoundSharingRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "roundId_",
            "installId_",
            "protocolVersion_",
          };
          // Field layout descriptor read by the protobuf lite runtime.
          java.lang.String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000" +
              "\u0002\u1008\u0001\u0003\u1004\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<StartLiveRoundSharingRequest> parser = PARSER;
        if (parser == null) {
          synchronized (StartLiveRoundSharingRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<StartLiveRoundSharingRequest>(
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


  private static final StartLiveRoundSharingRequest DEFAULT_INSTANCE;
  static {
    StartLiveRoundSharingRequest defaultInstance = new StartLiveRoundSharingRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      StartLiveRoundSharingRequest.class, defaultInstance);
  }

  public static StartLiveRoundSharingRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StartLiveRoundSharingRequest> PARSER;

  public static com.google.protobuf.Parser<StartLiveRoundSharingRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
