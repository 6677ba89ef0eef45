package com.pelsatro.golfpad.proto;

public final class CourseLookupRequest extends
    com.google.protobuf.GeneratedMessageLite<
        CourseLookupRequest, CourseLookupRequest.Builder> implements
    CourseLookupRequestOrBuilder {
  private CourseLookupRequest() {
    installId_ = "";
    searchQuery_ = "";
  }
  private int bitField0_;
  public static final int CONTEXT_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.RequestContext context_;
  @java.lang.Override
  public boolean hasContext() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.RequestContext getContext() {
    return context_ == null ? com.pelsatro.golfpad.proto.RequestContext.getDefaultInstance() : context_;
  }
  private void setContext(com.pelsatro.golfpad.proto.RequestContext value) {
    value.getClass();
    context_ = value;
    bitField0_ |= 0x00000001;
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeContext(com.pelsatro.golfpad.proto.RequestContext value) {
    value.getClass();
    if (context_ != null &&
        context_ != com.pelsatro.golfpad.proto.RequestContext.getDefaultInstance()) {
      context_ =
        com.pelsatro.golfpad.proto.RequestContext.newBuilder(context_).mergeFrom(value).buildPartial();
    } else {
      context_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearContext() {  context_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int POS_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.Position pos_;
  @java.lang.Override
  public boolean hasPos() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Position getPos() {
    return pos_ == null ? com.pelsatro.golfpad.proto.Position.getDefaultInstance() : pos_;
  }
  private void setPos(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
    pos_ = value;
    bitField0_ |= 0x00000002;
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergePos(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
    if (pos_ != null &&
        pos_ != com.pelsatro.golfpad.proto.Position.getDefaultInstance()) {
      pos_ =
        com.pelsatro.golfpad.proto.Position.newBuilder(pos_).mergeFrom(value).buildPartial();
    } else {
      pos_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  private void clearPos() {  pos_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int INCLUDE_COMPOUND_FIELD_NUMBER = 3;
  private boolean includeCompound_;
  @java.lang.Override
  public boolean hasIncludeCompound() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @java.lang.Override
  public boolean getIncludeCompound() {
    return includeCompound_;
  }
  private void setIncludeCompound(boolean value) {
    bitField0_ |= 0x00000004;
    includeCompound_ = value;
  }
  private void clearIncludeCompound() {
    bitField0_ = (bitField0_ & ~0x00000004);
    includeCompound_ = false;
  }

  public static final int INSTALL_ID_FIELD_NUMBER = 4;
  private java.lang.String installId_;
  @java.lang.Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000008) != 0);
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
  bitField0_ |= 0x00000008;
    installId_ = value;
  }
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    installId_ = getDefaultInstance().getInstallId();
  }
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int SEARCH_QUERY_FIELD_NUMBER = 5;
  private java.lang.String searchQuery_;
  @java.lang.Override
  public boolean hasSearchQuery() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @java.lang.Override
  public java.lang.String getSearchQuery() {
    return searchQuery_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSearchQueryBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(searchQuery_);
  }
  private void setSearchQuery(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000010;
    searchQuery_ = value;
  }
  private void clearSearchQuery() {
    bitField0_ = (bitField0_ & ~0x00000010);
    searchQuery_ = getDefaultInstance().getSearchQuery();
  }
  private void setSearchQueryBytes(
      com.google.protobuf.ByteString value) {
    searchQuery_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.CourseLookupRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.CourseLookupRequest, Builder> implements
      com.pelsatro.golfpad.proto.CourseLookupRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.CourseLookupRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasContext() {
      return instance.hasContext();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.RequestContext getContext() {
      return instance.getContext();
    }
    public Builder setContext(com.pelsatro.golfpad.proto.RequestContext value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
    }
    public Builder setContext(
        com.pelsatro.golfpad.proto.RequestContext.Builder builderForValue) {
      copyOnWrite();
      instance.setContext(builderForValue.build());
      return this;
    }
    public Builder mergeContext(com.pelsatro.golfpad.proto.RequestContext value) {
      copyOnWrite();
      instance.mergeContext(value);
      return this;
    }
    public Builder clearContext() {      copyOnWrite();
      instance.clearContext();
      return this;
    }

    @java.lang.Override
    public boolean hasPos() {
      return instance.hasPos();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Position getPos() {
      return instance.getPos();
    }
    public Builder setPos(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.setPos(value);
      return this;
    }
    public Builder setPos(
        com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.setPos(builderForValue.build());
      return this;
    }
    public Builder mergePos(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.mergePos(value);
      return this;
    }
    public Builder clearPos() {      copyOnWrite();
      instance.clearPos();
      return this;
    }

    @java.lang.Override
    public boolean hasIncludeCompound() {
      return instance.hasIncludeCompound();
    }
    @java.lang.Override
    public boolean getIncludeCompound() {
      return instance.getIncludeCompound();
    }
    public Builder setIncludeCompound(boolean value) {
      copyOnWrite();
      instance.setIncludeCompound(value);
      return this;
    }
    public Builder clearIncludeCompound() {      copyOnWrite();
      instance.clearIncludeCompound();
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
    public boolean hasSearchQuery() {
      return instance.hasSearchQuery();
    }
    @java.lang.Override
    public java.lang.String getSearchQuery() {
      return instance.getSearchQuery();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSearchQueryBytes() {
      return instance.getSearchQueryBytes();
    }
    public Builder setSearchQuery(
        java.lang.String value) {
      copyOnWrite();
      instance.setSearchQuery(value);
      return this;
    }
    public Builder clearSearchQuery() {
      copyOnWrite();
      instance.clearSearchQuery();
      return this;
    }
    public Builder setSearchQueryBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSearchQueryBytes(value);
      return this;
    }

  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.CourseLookupRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "context_",
            "pos_",
            "includeCompound_",
            "installId_",
            "searchQuery_",
          };
          java.lang.String info =
              "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1009\u0000" +
              "\u0002\u1009\u0001\u0003\u1007\u0002\u0004\u1008\u0003\u0005\u1008\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.CourseLookupRequest> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.CourseLookupRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.CourseLookupRequest>(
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


  private static final com.pelsatro.golfpad.proto.CourseLookupRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CourseLookupRequest();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CourseLookupRequest.class, DEFAULT_INSTANCE);
  }

  public static com.pelsatro.golfpad.proto.CourseLookupRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CourseLookupRequest> PARSER;

  public static com.google.protobuf.Parser<CourseLookupRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
