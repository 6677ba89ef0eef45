package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

import protosupport.Unreachable;

public final class AppStoreOffer extends
    GeneratedMessageLite<AppStoreOffer, AppStoreOffer.Builder> implements
    AppStoreOfferOrBuilder {
  private AppStoreOffer() {
    productId_ = "";
    planId_ = "";
    offerId_ = "";
  }
  private int bitField0_;
  public static final int PRODUCT_ID_FIELD_NUMBER = 1;
  private String productId_;
  /**
   * <code>optional string product_id = 1;</code>
   * @return Whether the productId field is set.
   */
  @Override
  public boolean hasProductId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string product_id = 1;</code>
   * @return The productId.
   */
  @Override
  public String getProductId() {
    return productId_;
  }
  /**
   * <code>optional string product_id = 1;</code>
   * @return The bytes for productId.
   */
  @Override
  public ByteString
      getProductIdBytes() {
    return ByteString.copyFromUtf8(productId_);
  }
  /**
   * <code>optional string product_id = 1;</code>
   * @param value The productId to set.
   */
  private void setProductId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    productId_ = value;
  }
  /**
   * <code>optional string product_id = 1;</code>
   */
  private void clearProductId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    productId_ = getDefaultInstance().getProductId();
  }
  /**
   * <code>optional string product_id = 1;</code>
   * @param value The bytes for productId to set.
   */
  private void setProductIdBytes(
      ByteString value) {
    productId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int PLAN_ID_FIELD_NUMBER = 2;
  private String planId_;
  /**
   * <code>optional string plan_id = 2;</code>
   * @return Whether the planId field is set.
   */
  @Override
  public boolean hasPlanId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string plan_id = 2;</code>
   * @return The planId.
   */
  @Override
  public String getPlanId() {
    return planId_;
  }
  /**
   * <code>optional string plan_id = 2;</code>
   * @return The bytes for planId.
   */
  @Override
  public ByteString
      getPlanIdBytes() {
    return ByteString.copyFromUtf8(planId_);
  }
  /**
   * <code>optional string plan_id = 2;</code>
   * @param value The planId to set.
   */
  private void setPlanId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    planId_ = value;
  }
  /**
   * <code>optional string plan_id = 2;</code>
   */
  private void clearPlanId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    planId_ = getDefaultInstance().getPlanId();
  }
  /**
   * <code>optional string plan_id = 2;</code>
   * @param value The bytes for planId to set.
   */
  private void setPlanIdBytes(
      ByteString value) {
    planId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int OFFER_ID_FIELD_NUMBER = 3;
  private String offerId_;
  /**
   * <code>optional string offer_id = 3;</code>
   * @return Whether the offerId field is set.
   */
  @Override
  public boolean hasOfferId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string offer_id = 3;</code>
   * @return The offerId.
   */
  @Override
  public String getOfferId() {
    return offerId_;
  }
  /**
   * <code>optional string offer_id = 3;</code>
   * @return The bytes for offerId.
   */
  @Override
  public ByteString
      getOfferIdBytes() {
    return ByteString.copyFromUtf8(offerId_);
  }
  /**
   * <code>optional string offer_id = 3;</code>
   * @param value The offerId to set.
   */
  private void setOfferId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000004;
    offerId_ = value;
  }
  /**
   * <code>optional string offer_id = 3;</code>
   */
  private void clearOfferId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    offerId_ = getDefaultInstance().getOfferId();
  }
  /**
   * <code>optional string offer_id = 3;</code>
   * @param value The bytes for offerId to set.
   */
  private void setOfferIdBytes(
      ByteString value) {
    offerId_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static AppStoreOffer parseFrom(
      ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppStoreOffer parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppStoreOffer parseFrom(
      ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppStoreOffer parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppStoreOffer parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppStoreOffer parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppStoreOffer parseFrom(java.io.InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AppStoreOffer parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AppStoreOffer parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static AppStoreOffer parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppStoreOffer parseFrom(
      CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AppStoreOffer parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AppStoreOffer prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AppStoreOffer, Builder> implements
      AppStoreOfferOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string product_id = 1;</code>
     * @return Whether the productId field is set.
     */
    @Override

    public boolean hasProductId() {
      return instance.hasProductId();
    }
    /**
     * <code>optional string product_id = 1;</code>
     * @return The productId.
     */
    @Override
    public String getProductId() {
      return instance.getProductId();
    }
    /**
     * <code>optional string product_id = 1;</code>
     * @return The bytes for productId.
     */
    @Override
    public ByteString
        getProductIdBytes() {
      return instance.getProductIdBytes();
    }
    /**
     * <code>optional string product_id = 1;</code>
     * @param value The productId to set.
     * @return This builder for chaining.
     */
    public Builder setProductId(
        String value) {
      copyOnWrite();
      instance.setProductId(value);
      return this;
    }
    /**
     * <code>optional string product_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearProductId() {
      copyOnWrite();
      instance.clearProductId();
      return this;
    }
    /**
     * <code>optional string product_id = 1;</code>
     * @param value The bytes for productId to set.
     * @return This builder for chaining.
     */
    public Builder setProductIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setProductIdBytes(value);
      return this;
    }

    /**
     * <code>optional string plan_id = 2;</code>
     * @return Whether the planId field is set.
     */
    @Override

    public boolean hasPlanId() {
      return instance.hasPlanId();
    }
    /**
     * <code>optional string plan_id = 2;</code>
     * @return The planId.
     */
    @Override
    public String getPlanId() {
      return instance.getPlanId();
    }
    /**
     * <code>optional string plan_id = 2;</code>
     * @return The bytes for planId.
     */
    @Override
    public ByteString
        getPlanIdBytes() {
      return instance.getPlanIdBytes();
    }
    /**
     * <code>optional string plan_id = 2;</code>
     * @param value The planId to set.
     * @return This builder for chaining.
     */
    public Builder setPlanId(
        String value) {
      copyOnWrite();
      instance.setPlanId(value);
      return this;
    }
    /**
     * <code>optional string plan_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPlanId() {
      copyOnWrite();
      instance.clearPlanId();
      return this;
    }
    /**
     * <code>optional string plan_id = 2;</code>
     * @param value The bytes for planId to set.
     * @return This builder for chaining.
     */
    public Builder setPlanIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPlanIdBytes(value);
      return this;
    }

    /**
     * <code>optional string offer_id = 3;</code>
     * @return Whether the offerId field is set.
     */
    @Override

    public boolean hasOfferId() {
      return instance.hasOfferId();
    }
    /**
     * <code>optional string offer_id = 3;</code>
     * @return The offerId.
     */
    @Override
    public String getOfferId() {
      return instance.getOfferId();
    }
    /**
     * <code>optional string offer_id = 3;</code>
     * @return The bytes for offerId.
     */
    @Override
    public ByteString
        getOfferIdBytes() {
      return instance.getOfferIdBytes();
    }
    /**
     * <code>optional string offer_id = 3;</code>
     * @param value The offerId to set.
     * @return This builder for chaining.
     */
    public Builder setOfferId(
        String value) {
      copyOnWrite();
      instance.setOfferId(value);
      return this;
    }
    /**
     * <code>optional string offer_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOfferId() {
      copyOnWrite();
      instance.clearOfferId();
      return this;
    }
    /**
     * <code>optional string offer_id = 3;</code>
     * @param value The bytes for offerId to set.
     * @return This builder for chaining.
     */
    public Builder setOfferIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setOfferIdBytes(value);
      return this;
    }
  }
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppStoreOffer();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = {"bitField0_", "productId_", "planId_", "offerId_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002",
            objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (AppStoreOffer.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return Byte.valueOf((byte) 1);
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    Unreachable.fail();
    return null;
  }


  private static final AppStoreOffer DEFAULT_INSTANCE;
  static {
      DEFAULT_INSTANCE = new AppStoreOffer();
      GeneratedMessageLite.registerDefaultInstance(AppStoreOffer.class, DEFAULT_INSTANCE);
  }

  public static AppStoreOffer getDefaultInstance() {
  return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
