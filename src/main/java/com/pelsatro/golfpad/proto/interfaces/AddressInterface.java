/*
 * Getter-only view of an address: each of its seven fields has a getter paired with a has method,
 * and toJavaObject returns it as an Address.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Address;

public interface AddressInterface {

    String getStreetAddress();

    boolean hasStreetAddress();

    String getCity();

    boolean hasCity();

    String getState();

    boolean hasState();

    String getPostalCode();

    boolean hasPostalCode();

    String getCountry();

    boolean hasCountry();

    String getWebsite();

    boolean hasWebsite();

    String getPhone();

    boolean hasPhone();

    Address toJavaObject();
}
