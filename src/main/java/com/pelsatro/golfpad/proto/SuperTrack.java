package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code SuperTrack}
 */
public  final class SuperTrack extends
    com.google.protobuf.GeneratedMessageLite<
        SuperTrack, SuperTrack.Builder> implements
    SuperTrackOrBuilder {
  private SuperTrack() {
    track_ = emptyProtobufList();
  }
  public static final int TRACK_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.TrackRecord> track_;
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  @Override
  public java.util.List<com.pelsatro.golfpad.proto.TrackRecord> getTrackList() {
    return track_;
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.TrackRecordOrBuilder> 
      getTrackOrBuilderList() {
    return track_;
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  @Override
  public int getTrackCount() {
    return track_.size();
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.TrackRecord getTrack(int index) {
    return track_.get(index);
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  public com.pelsatro.golfpad.proto.TrackRecordOrBuilder getTrackOrBuilder(
      int index) {
    return track_.get(index);
  }
  private void ensureTrackIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.TrackRecord> tmp = track_;
    if (!tmp.isModifiable()) {
      track_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  private void setTrack(
      int index, com.pelsatro.golfpad.proto.TrackRecord value) {
    value.getClass();
  ensureTrackIsMutable();
    track_.set(index, value);
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  private void addTrack(com.pelsatro.golfpad.proto.TrackRecord value) {
    value.getClass();
  ensureTrackIsMutable();
    track_.add(value);
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  private void addTrack(
      int index, com.pelsatro.golfpad.proto.TrackRecord value) {
    value.getClass();
  ensureTrackIsMutable();
    track_.add(index, value);
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  private void addAllTrack(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.TrackRecord> values) {
    ensureTrackIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, track_);
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  private void clearTrack() {
    track_ = emptyProtobufList();
  }
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  private void removeTrack(int index) {
    ensureTrackIsMutable();
    track_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.SuperTrack parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.SuperTrack parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.SuperTrack parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.SuperTrack prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code SuperTrack}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.SuperTrack, Builder> implements
      com.pelsatro.golfpad.proto.SuperTrackOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.SuperTrack.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    @Override
    public java.util.List<com.pelsatro.golfpad.proto.TrackRecord> getTrackList() {
      return java.util.Collections.unmodifiableList(
          instance.getTrackList());
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    @Override
    public int getTrackCount() {
      return instance.getTrackCount();
    }/**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.TrackRecord getTrack(int index) {
      return instance.getTrack(index);
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder setTrack(
        int index, com.pelsatro.golfpad.proto.TrackRecord value) {
      copyOnWrite();
      instance.setTrack(index, value);
      return this;
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder setTrack(
        int index, com.pelsatro.golfpad.proto.TrackRecord.Builder builderForValue) {
      copyOnWrite();
      instance.setTrack(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder addTrack(com.pelsatro.golfpad.proto.TrackRecord value) {
      copyOnWrite();
      instance.addTrack(value);
      return this;
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder addTrack(
        int index, com.pelsatro.golfpad.proto.TrackRecord value) {
      copyOnWrite();
      instance.addTrack(index, value);
      return this;
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder addTrack(
        com.pelsatro.golfpad.proto.TrackRecord.Builder builderForValue) {
      copyOnWrite();
      instance.addTrack(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder addTrack(
        int index, com.pelsatro.golfpad.proto.TrackRecord.Builder builderForValue) {
      copyOnWrite();
      instance.addTrack(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder addAllTrack(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.TrackRecord> values) {
      copyOnWrite();
      instance.addAllTrack(values);
      return this;
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder clearTrack() {
      copyOnWrite();
      instance.clearTrack();
      return this;
    }
    /**
     * <code>repeated .TrackRecord track = 1;</code>
     */
    public Builder removeTrack(int index) {
      copyOnWrite();
      instance.removeTrack(index);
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
        return new com.pelsatro.golfpad.proto.SuperTrack();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "track_",
            com.pelsatro.golfpad.proto.TrackRecord.class,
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
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.SuperTrack> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.SuperTrack.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.SuperTrack>(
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


  private static final com.pelsatro.golfpad.proto.SuperTrack DEFAULT_INSTANCE;
  static {
    SuperTrack defaultInstance = new SuperTrack();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SuperTrack.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.SuperTrack getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SuperTrack> PARSER;

  public static com.google.protobuf.Parser<SuperTrack> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

