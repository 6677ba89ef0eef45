package com.pelsatro.golfpad.proto;

public interface RevisionListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.RoundRevision> 
      getRoundRevisionList();
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  com.pelsatro.golfpad.proto.RoundRevision getRoundRevision(int index);
  /**
   * <code>repeated .RoundRevision round_revision = 1;</code>
   */
  int getRoundRevisionCount();
}
