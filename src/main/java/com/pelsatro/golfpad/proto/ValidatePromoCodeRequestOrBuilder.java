package com.pelsatro.golfpad.proto;

import com.google.protobuf.m_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

import java.util.List;

public interface ValidatePromoCodeRequestOrBuilder extends u1_2 {
    AppStoreOffer getAvailableOffers(int i);

    int getAvailableOffersCount();

    List<AppStoreOffer> getAvailableOffersList();

    long getClientTimeMs();

    @Override
    t1_2 getDefaultInstanceForType();

    String getCode();

    m_2 getCodeBytes();

    String getInstallId();

    m_2 getInstallIdBytes();

    /**
     * A zero getClientTimeMs can mean unset or explicitly zero; only this presence check tells the
     * two apart.
     */
    boolean hasClientTimeMs();

    boolean hasCode();

    boolean hasInstallId();

    @Override
    boolean isInitialized();
}
