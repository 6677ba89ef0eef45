package com.pelsatro.golfpad.proto;

import com.google.protobuf.m_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

/**
 * Read-only view shared by the offer-signature request and its builder; check hasInstallId and
 * hasOffer before relying on a getter's value.
 */
public interface GetAppleStoreOfferSignatureRequestOrBuilder extends u1_2 {

   @Override
   t1_2 getDefaultInstanceForType();

   @Override
   boolean isInitialized();

   boolean hasInstallId();

   String getInstallId();

   m_2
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
