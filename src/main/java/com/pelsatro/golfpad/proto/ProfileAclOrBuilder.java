package com.pelsatro.golfpad.proto;

public interface ProfileAclOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional bool hidden = 1;</code>
   * @return Whether the hidden field is set.
   */
  boolean hasHidden();
  /**
   * <code>optional bool hidden = 1;</code>
   * @return The hidden.
   */
  boolean getHidden();
}
