/*
 * Response holding one token string with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.FirebaseTokenResponse;

public interface FirebaseTokenResponseInterface {

    String getToken();

    boolean hasToken();

    FirebaseTokenResponse toJavaObject();
}
