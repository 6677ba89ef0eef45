package com.pelsatro.golfpad.proto;

public interface SuperTrackOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.TrackRecord> 
      getTrackList();
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  com.pelsatro.golfpad.proto.TrackRecord getTrack(int index);
  /**
   * <code>repeated .TrackRecord track = 1;</code>
   */
  int getTrackCount();
}
