package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code com.pelsatro.golfpad.proto.GpsTrack}
 */
public final class GpsTrack extends
        com.google.protobuf.GeneratedMessageLite<
            GpsTrack, GpsTrack.Builder> implements
        // @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.GpsTrack)
        GpsTrackOrBuilder {
  private GpsTrack() {
    event_ = emptyProtobufList();
  }
  public static final int EVENT_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<GpsEvent> event_;
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  @java.lang.Override
  public java.util.List<GpsEvent> getEventList() {
    return event_;
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  public java.util.List<? extends GpsEventOrBuilder>
      getEventOrBuilderList() {
    return event_;
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  @java.lang.Override
  public int getEventCount() {
    return event_.size();
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  @java.lang.Override
  public GpsEvent getEvent(int index) {
    return event_.get(index);
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  public GpsEventOrBuilder getEventOrBuilder(
      int index) {
    return event_.get(index);
  }
  private void ensureEventIsMutable() {
    com.google.protobuf.Internal.ProtobufList<GpsEvent> tmp = event_;
    if (!tmp.isModifiable()) {
      event_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  private void setEvent(
      int index, GpsEvent value) {
    value.getClass();
  ensureEventIsMutable();
    event_.set(index, value);
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  private void addEvent(GpsEvent value) {
    value.getClass();
  ensureEventIsMutable();
    event_.add(value);
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  private void addEvent(
      int index, GpsEvent value) {
    value.getClass();
  ensureEventIsMutable();
    event_.add(index, value);
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  private void addAllEvent(
      Iterable<? extends GpsEvent> values) {
    ensureEventIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, event_);
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  private void clearEvent() {
    event_ = emptyProtobufList();
  }
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  private void removeEvent(int index) {
    ensureEventIsMutable();
    event_.remove(index);
  }

  public static GpsTrack parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GpsTrack parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GpsTrack parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GpsTrack parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GpsTrack parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GpsTrack parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GpsTrack parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GpsTrack parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GpsTrack parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GpsTrack parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GpsTrack parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GpsTrack parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GpsTrack prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.pelsatro.golfpad.proto.GpsTrack}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        GpsTrack, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.GpsTrack)
      GpsTrackOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GpsTrack.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    @java.lang.Override
    public java.util.List<GpsEvent> getEventList() {
      return java.util.Collections.unmodifiableList(
          instance.getEventList());
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    @java.lang.Override
    public int getEventCount() {
      return instance.getEventCount();
    }/**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    @java.lang.Override
    public GpsEvent getEvent(int index) {
      return instance.getEvent(index);
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder setEvent(
        int index, GpsEvent value) {
      copyOnWrite();
      instance.setEvent(index, value);
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder setEvent(
        int index, GpsEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setEvent(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder addEvent(GpsEvent value) {
      copyOnWrite();
      instance.addEvent(value);
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder addEvent(
        int index, GpsEvent value) {
      copyOnWrite();
      instance.addEvent(index, value);
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder addEvent(
        GpsEvent.Builder builderForValue) {
      copyOnWrite();
      instance.addEvent(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder addEvent(
        int index, GpsEvent.Builder builderForValue) {
      copyOnWrite();
      instance.addEvent(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder addAllEvent(
        Iterable<? extends GpsEvent> values) {
      copyOnWrite();
      instance.addAllEvent(values);
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder clearEvent() {
      copyOnWrite();
      instance.clearEvent();
      return this;
    }
    /**
     * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
     */
    public Builder removeEvent(int index) {
      copyOnWrite();
      instance.removeEvent(index);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.GpsTrack)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GpsTrack();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "event_",
          GpsEvent.class,
        };
        String info =
            "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GpsTrack> parser = PARSER;
        if (parser == null) {
          synchronized (GpsTrack.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GpsTrack>(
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


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.GpsTrack)
  private static final GpsTrack DEFAULT_INSTANCE;
  static {
    GpsTrack defaultInstance = new GpsTrack();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GpsTrack.class, defaultInstance);
  }

  public static GpsTrack getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GpsTrack> PARSER;

  public static com.google.protobuf.Parser<GpsTrack> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
