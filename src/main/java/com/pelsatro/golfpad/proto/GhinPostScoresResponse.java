package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code GhinPostScoresResponse}
 */
public  final class GhinPostScoresResponse extends
    com.google.protobuf.GeneratedMessageLite<
        GhinPostScoresResponse, GhinPostScoresResponse.Builder>
    implements GhinPostScoresResponseOrBuilder {
  private GhinPostScoresResponse() {
    status_ = 1;
    debugMessage_ = "";
    ghinScoreId_ = "";
  }
  private int bitField0_;
  public static final int STATUS_FIELD_NUMBER = 1;
  private int status_;
  /**
   * <code>optional .GhinResponseStatus status = 1;</code>
   * @return Whether the status field is set.
   */
  @Override
  public boolean hasStatus() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .GhinResponseStatus status = 1;</code>
   * @return The status.
   */
  @Override
  public GhinResponseStatus getStatus() {
    GhinResponseStatus result = GhinResponseStatus.forNumber(status_);
    return result == null ? GhinResponseStatus.OK : result;
  }
  /**
   * <code>optional .GhinResponseStatus status = 1;</code>
   * @param value The status to set.
   */
  private void setStatus(GhinResponseStatus value) {
    status_ = value.getNumber();
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .GhinResponseStatus status = 1;</code>
   */
  private void clearStatus() {
    bitField0_ = (bitField0_ & ~0x00000001);
    status_ = 1;
  }

  public static final int DEBUG_MESSAGE_FIELD_NUMBER = 2;
  private String debugMessage_;
  /**
   * <code>optional string debug_message = 2;</code>
   * @return Whether the debugMessage field is set.
   */
  @Override
  public boolean hasDebugMessage() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string debug_message = 2;</code>
   * @return The debugMessage.
   */
  @Override
  public String getDebugMessage() {
    return debugMessage_;
  }
  /**
   * <code>optional string debug_message = 2;</code>
   * @return The bytes for debugMessage.
   */
  @Override
  public com.google.protobuf.ByteString
      getDebugMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(debugMessage_);
  }
  /**
   * <code>optional string debug_message = 2;</code>
   * @param value The debugMessage to set.
   */
  private void setDebugMessage(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    debugMessage_ = value;
  }
  /**
   * <code>optional string debug_message = 2;</code>
   */
  private void clearDebugMessage() {
    bitField0_ = (bitField0_ & ~0x00000002);
    debugMessage_ = getDefaultInstance().getDebugMessage();
  }
  /**
   * <code>optional string debug_message = 2;</code>
   * @param value The bytes for debugMessage to set.
   */
  private void setDebugMessageBytes(
      com.google.protobuf.ByteString value) {
    debugMessage_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int GHIN_SCORE_ID_FIELD_NUMBER = 3;
  private String ghinScoreId_;
  /**
   * <code>optional string ghin_score_id = 3;</code>
   * @return Whether the ghinScoreId field is set.
   */
  @Override
  public boolean hasGhinScoreId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string ghin_score_id = 3;</code>
   * @return The ghinScoreId.
   */
  @Override
  public String getGhinScoreId() {
    return ghinScoreId_;
  }
  /**
   * <code>optional string ghin_score_id = 3;</code>
   * @return The bytes for ghinScoreId.
   */
  @Override
  public com.google.protobuf.ByteString
      getGhinScoreIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ghinScoreId_);
  }
  /**
   * <code>optional string ghin_score_id = 3;</code>
   * @param value The ghinScoreId to set.
   */
  private void setGhinScoreId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000004;
    ghinScoreId_ = value;
  }
  /**
   * <code>optional string ghin_score_id = 3;</code>
   */
  private void clearGhinScoreId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    ghinScoreId_ = getDefaultInstance().getGhinScoreId();
  }
  /**
   * <code>optional string ghin_score_id = 3;</code>
   * @param value The bytes for ghinScoreId to set.
   */
  private void setGhinScoreIdBytes(
      com.google.protobuf.ByteString value) {
    ghinScoreId_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static GhinPostScoresResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoresResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoresResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoresResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoresResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GhinPostScoresResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GhinPostScoresResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoresResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GhinPostScoresResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoresResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GhinPostScoresResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GhinPostScoresResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GhinPostScoresResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GhinPostScoresResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        GhinPostScoresResponse, Builder>
      implements GhinPostScoresResponseOrBuilder {
    // Construct using GhinPostScoresResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>optional .GhinResponseStatus status = 1;</code>
     * @return Whether the status field is set.
     */
    @Override
    public boolean hasStatus() {
      return instance.hasStatus();
    }
    /**
     * <code>optional .GhinResponseStatus status = 1;</code>
     * @return The status.
     */
    @Override
    public GhinResponseStatus getStatus() {
      return instance.getStatus();
    }
    /**
     * <code>optional .GhinResponseStatus status = 1;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(GhinResponseStatus value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    /**
     * <code>optional .GhinResponseStatus status = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {      copyOnWrite();
      instance.clearStatus();
      return this;
    }

    /**
     * <code>optional string debug_message = 2;</code>
     * @return Whether the debugMessage field is set.
     */
    @Override
    public boolean hasDebugMessage() {
      return instance.hasDebugMessage();
    }
    /**
     * <code>optional string debug_message = 2;</code>
     * @return The debugMessage.
     */
    @Override
    public String getDebugMessage() {
      return instance.getDebugMessage();
    }
    /**
     * <code>optional string debug_message = 2;</code>
     * @param value The debugMessage to set.
     * @return This builder for chaining.
     */
    public Builder setDebugMessage(
        String value) {
      copyOnWrite();
      instance.setDebugMessage(value);
      return this;
    }
    /**
     * <code>optional string debug_message = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDebugMessage() {      copyOnWrite();
      instance.clearDebugMessage();
      return this;
    }
    /**
     * <code>optional string debug_message = 2;</code>
     * @return The bytes for debugMessage.
     */
    @Override
    public com.google.protobuf.ByteString
        getDebugMessageBytes() {
      return instance.getDebugMessageBytes();
    }
    /**
     * <code>optional string debug_message = 2;</code>
     * @param value The bytes for debugMessage to set.
     * @return This builder for chaining.
     */
    public Builder setDebugMessageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDebugMessageBytes(value);
      return this;
    }

    /**
     * <code>optional string ghin_score_id = 3;</code>
     * @return Whether the ghinScoreId field is set.
     */
    @Override
    public boolean hasGhinScoreId() {
      return instance.hasGhinScoreId();
    }
    /**
     * <code>optional string ghin_score_id = 3;</code>
     * @return The ghinScoreId.
     */
    @Override
    public String getGhinScoreId() {
      return instance.getGhinScoreId();
    }
    /**
     * <code>optional string ghin_score_id = 3;</code>
     * @param value The ghinScoreId to set.
     * @return This builder for chaining.
     */
    public Builder setGhinScoreId(
        String value) {
      copyOnWrite();
      instance.setGhinScoreId(value);
      return this;
    }
    /**
     * <code>optional string ghin_score_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearGhinScoreId() {      copyOnWrite();
      instance.clearGhinScoreId();
      return this;
    }
    /**
     * <code>optional string ghin_score_id = 3;</code>
     * @return The bytes for ghinScoreId.
     */
    @Override
    public com.google.protobuf.ByteString
        getGhinScoreIdBytes() {
      return instance.getGhinScoreIdBytes();
    }
    /**
     * <code>optional string ghin_score_id = 3;</code>
     * @param value The bytes for ghinScoreId to set.
     * @return This builder for chaining.
     */
    public Builder setGhinScoreIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGhinScoreIdBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      // new mutable instance
      case 3: {
        return new GhinPostScoresResponse();
      }
      // new builder
      case 4: {
        return new Builder();
      }
      // message info
      case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "status_",
            GhinResponseStatus.internalGetVerifier(),
            "debugMessage_",
            "ghinScoreId_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u180c\u0000\u0002" +
              "\u1008\u0001\u0003\u1008\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // default instance
      case 5: {
        return DEFAULT_INSTANCE;
      }
      // parser
      case 6: {
        com.google.protobuf.Parser<GhinPostScoresResponse> parser = PARSER;
        if (parser == null) {
          synchronized (GhinPostScoresResponse.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    // memoized isInitialized
    case 0: {
      return (byte) 1;
    }
    case 1: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final GhinPostScoresResponse DEFAULT_INSTANCE;
  static {
    GhinPostScoresResponse defaultInstance = new GhinPostScoresResponse();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GhinPostScoresResponse.class, defaultInstance);
  }

  public static GhinPostScoresResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GhinPostScoresResponse> PARSER;

  public static com.google.protobuf.Parser<GhinPostScoresResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
