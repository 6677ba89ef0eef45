/*
 * Read-side contract that both the error message and its builder implement; it declares no fields
 * of its own.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AssignPartnerCodeResultErrorOrBuilder extends
        MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
