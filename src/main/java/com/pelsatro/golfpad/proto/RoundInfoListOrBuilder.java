package com.pelsatro.golfpad.proto;

public interface RoundInfoListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.RoundInfo> 
      getRoundList();
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  com.pelsatro.golfpad.proto.RoundInfo getRound(int index);
  /**
   * <code>repeated .RoundInfo round = 1;</code>
   */
  int getRoundCount();
}
