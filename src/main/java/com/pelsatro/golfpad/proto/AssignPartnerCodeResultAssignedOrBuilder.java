package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by the message and its Builder, whose getters delegate to the instance being built, so
 * both give the same answers.
 */
public interface AssignPartnerCodeResultAssignedOrBuilder extends
        MessageLiteOrBuilder {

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
    ByteString getCodeBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
