package com.pelsatro.golfpad.proto;

public interface EmailShareReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string error_text = 1;</code>
   * @return Whether the errorText field is set.
   */
  boolean hasErrorText();
  /**
   * <code>optional string error_text = 1;</code>
   * @return The errorText.
   */
  String getErrorText();
  /**
   * <code>optional string error_text = 1;</code>
   * @return The bytes for errorText.
   */
  com.google.protobuf.ByteString
      getErrorTextBytes();

  /**
   * <code>optional string warning_text = 2;</code>
   * @return Whether the warningText field is set.
   */
  boolean hasWarningText();
  /**
   * <code>optional string warning_text = 2;</code>
   * @return The warningText.
   */
  String getWarningText();
  /**
   * <code>optional string warning_text = 2;</code>
   * @return The bytes for warningText.
   */
  com.google.protobuf.ByteString
      getWarningTextBytes();
}
