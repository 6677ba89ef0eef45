package com.pelsatro.golfpad.proto;

import com.google.protobuf.m_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

/**
 * Implemented by InAppTransaction and its Builder. An unset transaction id reads as an empty
 * string, and an unset or unrecognised store number reads as GOOGLE_PLAY, so use hasTransactionId
 * and hasStore to tell a missing field from a default.
 */
public interface InAppTransactionOrBuilder extends u1_2 {

   @Override
   t1_2 getDefaultInstanceForType();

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
   m_2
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
