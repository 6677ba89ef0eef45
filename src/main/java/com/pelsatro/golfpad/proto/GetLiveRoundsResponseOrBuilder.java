package com.pelsatro.golfpad.proto;

/**
 * Read view shared by the response and its builder. The builder returns the patches list
 * unmodifiable, so change it through builder methods.
 */
public interface GetLiveRoundsResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> 
      getPatchesList();
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound getPatches(int index);
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  int getPatchesCount();
}
