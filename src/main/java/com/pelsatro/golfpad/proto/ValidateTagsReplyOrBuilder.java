package com.pelsatro.golfpad.proto;

public interface ValidateTagsReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated bool legit = 1;</code>
   * @return A list containing the legit.
   */
  java.util.List<java.lang.Boolean> getLegitList();
  /**
   * <code>repeated bool legit = 1;</code>
   * @return The count of legit.
   */
  int getLegitCount();
  /**
   * <code>repeated bool legit = 1;</code>
   * @param index The index of the element to return.
   * @return The legit at the given index.
   */
  boolean getLegit(int index);
}
