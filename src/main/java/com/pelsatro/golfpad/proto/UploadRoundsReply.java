package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code UploadRoundsReply}
 */
public  final class UploadRoundsReply extends
    com.google.protobuf.GeneratedMessageLite<
        UploadRoundsReply, UploadRoundsReply.Builder> implements
    UploadRoundsReplyOrBuilder {
  private UploadRoundsReply() {
  }
  private int bitField0_;
  public static final int RESULT_LIST_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.RevisionList resultList_;
  /**
   * <code>optional .RevisionList result_list = 1;</code>
   */
  @Override
  public boolean hasResultList() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .RevisionList result_list = 1;</code>
   */
  @Override
  public com.pelsatro.golfpad.proto.RevisionList getResultList() {
    return resultList_ == null ? com.pelsatro.golfpad.proto.RevisionList.getDefaultInstance() : resultList_;
  }
  /**
   * <code>optional .RevisionList result_list = 1;</code>
   */
  private void setResultList(com.pelsatro.golfpad.proto.RevisionList value) {
    value.getClass();
  resultList_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .RevisionList result_list = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeResultList(com.pelsatro.golfpad.proto.RevisionList value) {
    value.getClass();
  if (resultList_ != null &&
        resultList_ != com.pelsatro.golfpad.proto.RevisionList.getDefaultInstance()) {
      resultList_ =
        com.pelsatro.golfpad.proto.RevisionList.newBuilder(resultList_).mergeFrom(value).buildPartial();
    } else {
      resultList_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .RevisionList result_list = 1;</code>
   */
  private void clearResultList() {  resultList_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.UploadRoundsReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.UploadRoundsReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UploadRoundsReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.UploadRoundsReply, Builder> implements
      com.pelsatro.golfpad.proto.UploadRoundsReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.UploadRoundsReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .RevisionList result_list = 1;</code>
     */
    @Override
    public boolean hasResultList() {
      return instance.hasResultList();
    }
    /**
     * <code>optional .RevisionList result_list = 1;</code>
     */
    @Override
    public com.pelsatro.golfpad.proto.RevisionList getResultList() {
      return instance.getResultList();
    }
    /**
     * <code>optional .RevisionList result_list = 1;</code>
     */
    public Builder setResultList(com.pelsatro.golfpad.proto.RevisionList value) {
      copyOnWrite();
      instance.setResultList(value);
      return this;
      }
    /**
     * <code>optional .RevisionList result_list = 1;</code>
     */
    public Builder setResultList(
        com.pelsatro.golfpad.proto.RevisionList.Builder builderForValue) {
      copyOnWrite();
      instance.setResultList(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .RevisionList result_list = 1;</code>
     */
    public Builder mergeResultList(com.pelsatro.golfpad.proto.RevisionList value) {
      copyOnWrite();
      instance.mergeResultList(value);
      return this;
    }
    /**
     * <code>optional .RevisionList result_list = 1;</code>
     */
    public Builder clearResultList() {  copyOnWrite();
      instance.clearResultList();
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
        return new com.pelsatro.golfpad.proto.UploadRoundsReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "resultList_",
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
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.UploadRoundsReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.UploadRoundsReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.UploadRoundsReply>(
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


  private static final com.pelsatro.golfpad.proto.UploadRoundsReply DEFAULT_INSTANCE;
  static {
    UploadRoundsReply defaultInstance = new UploadRoundsReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UploadRoundsReply.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.UploadRoundsReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UploadRoundsReply> PARSER;

  public static com.google.protobuf.Parser<UploadRoundsReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

