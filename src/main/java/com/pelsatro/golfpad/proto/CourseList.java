package com.pelsatro.golfpad.proto;

public final class CourseList extends
    com.google.protobuf.GeneratedMessageLite<
        CourseList, CourseList.Builder> implements
    CourseListOrBuilder {
  private CourseList() {
    course_ = emptyProtobufList();
  }
  public static final int COURSE_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<Course> course_;
  @Override
  public java.util.List<Course> getCourseList() {
    return course_;
  }
  public java.util.List<? extends CourseOrBuilder>
      getCourseOrBuilderList() {
    return course_;
  }
  @Override
  public int getCourseCount() {
    return course_.size();
  }
  @Override
  public Course getCourse(int index) {
    return course_.get(index);
  }
  public CourseOrBuilder getCourseOrBuilder(
      int index) {
    return course_.get(index);
  }
  // Replaces a shared immutable list with a private mutable copy before writing.
  private void ensureCourseIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Course> tmp = course_;
    if (!tmp.isModifiable()) {
      course_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setCourse(
      int index, Course value) {
    value.getClass();
  ensureCourseIsMutable();
    course_.set(index, value);
  }
  private void addCourse(Course value) {
    value.getClass();
  ensureCourseIsMutable();
    course_.add(value);
  }
  private void addCourse(
      int index, Course value) {
    value.getClass();
  ensureCourseIsMutable();
    course_.add(index, value);
  }
  private void addAllCourse(
      java.lang.Iterable<? extends Course> values) {
    ensureCourseIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, course_);
  }
  private void clearCourse() {
    course_ = emptyProtobufList();
  }
  private void removeCourse(int index) {
    ensureCourseIsMutable();
    course_.remove(index);
  }

  public static CourseList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CourseList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CourseList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CourseList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CourseList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CourseList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CourseList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CourseList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CourseList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CourseList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CourseList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CourseList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CourseList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CourseList, Builder> implements
      CourseListOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.CourseList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public java.util.List<Course> getCourseList() {
      return java.util.Collections.unmodifiableList(
          instance.getCourseList());
    }
    @Override
    public int getCourseCount() {
      return instance.getCourseCount();
    }
    @Override
    public Course getCourse(int index) {
      return instance.getCourse(index);
    }
    public Builder setCourse(
        int index, Course value) {
      copyOnWrite();
      instance.setCourse(index, value);
      return this;
    }
    public Builder setCourse(
        int index, Course.Builder builderForValue) {
      copyOnWrite();
      instance.setCourse(index,
          builderForValue.build());
      return this;
    }
    public Builder addCourse(Course value) {
      copyOnWrite();
      instance.addCourse(value);
      return this;
    }
    public Builder addCourse(
        int index, Course value) {
      copyOnWrite();
      instance.addCourse(index, value);
      return this;
    }
    public Builder addCourse(
        Course.Builder builderForValue) {
      copyOnWrite();
      instance.addCourse(builderForValue.build());
      return this;
    }
    public Builder addCourse(
        int index, Course.Builder builderForValue) {
      copyOnWrite();
      instance.addCourse(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllCourse(
        java.lang.Iterable<? extends Course> values) {
      copyOnWrite();
      instance.addAllCourse(values);
      return this;
    }
    public Builder clearCourse() {
      copyOnWrite();
      instance.clearCourse();
      return this;
    }
    public Builder removeCourse(int index) {
      copyOnWrite();
      instance.removeCourse(index);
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
        return new CourseList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and encoded field layout read by the protobuf-lite runtime.
          Object[] objects = new Object[] {
            "course_",
            Course.class,
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CourseList> parser = PARSER;
        if (parser == null) {
          synchronized (CourseList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CourseList>(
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


  private static final CourseList DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new CourseList();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CourseList.class, DEFAULT_INSTANCE);
  }

  public static CourseList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CourseList> PARSER;

  public static com.google.protobuf.Parser<CourseList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
