package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class EventPlayer extends
    GeneratedMessageLite<EventPlayer, EventPlayer.Builder> implements
    EventPlayerOrBuilder {
  private EventPlayer() {
    installId_ = "";
    roundToken_ = "";
  }
  private int bitField0_;
  public static final int INSTALL_ID_FIELD_NUMBER = 1;
  private String installId_;
  @Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public String getInstallId() {
    return installId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  private void setInstallId(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    installId_ = value;
  }
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    installId_ = getDefaultInstance().getInstallId();
  }
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int ROUND_TOKEN_FIELD_NUMBER = 2;
  private String roundToken_;
  @Override
  public boolean hasRoundToken() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public String getRoundToken() {
    return roundToken_;
  }
  @Override
  public com.google.protobuf.ByteString
      getRoundTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundToken_);
  }
  private void setRoundToken(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    roundToken_ = value;
  }
  private void clearRoundToken() {
    bitField0_ = (bitField0_ & ~0x00000002);
    roundToken_ = getDefaultInstance().getRoundToken();
  }
  private void setRoundTokenBytes(
      com.google.protobuf.ByteString value) {
    roundToken_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static EventPlayer parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventPlayer parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventPlayer parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventPlayer parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventPlayer parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventPlayer parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventPlayer parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventPlayer parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventPlayer parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static EventPlayer parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventPlayer parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventPlayer parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(EventPlayer prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        EventPlayer, Builder> implements
      EventPlayerOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.EventPlayer.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    @Override
    public String getInstallId() {
      return instance.getInstallId();
    }
    @Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    public Builder setInstallId(
        String value) {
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

    @Override
    public boolean hasRoundToken() {
      return instance.hasRoundToken();
    }
    @Override
    public String getRoundToken() {
      return instance.getRoundToken();
    }
    @Override
    public com.google.protobuf.ByteString
        getRoundTokenBytes() {
      return instance.getRoundTokenBytes();
    }
    public Builder setRoundToken(
        String value) {
      copyOnWrite();
      instance.setRoundToken(value);
      return this;
    }
    public Builder clearRoundToken() {
      copyOnWrite();
      instance.clearRoundToken();
      return this;
    }
    public Builder setRoundTokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoundTokenBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EventPlayer();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and the encoded schema read by the lite runtime
          Object[] objects = new Object[] {
            "bitField0_",
            "installId_",
            "roundToken_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000" +
              "\u0002\u1008\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<EventPlayer> parser = PARSER;
        if (parser == null) {
          synchronized (EventPlayer.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<EventPlayer>(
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


  private static final EventPlayer DEFAULT_INSTANCE;
  static {
    EventPlayer defaultInstance = new EventPlayer();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      EventPlayer.class, defaultInstance);
  }

  public static EventPlayer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EventPlayer> PARSER;

  public static com.google.protobuf.Parser<EventPlayer> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
