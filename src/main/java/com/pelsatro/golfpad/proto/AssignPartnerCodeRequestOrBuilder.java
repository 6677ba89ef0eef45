/*
 * Read-only view shared by the request and its builder of two optional strings, install id and
 * partner.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AssignPartnerCodeRequestOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getInstallId();

    ByteString getInstallIdBytes();

    String getPartner();

    ByteString getPartnerBytes();

    /**
     * True once set, even to an empty string.
     */
    boolean hasInstallId();

    boolean hasPartner();

    @Override
    boolean isInitialized();
}
