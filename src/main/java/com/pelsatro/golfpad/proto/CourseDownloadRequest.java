package com.pelsatro.golfpad.proto;

public final class CourseDownloadRequest extends
    com.google.protobuf.GeneratedMessageLite<
        CourseDownloadRequest, CourseDownloadRequest.Builder> implements
    CourseDownloadRequestOrBuilder {
  private CourseDownloadRequest() {
    courseId_ = emptyProtobufList();
    facilityId_ = "";
    installId_ = "";
  }
  private int bitField0_;
  public static final int CONTEXT_FIELD_NUMBER = 1;
  private RequestContext context_;
  @Override
  public boolean hasContext() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public RequestContext getContext() {
    return context_ == null ? RequestContext.getDefaultInstance() : context_;
  }
  private void setContext(RequestContext value) {
    value.getClass();  // enforce non-null
    context_ = value;
    bitField0_ |= 0x00000001;
    }
  private void mergeContext(RequestContext value) {
    value.getClass();  // enforce non-null
    if (context_ != null &&
        context_ != RequestContext.getDefaultInstance()) {
      context_ =
        RequestContext.newBuilder(context_).mergeFrom(value).buildPartial();
    } else {
      context_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearContext() {
    context_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int COURSE_ID_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> courseId_;
  @Override
  public java.util.List<java.lang.String>
      getCourseIdList() {
    return courseId_;
  }
  @Override
  public int getCourseIdCount() {
    return courseId_.size();
  }
  @Override
  public java.lang.String getCourseId(int index) {
    return courseId_.get(index);
  }
  @Override
  public com.google.protobuf.ByteString
      getCourseIdBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        courseId_.get(index));
  }
  // Replaces a shared immutable list with a private mutable copy before writing.
  private void ensureCourseIdIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
        courseId_;
    if (!tmp.isModifiable()) {
      courseId_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  private void setCourseId(
      int index, java.lang.String value) {
    value.getClass();
  ensureCourseIdIsMutable();
    courseId_.set(index, value);
  }
  private void addCourseId(
      java.lang.String value) {
    value.getClass();
  ensureCourseIdIsMutable();
    courseId_.add(value);
  }
  private void addAllCourseId(
      java.lang.Iterable<java.lang.String> values) {
    ensureCourseIdIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, courseId_);
  }
  private void clearCourseId() {
    courseId_ = emptyProtobufList();
  }
  private void addCourseIdBytes(
      com.google.protobuf.ByteString value) {
    ensureCourseIdIsMutable();
    courseId_.add(value.toStringUtf8());
  }

  public static final int FACILITY_ID_FIELD_NUMBER = 3;
  private java.lang.String facilityId_;
  @Override
  public boolean hasFacilityId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public java.lang.String getFacilityId() {
    return facilityId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getFacilityIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(facilityId_);
  }
  private void setFacilityId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    facilityId_ = value;
  }
  private void clearFacilityId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    facilityId_ = getDefaultInstance().getFacilityId();
  }
  private void setFacilityIdBytes(
      com.google.protobuf.ByteString value) {
    facilityId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int INSTALL_ID_FIELD_NUMBER = 4;
  private java.lang.String installId_;
  @Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public java.lang.String getInstallId() {
    return installId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  private void setInstallId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000004;
    installId_ = value;
  }
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    installId_ = getDefaultInstance().getInstallId();
  }
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static CourseDownloadRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CourseDownloadRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CourseDownloadRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CourseDownloadRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CourseDownloadRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CourseDownloadRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CourseDownloadRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CourseDownloadRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CourseDownloadRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CourseDownloadRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CourseDownloadRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CourseDownloadRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CourseDownloadRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CourseDownloadRequest, Builder> implements
      CourseDownloadRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.CourseDownloadRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasContext() {
      return instance.hasContext();
    }
    @Override
    public RequestContext getContext() {
      return instance.getContext();
    }
    public Builder setContext(RequestContext value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
      }
    public Builder setContext(
        RequestContext.Builder builderForValue) {
      copyOnWrite();
      instance.setContext(builderForValue.build());
      return this;
    }
    public Builder mergeContext(RequestContext value) {
      copyOnWrite();
      instance.mergeContext(value);
      return this;
    }
    public Builder clearContext() {
      copyOnWrite();
      instance.clearContext();
      return this;
    }

    @Override
    public java.util.List<java.lang.String>
        getCourseIdList() {
      return java.util.Collections.unmodifiableList(
          instance.getCourseIdList());
    }
    @Override
    public int getCourseIdCount() {
      return instance.getCourseIdCount();
    }
    @Override
    public java.lang.String getCourseId(int index) {
      return instance.getCourseId(index);
    }
    @Override
    public com.google.protobuf.ByteString
        getCourseIdBytes(int index) {
      return instance.getCourseIdBytes(index);
    }
    public Builder setCourseId(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setCourseId(index, value);
      return this;
    }
    public Builder addCourseId(
        java.lang.String value) {
      copyOnWrite();
      instance.addCourseId(value);
      return this;
    }
    public Builder addAllCourseId(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllCourseId(values);
      return this;
    }
    public Builder clearCourseId() {
      copyOnWrite();
      instance.clearCourseId();
      return this;
    }
    public Builder addCourseIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addCourseIdBytes(value);
      return this;
    }

    @Override
    public boolean hasFacilityId() {
      return instance.hasFacilityId();
    }
    @Override
    public java.lang.String getFacilityId() {
      return instance.getFacilityId();
    }
    @Override
    public com.google.protobuf.ByteString
        getFacilityIdBytes() {
      return instance.getFacilityIdBytes();
    }
    public Builder setFacilityId(
        java.lang.String value) {
      copyOnWrite();
      instance.setFacilityId(value);
      return this;
    }
    public Builder clearFacilityId() {
      copyOnWrite();
      instance.clearFacilityId();
      return this;
    }
    public Builder setFacilityIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFacilityIdBytes(value);
      return this;
    }

    @Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    @Override
    public java.lang.String getInstallId() {
      return instance.getInstallId();
    }
    @Override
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

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CourseDownloadRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and encoded field layout read by the protobuf-lite runtime.
          Object[] objects = new Object[] {
            "bitField0_",
            "context_",
            "courseId_",
            "facilityId_",
            "installId_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u1009\u0000\u0002"
              + "\u001a\u0003\u1008\u0001\u0004\u1008\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CourseDownloadRequest> parser = PARSER;
        if (parser == null) {
          synchronized (CourseDownloadRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CourseDownloadRequest>(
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


  private static final CourseDownloadRequest DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new CourseDownloadRequest();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CourseDownloadRequest.class, DEFAULT_INSTANCE);
  }

  public static CourseDownloadRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CourseDownloadRequest> PARSER;

  public static com.google.protobuf.Parser<CourseDownloadRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
