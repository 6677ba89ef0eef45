package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message DataExportReply
 */
public final class DataExportReply extends
    GeneratedMessageLite<
        DataExportReply, DataExportReply.Builder> implements
    // @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.DataExportReply)
    DataExportReplyOrBuilder {
  private DataExportReply() {
    errorText_ = "";
  }
  private int bitField0_;
  public static final int ERROR_TEXT_FIELD_NUMBER = 1;
  private String errorText_;
  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   */
  @Override
  public boolean hasErrorText() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   */
  @Override
  public String getErrorText() {
    return errorText_;
  }
  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   */
  @Override
  public ByteString
      getErrorTextBytes() {
    return ByteString.copyFromUtf8(errorText_);
  }
  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   */
  private void setErrorText(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    errorText_ = value;
  }
  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   */
  private void clearErrorText() {
    bitField0_ = (bitField0_ & ~0x00000001);
    errorText_ = getDefaultInstance().getErrorText();
  }
  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   */
  private void setErrorTextBytes(
      ByteString value) {
    errorText_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static DataExportReply parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DataExportReply parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DataExportReply parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DataExportReply parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DataExportReply parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DataExportReply parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DataExportReply parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DataExportReply parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DataExportReply parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DataExportReply parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DataExportReply parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DataExportReply parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DataExportReply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Message DataExportReply
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DataExportReply, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.DataExportReply)
      DataExportReplyOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.DataExportReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Nonblank when there's an error.
     * </pre>
     *
     * <code>optional string error_text = 1;</code>
     */
    @Override
    public boolean hasErrorText() {
      return instance.hasErrorText();
    }
    /**
     * <pre>
     * Nonblank when there's an error.
     * </pre>
     *
     * <code>optional string error_text = 1;</code>
     */
    @Override
    public String getErrorText() {
      return instance.getErrorText();
    }
    /**
     * <pre>
     * Nonblank when there's an error.
     * </pre>
     *
     * <code>optional string error_text = 1;</code>
     */
    @Override
    public ByteString
        getErrorTextBytes() {
      return instance.getErrorTextBytes();
    }
    /**
     * <pre>
     * Nonblank when there's an error.
     * </pre>
     *
     * <code>optional string error_text = 1;</code>
     */
    public Builder setErrorText(
        String value) {
      copyOnWrite();
      instance.setErrorText(value);
      return this;
    }
    /**
     * <pre>
     * Nonblank when there's an error.
     * </pre>
     *
     * <code>optional string error_text = 1;</code>
     */
    public Builder clearErrorText() {
      copyOnWrite();
      instance.clearErrorText();
      return this;
    }
    /**
     * <pre>
     * Nonblank when there's an error.
     * </pre>
     *
     * <code>optional string error_text = 1;</code>
     */
    public Builder setErrorTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setErrorTextBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.DataExportReply)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DataExportReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "errorText_",
          };
          String info =
              "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<DataExportReply> parser = PARSER;
        if (parser == null) {
          synchronized (DataExportReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DataExportReply>(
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


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.DataExportReply)
  private static final DataExportReply DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new DataExportReply();
    GeneratedMessageLite.registerDefaultInstance(
      DataExportReply.class, DEFAULT_INSTANCE);
  }

  public static DataExportReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DataExportReply> PARSER;

  public static Parser<DataExportReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
