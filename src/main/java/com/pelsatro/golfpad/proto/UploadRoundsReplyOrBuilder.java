package com.pelsatro.golfpad.proto;

public interface UploadRoundsReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .RevisionList result_list = 1;</code>
   * @return Whether the resultList field is set.
   */
  boolean hasResultList();
  /**
   * <code>optional .RevisionList result_list = 1;</code>
   * @return The resultList.
   */
  com.pelsatro.golfpad.proto.RevisionList getResultList();
}
