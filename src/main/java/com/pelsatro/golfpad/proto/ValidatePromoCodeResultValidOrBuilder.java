/*
 * Read-only view that both the promo code valid-result message and its builder implement, exposing
 * the optional offer and whether it is set.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ValidatePromoCodeResultValidOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    AppStoreOffer getOffer();

    boolean hasOffer();

    @Override
    boolean isInitialized();
}
