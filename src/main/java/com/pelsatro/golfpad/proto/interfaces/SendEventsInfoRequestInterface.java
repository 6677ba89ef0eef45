/*
 * Request accessors for a single email string with its has check and a conversion to
 * SendEventsInfoRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.SendEventsInfoRequest;

public interface SendEventsInfoRequestInterface {
	String getEmail();
	boolean hasEmail();
	SendEventsInfoRequest toJavaObject();
}
