package com.pelsatro.golfpad.proto;

public interface BookingConfigOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.BookingMetro> 
      getMetroList();
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  com.pelsatro.golfpad.proto.BookingMetro getMetro(int index);
  /**
   * <code>repeated .BookingMetro metro = 1;</code>
   */
  int getMetroCount();
}
