package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by AppStoreOffer and its Builder. A getter cannot tell an unset field from
 * one set to its default, so check the matching has method first.
 */
public interface AppStoreOfferOrBuilder extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code>optional string product_id = 1;</code>
   * @return Whether the productId field is set.
   */
  boolean hasProductId();
  /**
   * <code>optional string product_id = 1;</code>
   * @return The productId.
   */
  String getProductId();
  /**
   * <code>optional string product_id = 1;</code>
   * @return The bytes for productId.
   */
  ByteString
      getProductIdBytes();

  /**
   * <code>optional string plan_id = 2;</code>
   * @return Whether the planId field is set.
   */
  boolean hasPlanId();
  /**
   * <code>optional string plan_id = 2;</code>
   * @return The planId.
   */
  String getPlanId();
  /**
   * <code>optional string plan_id = 2;</code>
   * @return The bytes for planId.
   */
  ByteString
      getPlanIdBytes();

  /**
   * <code>optional string offer_id = 3;</code>
   * @return Whether the offerId field is set.
   */
  boolean hasOfferId();
  /**
   * <code>optional string offer_id = 3;</code>
   * @return The offerId.
   */
  String getOfferId();
  /**
   * <code>optional string offer_id = 3;</code>
   * @return The bytes for offerId.
   */
  ByteString
      getOfferIdBytes();

  /**
   * For AppStoreOffer this always reports true, because its memoized initialization value is fixed
   * at 1.
   */
  @Override
  boolean isInitialized();
}
