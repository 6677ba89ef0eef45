package com.pelsatro.golfpad.proto;

public interface SimpleTextRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .RequestContext context = 1;</code>
   * @return Whether the context field is set.
   */
  boolean hasContext();
  /**
   * <code>optional .RequestContext context = 1;</code>
   * @return The context.
   */
  com.pelsatro.golfpad.proto.RequestContext getContext();

  /**
   * <code>repeated string input = 2;</code>
   * @return A list containing the input.
   */
  java.util.List<String>
      getInputList();
  /**
   * <code>repeated string input = 2;</code>
   * @return The count of input.
   */
  int getInputCount();
  /**
   * <code>repeated string input = 2;</code>
   * @param index The index of the element to return.
   * @return The input at the given index.
   */
  String getInput(int index);
  /**
   * <code>repeated string input = 2;</code>
   * @param index The index of the element to return.
   * @return The input at the given index.
   */
  com.google.protobuf.ByteString
      getInputBytes(int index);
}
