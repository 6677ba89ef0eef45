package com.pelsatro.golfpad.proto;

import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

/**
 * Declares no field getters, because the error message defines no fields.
 */
public interface AssignPartnerCodeResultErrorOrBuilder extends
        u1_2 {
    @Override
    t1_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
