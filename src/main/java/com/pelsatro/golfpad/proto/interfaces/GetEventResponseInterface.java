/*
 * Response carrying one event with a has method, convertible to a GetEventResponse.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.GetEventResponse;

public interface GetEventResponseInterface {

    EventInterface getEvent();

    boolean hasEvent();

    GetEventResponse toJavaObject();
}
