package com.pelsatro.golfpad.proto;

public interface BillingInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .BillingInfo.BillingSource source = 1;</code>
   * @return Whether the source field is set.
   */
  boolean hasSource();
  /**
   * <code>optional .BillingInfo.BillingSource source = 1;</code>
   * @return The source.
   */
  com.pelsatro.golfpad.proto.BillingInfo.BillingSource getSource();

  /**
   * <code>optional string verification_token = 2;</code>
   * @return Whether the verificationToken field is set.
   */
  boolean hasVerificationToken();
  /**
   * <code>optional string verification_token = 2;</code>
   * @return The verificationToken.
   */
  String getVerificationToken();
  /**
   * <code>optional string verification_token = 2;</code>
   * @return The bytes for verificationToken.
   */
  com.google.protobuf.ByteString
      getVerificationTokenBytes();

  /**
   * <code>optional string product_id = 3;</code>
   * @return Whether the productId field is set.
   */
  boolean hasProductId();
  /**
   * <code>optional string product_id = 3;</code>
   * @return The productId.
   */
  String getProductId();
  /**
   * <code>optional string product_id = 3;</code>
   * @return The bytes for productId.
   */
  com.google.protobuf.ByteString
      getProductIdBytes();

  /**
   * <code>optional string plan_id = 4;</code>
   * @return Whether the planId field is set.
   */
  boolean hasPlanId();
  /**
   * <code>optional string plan_id = 4;</code>
   * @return The planId.
   */
  String getPlanId();
  /**
   * <code>optional string plan_id = 4;</code>
   * @return The bytes for planId.
   */
  com.google.protobuf.ByteString
      getPlanIdBytes();

  /**
   * <code>optional string offer_id = 5;</code>
   * @return Whether the offerId field is set.
   */
  boolean hasOfferId();
  /**
   * <code>optional string offer_id = 5;</code>
   * @return The offerId.
   */
  String getOfferId();
  /**
   * <code>optional string offer_id = 5;</code>
   * @return The bytes for offerId.
   */
  com.google.protobuf.ByteString
      getOfferIdBytes();
}
