package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code com.pelsatro.golfpad.proto.CourseDownloadReply}
 */
public final class CourseDownloadReply extends
    com.google.protobuf.GeneratedMessageLite<
        CourseDownloadReply, CourseDownloadReply.Builder> implements
    // @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.CourseDownloadReply)
    CourseDownloadReplyOrBuilder {
  private CourseDownloadReply() {
  }
  private int bitField0_;
  public static final int COURSE_FIELD_NUMBER = 1;
  private com.pelsatro.golfpad.proto.CourseList course_;
  /**
   * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
   */
  @java.lang.Override
  public boolean hasCourse() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.CourseList getCourse() {
    return course_ == null ? com.pelsatro.golfpad.proto.CourseList.getDefaultInstance() : course_;
  }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
   */
  private void setCourse(com.pelsatro.golfpad.proto.CourseList value) {
    value.getClass();
  course_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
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
  /**
   * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
   */
  private void clearCourse() {  course_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int SHOW_EVENT_SUGGESTION_FIELD_NUMBER = 2;
  private boolean showEventSuggestion_;
  /**
   * <code>optional bool show_event_suggestion = 2;</code>
   */
  @java.lang.Override
  public boolean hasShowEventSuggestion() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional bool show_event_suggestion = 2;</code>
   */
  @java.lang.Override
  public boolean getShowEventSuggestion() {
    return showEventSuggestion_;
  }
  /**
   * <code>optional bool show_event_suggestion = 2;</code>
   */
  private void setShowEventSuggestion(boolean value) {
    bitField0_ |= 0x00000002;
    showEventSuggestion_ = value;
  }
  /**
   * <code>optional bool show_event_suggestion = 2;</code>
   */
  private void clearShowEventSuggestion() {
    bitField0_ = (bitField0_ & ~0x00000002);
    showEventSuggestion_ = false;
  }

  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.CourseDownloadReply.Builder newBuilder() {
    return (com.pelsatro.golfpad.proto.CourseDownloadReply.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static com.pelsatro.golfpad.proto.CourseDownloadReply.Builder newBuilder(com.pelsatro.golfpad.proto.CourseDownloadReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.pelsatro.golfpad.proto.CourseDownloadReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          com.pelsatro.golfpad.proto.CourseDownloadReply, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.CourseDownloadReply)
      com.pelsatro.golfpad.proto.CourseDownloadReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.CourseDownloadReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
     */
    @java.lang.Override
    public boolean hasCourse() {
      return instance.hasCourse();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.CourseList getCourse() {
      return instance.getCourse();
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
     */
    public Builder setCourse(com.pelsatro.golfpad.proto.CourseList value) {
      copyOnWrite();
      instance.setCourse(value);
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
     */
    public Builder setCourse(
        com.pelsatro.golfpad.proto.CourseList.Builder builderForValue) {
      copyOnWrite();
      instance.setCourse(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
     */
    public Builder mergeCourse(com.pelsatro.golfpad.proto.CourseList value) {
      copyOnWrite();
      instance.mergeCourse(value);
      return this;
    }
    /**
     * <code>optional .com.pelsatro.golfpad.proto.CourseList course = 1;</code>
     */
    public Builder clearCourse() {  copyOnWrite();
      instance.clearCourse();
      return this;
    }

    /**
     * <code>optional bool show_event_suggestion = 2;</code>
     */
    @java.lang.Override
    public boolean hasShowEventSuggestion() {
      return instance.hasShowEventSuggestion();
    }
    /**
     * <code>optional bool show_event_suggestion = 2;</code>
     */
    @java.lang.Override
    public boolean getShowEventSuggestion() {
      return instance.getShowEventSuggestion();
    }
    /**
     * <code>optional bool show_event_suggestion = 2;</code>
     */
    public Builder setShowEventSuggestion(boolean value) {
      copyOnWrite();
      instance.setShowEventSuggestion(value);
      return this;
    }
    /**
     * <code>optional bool show_event_suggestion = 2;</code>
     */
    public Builder clearShowEventSuggestion() {
      copyOnWrite();
      instance.clearShowEventSuggestion();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.CourseDownloadReply)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.CourseDownloadReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "course_",
            "showEventSuggestion_",
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1007\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.CourseDownloadReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.CourseDownloadReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.CourseDownloadReply>(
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


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.CourseDownloadReply)
  private static final com.pelsatro.golfpad.proto.CourseDownloadReply DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CourseDownloadReply();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CourseDownloadReply.class, DEFAULT_INSTANCE);
  }

  public static com.pelsatro.golfpad.proto.CourseDownloadReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CourseDownloadReply> PARSER;

  public static com.google.protobuf.Parser<CourseDownloadReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
