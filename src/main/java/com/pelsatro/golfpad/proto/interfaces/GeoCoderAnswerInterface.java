/*
 * Geocoder answer as a repeated list of place addresses, readable whole, by index or by count,
 * convertible to a GeoCoderAnswer.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.GeoCoderAnswer;

import java.util.List;

public interface GeoCoderAnswerInterface {

    List<? extends PlaceAddressInterface> getPlaceAddressesList();

    PlaceAddressInterface getPlaceAddresses(int index);

    int getPlaceAddressesCount();

    GeoCoderAnswer toJavaObject();
}
