package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by InAppTransaction and its Builder. An unset transaction id reads as an empty
 * string, and an unset or unrecognised store number reads as GOOGLE_PLAY, so use hasTransactionId
 * and hasStore to tell a missing field from a default.
 */
public interface InAppTransactionOrBuilder extends MessageLiteOrBuilder {

   @Override
   MessageLite getDefaultInstanceForType();

   @Override
   boolean isInitialized();

   /**
    * <pre>
    * ID of the transaction, as returned by the store.
    * </pre>
    *
    * <code>optional string transaction_id = 1;</code>
    */
   boolean hasTransactionId();

   /**
    * <pre>
    * ID of the transaction, as returned by the store.
    * </pre>
    *
    * <code>optional string transaction_id = 1;</code>
    */
   String getTransactionId();

   /**
    * <pre>
    * ID of the transaction, as returned by the store.
    * </pre>
    *
    * <code>optional string transaction_id = 1;</code>
    */
   ByteString
       getTransactionIdBytes();

   /**
    * <pre>
    * The store from which this purchase is made.
    * </pre>
    *
    * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
    */
   boolean hasStore();

   /**
    * <pre>
    * The store from which this purchase is made.
    * </pre>
    *
    * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
    */
   InAppTransaction.Store getStore();
}
