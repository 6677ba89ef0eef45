package com.pelsatro.golfpad.proto;

public final class CourseLookupReply extends
    com.google.protobuf.GeneratedMessageLite<
        CourseLookupReply, CourseLookupReply.Builder> implements
    CourseLookupReplyOrBuilder {
  private CourseLookupReply() {
  }
  private int bitField0_;
  public static final int COURSE_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.CourseList course_;
  @java.lang.Override
  public boolean hasCourse() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.CourseList getCourse() {
    return course_ == null ? com.pelsatro.golfpad.proto.CourseList.getDefaultInstance() : course_;
  }
  private void setCourse(com.pelsatro.golfpad.proto.CourseList value) {
    value.getClass();
    course_ = value;
    bitField0_ |= 0x00000001;
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeCourse(com.pelsatro.golfpad.proto.CourseList value) {
    value.getClass();
    if (course_ != null &&
        course_ != com.pelsatro.golfpad.proto.CourseList.getDefaultInstance()) {
      course_ =
        com.pelsatro.golfpad.proto.CourseList.newBuilder(course_).mergeFrom(value).buildPartial();
    } else {
      course_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearCourse() {  course_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int GEOCODER_ANSWER_FIELD_NUMBER = 2;
  private com.pelsatro.golfpad.proto.GeoCoderAnswer geocoderAnswer_;
  @java.lang.Override
  public boolean hasGeocoderAnswer() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.GeoCoderAnswer getGeocoderAnswer() {
    return geocoderAnswer_ == null ? com.pelsatro.golfpad.proto.GeoCoderAnswer.getDefaultInstance() : geocoderAnswer_;
  }
  private void setGeocoderAnswer(com.pelsatro.golfpad.proto.GeoCoderAnswer value) {
    value.getClass();
    geocoderAnswer_ = value;
    bitField0_ |= 0x00000002;
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeGeocoderAnswer(com.pelsatro.golfpad.proto.GeoCoderAnswer value) {
    value.getClass();
    if (geocoderAnswer_ != null &&
        geocoderAnswer_ != com.pelsatro.golfpad.proto.GeoCoderAnswer.getDefaultInstance()) {
      geocoderAnswer_ =
        com.pelsatro.golfpad.proto.GeoCoderAnswer.newBuilder(geocoderAnswer_).mergeFrom(value).buildPartial();
    } else {
      geocoderAnswer_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  private void clearGeocoderAnswer() {  geocoderAnswer_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseLookupReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.CourseLookupReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.CourseLookupReply, Builder> implements
      com.pelsatro.golfpad.proto.CourseLookupReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.CourseLookupReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasCourse() {
      return instance.hasCourse();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.CourseList getCourse() {
      return instance.getCourse();
    }
    public Builder setCourse(com.pelsatro.golfpad.proto.CourseList value) {
      copyOnWrite();
      instance.setCourse(value);
      return this;
    }
    public Builder setCourse(
        com.pelsatro.golfpad.proto.CourseList.Builder builderForValue) {
      copyOnWrite();
      instance.setCourse(builderForValue.build());
      return this;
    }
    public Builder mergeCourse(com.pelsatro.golfpad.proto.CourseList value) {
      copyOnWrite();
      instance.mergeCourse(value);
      return this;
    }
    public Builder clearCourse() {      copyOnWrite();
      instance.clearCourse();
      return this;
    }

    @java.lang.Override
    public boolean hasGeocoderAnswer() {
      return instance.hasGeocoderAnswer();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.GeoCoderAnswer getGeocoderAnswer() {
      return instance.getGeocoderAnswer();
    }
    public Builder setGeocoderAnswer(com.pelsatro.golfpad.proto.GeoCoderAnswer value) {
      copyOnWrite();
      instance.setGeocoderAnswer(value);
      return this;
    }
    public Builder setGeocoderAnswer(
        com.pelsatro.golfpad.proto.GeoCoderAnswer.Builder builderForValue) {
      copyOnWrite();
      instance.setGeocoderAnswer(builderForValue.build());
      return this;
    }
    public Builder mergeGeocoderAnswer(com.pelsatro.golfpad.proto.GeoCoderAnswer value) {
      copyOnWrite();
      instance.mergeGeocoderAnswer(value);
      return this;
    }
    public Builder clearGeocoderAnswer() {      copyOnWrite();
      instance.clearGeocoderAnswer();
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
        return new com.pelsatro.golfpad.proto.CourseLookupReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "course_",
            "geocoderAnswer_",
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000" +
              "\u0002\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.CourseLookupReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.CourseLookupReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.CourseLookupReply>(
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


  private static final com.pelsatro.golfpad.proto.CourseLookupReply DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CourseLookupReply();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CourseLookupReply.class, DEFAULT_INSTANCE);
  }

  public static com.pelsatro.golfpad.proto.CourseLookupReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CourseLookupReply> PARSER;

  public static com.google.protobuf.Parser<CourseLookupReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
