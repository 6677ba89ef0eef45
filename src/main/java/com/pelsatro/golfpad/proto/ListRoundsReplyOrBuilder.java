package com.pelsatro.golfpad.proto;

public interface ListRoundsReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .RevisionList list = 1;</code>
   * @return Whether the list field is set.
   */
  boolean hasList();
  /**
   * <code>optional .RevisionList list = 1;</code>
   * @return The list.
   */
  com.pelsatro.golfpad.proto.RevisionList getList();
}
