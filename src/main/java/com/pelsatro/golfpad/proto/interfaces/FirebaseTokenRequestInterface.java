/*
 * Request for a Firebase token: a request context and an install id, each with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.FirebaseTokenRequest;

public interface FirebaseTokenRequestInterface {

    RequestContextInterface getContext();

    boolean hasContext();

    String getInstallId();

    boolean hasInstallId();

    FirebaseTokenRequest toJavaObject();
}
