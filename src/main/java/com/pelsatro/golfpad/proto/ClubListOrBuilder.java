package com.pelsatro.golfpad.proto;

/**
 * Read view shared by ClubList and its builder; getClub throws for an index outside zero to
 * getClubCount() minus one.
 */
public interface ClubListOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.ClubList)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.Club> 
      getClubList();
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  com.pelsatro.golfpad.proto.Club getClub(int index);
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  int getClubCount();
}
