/*
 * One GPS event: a long timestamp, an EventType, a position and an int accuracy, each with a has
 * method; toJavaObject yields a GpsEvent.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.GpsEvent;

public interface GpsEventInterface {

    long getTimestampMs();

    boolean hasTimestampMs();

    GpsEvent.EventType getType();

    boolean hasType();

    PositionInterface getPos();

    boolean hasPos();

    int getAccuracyM();

    boolean hasAccuracyM();

    GpsEvent toJavaObject();
}
