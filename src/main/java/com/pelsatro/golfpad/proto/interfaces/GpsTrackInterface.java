/*
 * A GPS track as a repeated list of GPS events, readable whole, by index or by count.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.GpsTrack;

import java.util.List;

public interface GpsTrackInterface {

    List<? extends GpsEventInterface> getEventList();

    GpsEventInterface getEvent(int index);

    int getEventCount();

    GpsTrack toJavaObject();
}
