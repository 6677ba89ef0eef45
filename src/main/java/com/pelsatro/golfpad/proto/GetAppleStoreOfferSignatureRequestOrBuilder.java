package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the offer-signature request and its builder; check hasInstallId and
 * hasOffer before relying on a getter's value.
 */
public interface GetAppleStoreOfferSignatureRequestOrBuilder extends MessageLiteOrBuilder {

   @Override
   MessageLite getDefaultInstanceForType();

   @Override
   boolean isInitialized();

   boolean hasInstallId();

   String getInstallId();

   ByteString
       getInstallIdBytes();

   /**
    * <pre>
    * The Apple App Store offer for which a signature should be generated.
    * </pre>
    */
   boolean hasOffer();

   /**
    * <pre>
    * The Apple App Store offer for which a signature should be generated.
    * </pre>
    */
   AppStoreOffer getOffer();
}
