package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by ProcessLicenseTransactionRequest and its Builder. getTransaction never returns
 * null: when unset it yields InAppTransaction's default instance, and an unset install id reads as
 * an empty string, so test hasTransaction and hasInstallId first.
 */
public interface ProcessLicenseTransactionRequestOrBuilder extends MessageLiteOrBuilder {

   @Override
   MessageLite getDefaultInstanceForType();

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
   ByteString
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
