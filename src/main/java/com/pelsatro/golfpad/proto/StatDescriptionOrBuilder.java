package com.pelsatro.golfpad.proto;

public interface StatDescriptionOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string stat_name = 1;</code>
   * @return Whether the statName field is set.
   */
  boolean hasStatName();
  /**
   * <code>optional string stat_name = 1;</code>
   * @return The statName.
   */
  String getStatName();
  /**
   * <code>optional string stat_name = 1;</code>
   * @return The bytes for statName.
   */
  com.google.protobuf.ByteString
      getStatNameBytes();

  /**
   * <code>optional .Club club = 2;</code>
   * @return Whether the club field is set.
   */
  boolean hasClub();
  /**
   * <code>optional .Club club = 2;</code>
   * @return The club.
   */
  com.pelsatro.golfpad.proto.Club getClub();
}
