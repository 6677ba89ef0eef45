/*
 * Read-only accessors shared by the promo-code request message and its Builder, so code, install
 * id, client time and offers read the same from either.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ValidatePromoCodeRequestOrBuilder extends MessageLiteOrBuilder {
    AppStoreOffer getAvailableOffers(int i);

    int getAvailableOffersCount();

    List<AppStoreOffer> getAvailableOffersList();

    long getClientTimeMs();

    @Override
    MessageLite getDefaultInstanceForType();

    String getCode();

    ByteString getCodeBytes();

    String getInstallId();

    ByteString getInstallIdBytes();

    /**
     * Each has-method reports a presence bit that the matching setter sets and the matching clear
     * resets.
     */
    boolean hasClientTimeMs();

    boolean hasCode();

    boolean hasInstallId();

    @Override
    boolean isInitialized();
}
