package com.pelsatro.golfpad.proto;

public final class ValidateTagsRequest extends
    com.google.protobuf.GeneratedMessageLite<
        ValidateTagsRequest, ValidateTagsRequest.Builder> implements
    ValidateTagsRequestOrBuilder {
  private ValidateTagsRequest() {
    uid_ = emptyProtobufList();
  }
  public static final int UID_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> uid_;
  /**
   * <code>repeated string uid = 1;</code>
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getUidList() {
    return uid_;
  }
  /**
   * <code>repeated string uid = 1;</code>
   */
  @java.lang.Override
  public int getUidCount() {
    return uid_.size();
  }
  /**
   * <code>repeated string uid = 1;</code>
   */
  @java.lang.Override
  public java.lang.String getUid(int index) {
    return uid_.get(index);
  }
  /**
   * <code>repeated string uid = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUidBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(uid_.get(index));
  }
  private void ensureUidIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = uid_;
    if (!tmp.isModifiable()) {
      uid_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string uid = 1;</code>
   */
  private void setUid(
      int index, java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureUidIsMutable();
    uid_.set(index, value);
  }
  /**
   * <code>repeated string uid = 1;</code>
   */
  private void addUid(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureUidIsMutable();
    uid_.add(value);
  }
  /**
   * <code>repeated string uid = 1;</code>
   */
  private void addAllUid(
      java.lang.Iterable<java.lang.String> values) {
    ensureUidIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, uid_);
  }
  /**
   * <code>repeated string uid = 1;</code>
   */
  private void clearUid() {
    uid_ = emptyProtobufList();
  }
  /**
   * <code>repeated string uid = 1;</code>
   */
  private void addUidBytes(
      com.google.protobuf.ByteString value) {
    ensureUidIsMutable();
    uid_.add(value.toStringUtf8());
  }

  public static ValidateTagsRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ValidateTagsRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ValidateTagsRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ValidateTagsRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ValidateTagsRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ValidateTagsRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ValidateTagsRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ValidateTagsRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ValidateTagsRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ValidateTagsRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ValidateTagsRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ValidateTagsRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ValidateTagsRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ValidateTagsRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ValidateTagsRequest, Builder> implements
      ValidateTagsRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ValidateTagsRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated string uid = 1;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getUidList() {
      return java.util.Collections.unmodifiableList(
          instance.getUidList());
    }
    /**
     * <code>repeated string uid = 1;</code>
     */
    @java.lang.Override
    public int getUidCount() {
      return instance.getUidCount();
    }
    /**
     * <code>repeated string uid = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getUid(int index) {
      return instance.getUid(index);
    }
    /**
     * <code>repeated string uid = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUidBytes(int index) {
      return instance.getUidBytes(index);
    }
    /**
     * <code>repeated string uid = 1;</code>
     */
    public Builder setUid(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setUid(index, value);
      return this;
    }
    /**
     * <code>repeated string uid = 1;</code>
     */
    public Builder addUid(
        java.lang.String value) {
      copyOnWrite();
      instance.addUid(value);
      return this;
    }
    /**
     * <code>repeated string uid = 1;</code>
     */
    public Builder addAllUid(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllUid(values);
      return this;
    }
    /**
     * <code>repeated string uid = 1;</code>
     */
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }
    /**
     * <code>repeated string uid = 1;</code>
     */
    public Builder addUidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addUidBytes(value);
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
        return new ValidateTagsRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "uid_",
          };
          java.lang.String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ValidateTagsRequest> parser = PARSER;
        if (parser == null) {
          synchronized (ValidateTagsRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ValidateTagsRequest>(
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


  private static final ValidateTagsRequest DEFAULT_INSTANCE;
  static {
    ValidateTagsRequest defaultInstance = new ValidateTagsRequest();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ValidateTagsRequest.class, defaultInstance);
  }

  public static ValidateTagsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ValidateTagsRequest> PARSER;

  public static com.google.protobuf.Parser<ValidateTagsRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
