/*
 * Read-only accessors shared by the signature reply message and its Builder, whose getters read
 * the builder's current instance, so code can inspect either one the same way.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetAppleStoreOfferSignatureReplyOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getKeyId();

    ByteString getKeyIdBytes();

    String getNonce();

    ByteString getNonceBytes();

    String getSignature();

    ByteString getSignatureBytes();

    long getTimestamp();

    /**
     * Each has-method checks that field's own presence bit, so a field explicitly set to an empty
     * string or zero still reports true.
     */
    boolean hasKeyId();

    boolean hasNonce();

    boolean hasSignature();

    boolean hasTimestamp();

    @Override
    boolean isInitialized();
}
