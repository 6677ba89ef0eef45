/*
 * Request for one event, identified by an event id with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.GetEventRequest;

public interface GetEventRequestInterface {

    String getEventId();

    boolean hasEventId();

    GetEventRequest toJavaObject();
}
