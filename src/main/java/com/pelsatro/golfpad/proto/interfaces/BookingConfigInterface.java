/*
 * Wraps a repeated list of booking metros, read whole, by index or by count; the wildcard list
 * type lets callers read entries but not add them.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.BookingConfig;

import java.util.List;

public interface BookingConfigInterface {

    List<? extends BookingMetroInterface> getMetroList();

    BookingMetroInterface getMetro(int index);

    int getMetroCount();

    BookingConfig toJavaObject();
}
