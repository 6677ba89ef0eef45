/*
 * Getter-only view of one booking metro: a center position, an int radius, a name, a mobile URL
 * and promo text, each paired with a has method; toJavaObject yields a BookingMetro.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.BookingMetro;

public interface BookingMetroInterface {

    PositionInterface getCenter();

    boolean hasCenter();

    int getRadiusM();

    boolean hasRadiusM();

    String getName();

    boolean hasName();

    String getMobileUrl();

    boolean hasMobileUrl();

    String getPromoText();

    boolean hasPromoText();

    BookingMetro toJavaObject();
}
