package com.pelsatro.golfpad.proto;

import com.google.protobuf.m_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

/**
 * Implemented by ProcessLicenseTransactionRequest and its Builder. getTransaction never returns
 * null: when unset it yields InAppTransaction's default instance, and an unset install id reads as
 * an empty string, so test hasTransaction and hasInstallId first.
 */
public interface ProcessLicenseTransactionRequestOrBuilder extends u1_2 {

   @Override
   t1_2 getDefaultInstanceForType();

   @Override
   boolean isInitialized();

   /**
    * <pre>
    * The unique install id of the device.
    * </pre>
    *
    * <code>optional string install_id = 1;</code>
    */
   boolean hasInstallId();

   /**
    * <pre>
    * The unique install id of the device.
    * </pre>
    *
    * <code>optional string install_id = 1;</code>
    */
   String getInstallId();

   /**
    * <pre>
    * The unique install id of the device.
    * </pre>
    *
    * <code>optional string install_id = 1;</code>
    */
   m_2
       getInstallIdBytes();

   /**
    * <pre>
    * The transaction on the in-app store site.
    * </pre>
    *
    * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
    */
   boolean hasTransaction();

   /**
    * <pre>
    * The transaction on the in-app store site.
    * </pre>
    *
    * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
    */
   InAppTransaction getTransaction();
}
