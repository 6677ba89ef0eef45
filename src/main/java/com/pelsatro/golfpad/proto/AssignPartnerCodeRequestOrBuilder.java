package com.pelsatro.golfpad.proto;

import com.google.protobuf.m_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

public interface AssignPartnerCodeRequestOrBuilder extends u1_2 {
    @Override
    t1_2 getDefaultInstanceForType();

    String getInstallId();

    m_2 getInstallIdBytes();

    String getPartner();

    m_2 getPartnerBytes();

    /**
     * Presence comes from bits kept apart from the strings; clearing resets both.
     */
    boolean hasInstallId();

    boolean hasPartner();

    @Override
    boolean isInitialized();
}
