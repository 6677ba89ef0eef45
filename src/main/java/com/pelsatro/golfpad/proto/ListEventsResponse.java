package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code ListEventsResponse}
 */
public  final class ListEventsResponse extends
    com.google.protobuf.GeneratedMessageLite<
        ListEventsResponse, ListEventsResponse.Builder> implements
    ListEventsResponseOrBuilder {
  private ListEventsResponse() {
    event_ = emptyProtobufList();
  }
  public static final int EVENT_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Event> event_;
  /**
   * <code>repeated .Event event = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.Event> getEventList() {
    return event_;
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.EventOrBuilder> 
      getEventOrBuilderList() {
    return event_;
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  @Override
  public int getEventCount() {
    return event_.size();
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.Event getEvent(int index) {
    return event_.get(index);
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  public com.pelsatro.golfpad.proto.EventOrBuilder getEventOrBuilder(
      int index) {
    return event_.get(index);
  }
  private void ensureEventIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Event> tmp = event_;
    if (!tmp.isModifiable()) {
      event_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .Event event = 1;</code>
   */
  private void setEvent(
      int index, com.pelsatro.golfpad.proto.Event value) {
    value.getClass();
  ensureEventIsMutable();
    event_.set(index, value);
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  private void addEvent(com.pelsatro.golfpad.proto.Event value) {
    value.getClass();
  ensureEventIsMutable();
    event_.add(value);
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  private void addEvent(
      int index, com.pelsatro.golfpad.proto.Event value) {
    value.getClass();
  ensureEventIsMutable();
    event_.add(index, value);
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  private void addAllEvent(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Event> values) {
    ensureEventIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, event_);
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  private void clearEvent() {
    event_ = emptyProtobufList();
  }
  /**
   * <code>repeated .Event event = 1;</code>
   */
  private void removeEvent(int index) {
    ensureEventIsMutable();
    event_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.ListEventsResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.ListEventsResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ListEventsResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.ListEventsResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ListEventsResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.ListEventsResponse, Builder> implements
      com.pelsatro.golfpad.proto.ListEventsResponseOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ListEventsResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .Event event = 1;</code>
     */
    @Override
    public java.util.List<com.pelsatro.golfpad.proto.Event> getEventList() {
      return java.util.Collections.unmodifiableList(
          instance.getEventList());
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    @Override
    public int getEventCount() {
      return instance.getEventCount();
    }/**
     * <code>repeated .Event event = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.Event getEvent(int index) {
      return instance.getEvent(index);
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder setEvent(
        int index, com.pelsatro.golfpad.proto.Event value) {
      copyOnWrite();
      instance.setEvent(index, value);
      return this;
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder setEvent(
        int index, com.pelsatro.golfpad.proto.Event.Builder builderForValue) {
      copyOnWrite();
      instance.setEvent(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder addEvent(com.pelsatro.golfpad.proto.Event value) {
      copyOnWrite();
      instance.addEvent(value);
      return this;
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder addEvent(
        int index, com.pelsatro.golfpad.proto.Event value) {
      copyOnWrite();
      instance.addEvent(index, value);
      return this;
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder addEvent(
        com.pelsatro.golfpad.proto.Event.Builder builderForValue) {
      copyOnWrite();
      instance.addEvent(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder addEvent(
        int index, com.pelsatro.golfpad.proto.Event.Builder builderForValue) {
      copyOnWrite();
      instance.addEvent(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder addAllEvent(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Event> values) {
      copyOnWrite();
      instance.addAllEvent(values);
      return this;
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder clearEvent() {
      copyOnWrite();
      instance.clearEvent();
      return this;
    }
    /**
     * <code>repeated .Event event = 1;</code>
     */
    public Builder removeEvent(int index) {
      copyOnWrite();
      instance.removeEvent(index);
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
        return new com.pelsatro.golfpad.proto.ListEventsResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "event_",
            com.pelsatro.golfpad.proto.Event.class,
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ListEventsResponse> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ListEventsResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ListEventsResponse>(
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


  private static final com.pelsatro.golfpad.proto.ListEventsResponse DEFAULT_INSTANCE;
  static {
    ListEventsResponse defaultInstance = new ListEventsResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ListEventsResponse.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.ListEventsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ListEventsResponse> PARSER;

  public static com.google.protobuf.Parser<ListEventsResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

