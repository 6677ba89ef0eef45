package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by DataExportReply and its Builder. getErrorText never returns null, and an unset field
 * reads as the default text, so use hasErrorText to tell absent from set. The bytes form is UTF-8.
 */
public interface DataExportReplyOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.DataExportReply)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   * @return Whether the ErrorText field is set.
   */
  boolean hasErrorText();
  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   * @return The errorText.
   */
  String getErrorText();
  /**
   * <pre>
   * Nonblank when there's an error.
   * </pre>
   *
   * <code>optional string error_text = 1;</code>
   * @return The bytes for errorText.
   */
  ByteString
      getErrorTextBytes();
}
