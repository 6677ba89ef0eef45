package com.pelsatro.golfpad.proto;

import com.google.protobuf.m_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

public interface GetAppleStoreOfferSignatureReplyOrBuilder extends u1_2 {
    @Override
    t1_2 getDefaultInstanceForType();

    String getKeyId();

    m_2 getKeyIdBytes();

    String getNonce();

    m_2 getNonceBytes();

    String getSignature();

    m_2 getSignatureBytes();

    long getTimestamp();

    /**
     * Presence checks; an unset field still reads as empty or zero, so test these rather than the
     * getter.
     */
    boolean hasKeyId();

    boolean hasNonce();

    boolean hasSignature();

    boolean hasTimestamp();

    @Override
    boolean isInitialized();
}
