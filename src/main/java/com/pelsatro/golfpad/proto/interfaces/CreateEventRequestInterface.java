/*
 * Request to create an event, wrapping one event with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.CreateEventRequest;

public interface CreateEventRequestInterface {

    EventInterface getEvent();

    boolean hasEvent();

    CreateEventRequest toJavaObject();
}
