package com.pelsatro.golfpad.proto;

public interface ListEventsResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .Event event = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.Event> 
      getEventList();
  /**
   * <code>repeated .Event event = 1;</code>
   */
  com.pelsatro.golfpad.proto.Event getEvent(int index);
  /**
   * <code>repeated .Event event = 1;</code>
   */
  int getEventCount();
}
