package com.pelsatro.golfpad.proto;

import com.google.protobuf.m_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

/**
 * Shared by the message and its Builder, whose getters delegate to the instance being built, so
 * both give the same answers.
 */
public interface AssignPartnerCodeResultAssignedOrBuilder extends
        u1_2 {

    /**
     * <code>optional string code = 1;</code>
     *
     * @return Whether the code field is set.
     */
    boolean hasCode();

    /**
     * <code>optional string code = 1;</code>
     *
     * @return The code.
     */
    String getCode();

    /**
     * <code>optional string code = 1;</code>
     *
     * @return The bytes for code.
     */
    m_2 getCodeBytes();

    @Override
    t1_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
