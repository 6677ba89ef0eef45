package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by message and Builder; an unset answer reads as the default instance.
 */
public interface PlaceAddressResponseOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the geocoderAnswer field is set.
     */
    boolean hasGeocoderAnswer();

    /**
     * @return The geocoderAnswer.
     */
    GeoCoderAnswer getGeocoderAnswer();
}
