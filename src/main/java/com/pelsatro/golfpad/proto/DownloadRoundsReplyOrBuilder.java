package com.pelsatro.golfpad.proto;

public interface DownloadRoundsReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .RoundList round_list = 1;</code>
   * @return Whether the roundList field is set.
   */
  boolean hasRoundList();
  /**
   * <code>optional .RoundList round_list = 1;</code>
   * @return The roundList.
   */
  com.pelsatro.golfpad.proto.RoundList getRoundList();
}
