/*
 * Accessor contract shared by the field-less invalid-result message and its Builder.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ValidatePromoCodeResultInvalidOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
