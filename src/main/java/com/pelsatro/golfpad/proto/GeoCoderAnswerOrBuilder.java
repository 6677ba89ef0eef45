package com.pelsatro.golfpad.proto;

public interface GeoCoderAnswerOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.PlaceAddress> 
      getPlaceAddressesList();
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  com.pelsatro.golfpad.proto.PlaceAddress getPlaceAddresses(int index);
  /**
   * <code>repeated .PlaceAddress place_addresses = 1;</code>
   */
  int getPlaceAddressesCount();
}
