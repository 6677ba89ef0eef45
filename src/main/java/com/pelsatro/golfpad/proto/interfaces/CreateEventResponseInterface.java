/*
 * Response to event creation, wrapping one event with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.CreateEventResponse;

public interface CreateEventResponseInterface {

    EventInterface getEvent();

    boolean hasEvent();

    CreateEventResponse toJavaObject();
}
