package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ListEventsRequest extends GeneratedMessageLite<ListEventsRequest, ListEventsRequest.Builder> implements ListEventsRequestOrBuilder {
  private ListEventsRequest() {
  }
  private int bitField0_;
  public static final int COURSE_ID_FIELD_NUMBER = 1;
  private String courseId_ = "";
  /**
   * <code>optional string course_id = 1;</code>
   */
  public boolean hasCourseId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string course_id = 1;</code>
   */
  public String getCourseId() {
    return courseId_;
  }
  /**
   * <code>optional string course_id = 1;</code>
   */
  public com.google.protobuf.ByteString
      getCourseIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(courseId_);
  }
  /**
   * <code>optional string course_id = 1;</code>
   */
  private void setCourseId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    courseId_ = value;
  }
  /**
   * <code>optional string course_id = 1;</code>
   */
  private void clearCourseId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    courseId_ = getDefaultInstance().getCourseId();
  }
  /**
   * <code>optional string course_id = 1;</code>
   */
  private void setCourseIdBytes(
      com.google.protobuf.ByteString value) {
    courseId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static ListEventsRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListEventsRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListEventsRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListEventsRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListEventsRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListEventsRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListEventsRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ListEventsRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListEventsRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ListEventsRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListEventsRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ListEventsRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ListEventsRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  /**
   * Builder for {@code ListEventsRequest} messages.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ListEventsRequest, Builder> implements
      ListEventsRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ListEventsRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string course_id = 1;</code>
     */
    public boolean hasCourseId() {
      return instance.hasCourseId();
    }
    /**
     * <code>optional string course_id = 1;</code>
     */
    public String getCourseId() {
      return instance.getCourseId();
    }
    /**
     * <code>optional string course_id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getCourseIdBytes() {
      return instance.getCourseIdBytes();
    }
    /**
     * <code>optional string course_id = 1;</code>
     */
    public Builder setCourseId(
        String value) {
      copyOnWrite();
      instance.setCourseId(value);
      return this;
    }
    /**
     * <code>optional string course_id = 1;</code>
     */
    public Builder clearCourseId() {
      copyOnWrite();
      instance.clearCourseId();
      return this;
    }
    /**
     * <code>optional string course_id = 1;</code>
     */
    public Builder setCourseIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCourseIdBytes(value);
      return this;
    }

  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ListEventsRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "courseId_",
          };
          String info =
              "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ListEventsRequest> parser = PARSER;
        if (parser == null) {
          synchronized (ListEventsRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ListEventsRequest>(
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


  private static final ListEventsRequest DEFAULT_INSTANCE;
  static {
    ListEventsRequest defaultInstance = new ListEventsRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ListEventsRequest.class, defaultInstance);
  }

  public static ListEventsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ListEventsRequest> PARSER;

  public static com.google.protobuf.Parser<ListEventsRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
