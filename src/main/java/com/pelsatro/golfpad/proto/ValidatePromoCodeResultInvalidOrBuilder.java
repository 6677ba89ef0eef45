package com.pelsatro.golfpad.proto;

import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

/**
 * Declares no fields, so an instance carries meaning by its type alone.
 */
public interface ValidatePromoCodeResultInvalidOrBuilder extends u1_2 {
    @Override
    t1_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
