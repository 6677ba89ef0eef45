/*
 * Read-only accessors shared by the promo reply message and its Builder; invalid and valid share
 * one stored field, so at most one reports present.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public
interface ValidatePromoCodeReplyOrBuilder extends
        MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
   */
  boolean hasInvalid();
  /**
   * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
   */
  ValidatePromoCodeResultInvalid getInvalid();

  /**
   * <code>.ValidatePromoCodeResultValid valid = 2;</code>
   */
  boolean hasValid();
  /**
   * <code>.ValidatePromoCodeResultValid valid = 2;</code>
   */
  ValidatePromoCodeResultValid getValid();

  /**
   * Returns which member is set, or VALIDATIONRESULT_NOT_SET when neither is, mapping the stored
   * case number through forNumber.
   */
  public ValidatePromoCodeReply.ValidationResultCase getValidationResultCase();

  @Override
  boolean isInitialized();
}
