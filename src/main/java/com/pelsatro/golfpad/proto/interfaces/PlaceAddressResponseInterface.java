/*
 * Read-only view of a place-address response holding one geocoder answer, which hasGeocoderAnswer
 * reports as set.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.PlaceAddressResponse;

public interface PlaceAddressResponseInterface {
  // Answer returned from the geocoder
  public boolean hasGeocoderAnswer();
  public GeoCoderAnswerInterface getGeocoderAnswer();

  PlaceAddressResponse toJavaObject();
}
