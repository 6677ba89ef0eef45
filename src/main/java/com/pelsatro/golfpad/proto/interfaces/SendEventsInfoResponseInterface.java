/*
 * Declares only toJavaObject, converting to the concrete SendEventsInfoResponse; it exposes no
 * readable fields.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.SendEventsInfoResponse;

public interface SendEventsInfoResponseInterface {
	SendEventsInfoResponse toJavaObject();
}
