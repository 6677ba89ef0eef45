package com.pelsatro.golfpad.proto;

public interface UserPromptRequestOrBuilder extends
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
   * <code>optional int64 last_prompt_ms = 2;</code>
   * @return Whether the lastPromptMs field is set.
   */
  boolean hasLastPromptMs();
  /**
   * <code>optional int64 last_prompt_ms = 2;</code>
   * @return The lastPromptMs.
   */
  long getLastPromptMs();

  /**
   * <code>optional string last_prompt_type = 3;</code>
   * @return Whether the lastPromptType field is set.
   */
  boolean hasLastPromptType();
  /**
   * <code>optional string last_prompt_type = 3;</code>
   * @return The lastPromptType.
   */
  String getLastPromptType();
  /**
   * <code>optional string last_prompt_type = 3;</code>
   * @return The bytes for lastPromptType.
   */
  com.google.protobuf.ByteString
      getLastPromptTypeBytes();

  /**
   * <code>optional bool last_prompt_accepted = 4;</code>
   * @return Whether the lastPromptAccepted field is set.
   */
  boolean hasLastPromptAccepted();
  /**
   * <code>optional bool last_prompt_accepted = 4;</code>
   * @return The lastPromptAccepted.
   */
  boolean getLastPromptAccepted();
}
