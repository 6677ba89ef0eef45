package com.pelsatro.golfpad.proto;

import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

public interface AssignPartnerCodeReplyOrBuilder extends u1_2 {
    @Override
    t1_2 getDefaultInstanceForType();

    /**
     * Error and success share one slot; each getter returns a default instance unless set.
     */
    AssignPartnerCodeResultError getError();

    AssignPartnerCodeReply.ResultCase getResultCase();

    AssignPartnerCodeResultAssigned getSuccess();

    boolean hasError();

    boolean hasSuccess();

    @Override
    boolean isInitialized();
}
