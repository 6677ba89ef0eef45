package com.pelsatro.golfpad.proto;

public interface EmailShareRequestOrBuilder extends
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
   * <code>optional .SharingConfig config = 2;</code>
   * @return Whether the config field is set.
   */
  boolean hasConfig();
  /**
   * <code>optional .SharingConfig config = 2;</code>
   * @return The config.
   */
  com.pelsatro.golfpad.proto.SharingConfig getConfig();

  /**
   * <code>optional .Round round = 4;</code>
   * @return Whether the round field is set.
   */
  boolean hasRound();
  /**
   * <code>optional .Round round = 4;</code>
   * @return The round.
   */
  com.pelsatro.golfpad.proto.Round getRound();
}
