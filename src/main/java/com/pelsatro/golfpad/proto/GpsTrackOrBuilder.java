package com.pelsatro.golfpad.proto;

/**
 * Read side shared by GpsTrack and its Builder; getEvent throws for an index outside
 * 0..getEventCount()-1.
 */
public interface GpsTrackOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.GpsTrack)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  java.util.List<GpsEvent> 
      getEventList();
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  GpsEvent getEvent(int index);
  /**
   * <code>repeated .pelsatro.golfpad.GpsEvent event = 1;</code>
   */
  int getEventCount();
}
