/*
 * Wraps a repeated list of events, readable whole, by index or by count, and convertible to an
 * EventList.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.EventList;

import java.util.List;

public interface EventListInterface {

    List<? extends EventInterface> getEventList();

    EventInterface getEvent(int index);

    int getEventCount();

    EventList toJavaObject();
}
