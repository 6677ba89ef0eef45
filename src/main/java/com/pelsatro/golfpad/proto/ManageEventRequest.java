package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code ManageEventRequest}
 */
public  final class ManageEventRequest extends
    com.google.protobuf.GeneratedMessageLite<
        ManageEventRequest, ManageEventRequest.Builder> implements
    ManageEventRequestOrBuilder {
  private ManageEventRequest() {
    action_ = 1;
    eventId_ = "";
  }
  /**
   * Protobuf enum {@code ManageEventRequest.Action}
   */
  public enum Action
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>JOIN = 1;</code>
     */
    JOIN(1),
    /**
     * <code>LEAVE = 2;</code>
     */
    LEAVE(2),
    ;

    /**
     * <code>JOIN = 1;</code>
     */
    public static final int JOIN_VALUE = 1;
    /**
     * <code>LEAVE = 2;</code>
     */
    public static final int LEAVE_VALUE = 2;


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
    public static Action valueOf(int value) {
      return forNumber(value);
    }

    public static Action forNumber(int value) {
      switch (value) {
        case 1: return JOIN;
        case 2: return LEAVE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Action>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Action> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Action>() {
            @Override
            public Action findValueByNumber(int number) {
              return Action.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return ActionVerifier.INSTANCE;
    }

    private static final class ActionVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ActionVerifier();
            @Override
            public boolean isInRange(int number) {
              return Action.forNumber(number) != null;
            }
          };

    private final int value;

    private Action(int value) {
      this.value = value;
    }

  }

  private int bitField0_;
  public static final int ACTION_FIELD_NUMBER = 1;
  private int action_;
  /**
   * <code>optional .ManageEventRequest.Action action = 1;</code>
   * @return Whether the action field is set.
   */
  @Override
  public boolean hasAction() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .ManageEventRequest.Action action = 1;</code>
   * @return The action.
   */
  @Override
  public com.pelsatro.golfpad.proto.ManageEventRequest.Action getAction() {
    com.pelsatro.golfpad.proto.ManageEventRequest.Action result = com.pelsatro.golfpad.proto.ManageEventRequest.Action.forNumber(action_);
    return result == null ? com.pelsatro.golfpad.proto.ManageEventRequest.Action.JOIN : result;
  }
  /**
   * <code>optional .ManageEventRequest.Action action = 1;</code>
   * @param value The action to set.
   */
  private void setAction(com.pelsatro.golfpad.proto.ManageEventRequest.Action value) {
    action_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .ManageEventRequest.Action action = 1;</code>
   */
  private void clearAction() {
    bitField0_ = (bitField0_ & ~0x00000001);
    action_ = 1;
  }

  public static final int EVENT_ID_FIELD_NUMBER = 2;
  private String eventId_;
  /**
   * <code>optional string event_id = 2;</code>
   * @return Whether the eventId field is set.
   */
  @Override
  public boolean hasEventId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string event_id = 2;</code>
   * @return The eventId.
   */
  @Override
  public String getEventId() {
    return eventId_;
  }
  /**
   * <code>optional string event_id = 2;</code>
   * @return The bytes for eventId.
   */
  @Override
  public com.google.protobuf.ByteString
      getEventIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(eventId_);
  }
  /**
   * <code>optional string event_id = 2;</code>
   * @param value The eventId to set.
   */
  private void setEventId(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000002;
    eventId_ = value;
  }
  /**
   * <code>optional string event_id = 2;</code>
   */
  private void clearEventId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    eventId_ = getDefaultInstance().getEventId();
  }
  /**
   * <code>optional string event_id = 2;</code>
   * @param value The bytes for eventId to set.
   */
  private void setEventIdBytes(
      com.google.protobuf.ByteString value) {
    eventId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int PLAYER_FIELD_NUMBER = 3;
  private com.pelsatro.golfpad.proto.EventPlayer player_;
  /**
   * <code>optional .EventPlayer player = 3;</code>
   */
  @Override
  public boolean hasPlayer() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional .EventPlayer player = 3;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.EventPlayer getPlayer() {
    return player_ == null ? com.pelsatro.golfpad.proto.EventPlayer.getDefaultInstance() : player_;
  }
  /**
   * <code>optional .EventPlayer player = 3;</code>
   */
  private void setPlayer(com.pelsatro.golfpad.proto.EventPlayer value) {
    value.getClass();
  player_ = value;
    bitField0_ |= 0x00000004;
    }
  /**
   * <code>optional .EventPlayer player = 3;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePlayer(com.pelsatro.golfpad.proto.EventPlayer value) {
    value.getClass();
  if (player_ != null &&
        player_ != com.pelsatro.golfpad.proto.EventPlayer.getDefaultInstance()) {
      player_ =
        com.pelsatro.golfpad.proto.EventPlayer.newBuilder(player_).mergeFrom(value).buildPartial();
    } else {
      player_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  /**
   * <code>optional .EventPlayer player = 3;</code>
   */
  private void clearPlayer() {  player_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.ManageEventRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.ManageEventRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ManageEventRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.ManageEventRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ManageEventRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.ManageEventRequest, Builder> implements
      com.pelsatro.golfpad.proto.ManageEventRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ManageEventRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .ManageEventRequest.Action action = 1;</code>
     * @return Whether the action field is set.
     */
    @Override
    public boolean hasAction() {
      return instance.hasAction();
    }
    /**
     * <code>optional .ManageEventRequest.Action action = 1;</code>
     * @return The action.
     */
    @Override
    public com.pelsatro.golfpad.proto.ManageEventRequest.Action getAction() {
      return instance.getAction();
    }
    /**
     * <code>optional .ManageEventRequest.Action action = 1;</code>
     * @param value The enum numeric value on the wire for action to set.
     * @return This builder for chaining.
     */
    public Builder setAction(com.pelsatro.golfpad.proto.ManageEventRequest.Action value) {
      copyOnWrite();
      instance.setAction(value);
      return this;
    }
    /**
     * <code>optional .ManageEventRequest.Action action = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAction() {
      copyOnWrite();
      instance.clearAction();
      return this;
    }

    /**
     * <code>optional string event_id = 2;</code>
     * @return Whether the eventId field is set.
     */
    @Override
    public boolean hasEventId() {
      return instance.hasEventId();
    }
    /**
     * <code>optional string event_id = 2;</code>
     * @return The eventId.
     */
    @Override
    public String getEventId() {
      return instance.getEventId();
    }
    /**
     * <code>optional string event_id = 2;</code>
     * @return The bytes for eventId.
     */
    @Override
    public com.google.protobuf.ByteString
        getEventIdBytes() {
      return instance.getEventIdBytes();
    }
    /**
     * <code>optional string event_id = 2;</code>
     * @param value The eventId to set.
     * @return This builder for chaining.
     */
    public Builder setEventId(
        String value) {
      copyOnWrite();
      instance.setEventId(value);
      return this;
    }
    /**
     * <code>optional string event_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearEventId() {
      copyOnWrite();
      instance.clearEventId();
      return this;
    }
    /**
     * <code>optional string event_id = 2;</code>
     * @param value The bytes for eventId to set.
     * @return This builder for chaining.
     */
    public Builder setEventIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEventIdBytes(value);
      return this;
    }

    /**
     * <code>optional .EventPlayer player = 3;</code>
     */
    @Override
    public boolean hasPlayer() {
      return instance.hasPlayer();
    }
    /**
     * <code>optional .EventPlayer player = 3;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.EventPlayer getPlayer() {
      return instance.getPlayer();
    }
    /**
     * <code>optional .EventPlayer player = 3;</code>
     */
    public Builder setPlayer(com.pelsatro.golfpad.proto.EventPlayer value) {
      copyOnWrite();
      instance.setPlayer(value);
      return this;
      }
    /**
     * <code>optional .EventPlayer player = 3;</code>
     */
    public Builder setPlayer(
        com.pelsatro.golfpad.proto.EventPlayer.Builder builderForValue) {
      copyOnWrite();
      instance.setPlayer(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .EventPlayer player = 3;</code>
     */
    public Builder mergePlayer(com.pelsatro.golfpad.proto.EventPlayer value) {
      copyOnWrite();
      instance.mergePlayer(value);
      return this;
    }
    /**
     * <code>optional .EventPlayer player = 3;</code>
     */
    public Builder clearPlayer() {  copyOnWrite();
      instance.clearPlayer();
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
        return new com.pelsatro.golfpad.proto.ManageEventRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "action_",
            com.pelsatro.golfpad.proto.ManageEventRequest.Action.internalGetVerifier(),
            "eventId_",
            "player_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u180c\u0000\u0002" +
              "\u1008\u0001\u0003\u1009\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ManageEventRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ManageEventRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ManageEventRequest>(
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


  private static final com.pelsatro.golfpad.proto.ManageEventRequest DEFAULT_INSTANCE;
  static {
    ManageEventRequest defaultInstance = new ManageEventRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ManageEventRequest.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.ManageEventRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ManageEventRequest> PARSER;

  public static com.google.protobuf.Parser<ManageEventRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

