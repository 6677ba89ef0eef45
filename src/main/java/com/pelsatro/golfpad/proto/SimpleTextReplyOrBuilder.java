package com.pelsatro.golfpad.proto;

public interface SimpleTextReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated string output_text = 1;</code>
   * @return A list containing the outputText.
   */
  java.util.List<String>
      getOutputTextList();
  /**
   * <code>repeated string output_text = 1;</code>
   * @return The count of outputText.
   */
  int getOutputTextCount();
  /**
   * <code>repeated string output_text = 1;</code>
   * @param index The index of the element to return.
   * @return The outputText at the given index.
   */
  String getOutputText(int index);
  /**
   * <code>repeated string output_text = 1;</code>
   * @param index The index of the element to return.
   * @return The outputText at the given index.
   */
  com.google.protobuf.ByteString
      getOutputTextBytes(int index);
}
