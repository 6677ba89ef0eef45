package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code ListRoundsReply}
 */
public  final class ListRoundsReply extends
    com.google.protobuf.GeneratedMessageLite<
        ListRoundsReply, ListRoundsReply.Builder> implements
    ListRoundsReplyOrBuilder {
  private ListRoundsReply() {
  }
  private int bitField0_;
  public static final int LIST_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.RevisionList list_;
  /**
   * <code>optional .RevisionList list = 1;</code>
   */
  @Override
  public boolean hasList() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .RevisionList list = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.RevisionList getList() {
    return list_ == null ? com.pelsatro.golfpad.proto.RevisionList.getDefaultInstance() : list_;
  }
  /**
   * <code>optional .RevisionList list = 1;</code>
   */
  private void setList(com.pelsatro.golfpad.proto.RevisionList value) {
    value.getClass();
  list_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .RevisionList list = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeList(com.pelsatro.golfpad.proto.RevisionList value) {
    value.getClass();
  if (list_ != null &&
        list_ != com.pelsatro.golfpad.proto.RevisionList.getDefaultInstance()) {
      list_ =
        com.pelsatro.golfpad.proto.RevisionList.newBuilder(list_).mergeFrom(value).buildPartial();
    } else {
      list_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .RevisionList list = 1;</code>
   */
  private void clearList() {  list_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.ListRoundsReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.ListRoundsReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ListRoundsReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.ListRoundsReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ListRoundsReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.ListRoundsReply, Builder> implements
      com.pelsatro.golfpad.proto.ListRoundsReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ListRoundsReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .RevisionList list = 1;</code>
     */
    @Override
    public boolean hasList() {
      return instance.hasList();
    }
    /**
     * <code>optional .RevisionList list = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.RevisionList getList() {
      return instance.getList();
    }
    /**
     * <code>optional .RevisionList list = 1;</code>
     */
    public Builder setList(com.pelsatro.golfpad.proto.RevisionList value) {
      copyOnWrite();
      instance.setList(value);
      return this;
      }
    /**
     * <code>optional .RevisionList list = 1;</code>
     */
    public Builder setList(
        com.pelsatro.golfpad.proto.RevisionList.Builder builderForValue) {
      copyOnWrite();
      instance.setList(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .RevisionList list = 1;</code>
     */
    public Builder mergeList(com.pelsatro.golfpad.proto.RevisionList value) {
      copyOnWrite();
      instance.mergeList(value);
      return this;
    }
    /**
     * <code>optional .RevisionList list = 1;</code>
     */
    public Builder clearList() {  copyOnWrite();
      instance.clearList();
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
        return new com.pelsatro.golfpad.proto.ListRoundsReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "list_",
          };
          String info =
              "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ListRoundsReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ListRoundsReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ListRoundsReply>(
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


  private static final com.pelsatro.golfpad.proto.ListRoundsReply DEFAULT_INSTANCE;
  static {
    ListRoundsReply defaultInstance = new ListRoundsReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ListRoundsReply.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.ListRoundsReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ListRoundsReply> PARSER;

  public static com.google.protobuf.Parser<ListRoundsReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

