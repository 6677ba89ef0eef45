package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

public final class ValidatePromoCodeReply extends
        GeneratedMessageLite implements
        ValidatePromoCodeReplyOrBuilder {
  private ValidatePromoCodeReply() {
  }
  private int validationResultCase_ = 0;
  private Object validationResult_;
  public enum ValidationResultCase {
    INVALID(1),
    VALID(2),
    VALIDATIONRESULT_NOT_SET(0);
    private final int value;
    private ValidationResultCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ValidationResultCase valueOf(int value) {
      return forNumber(value);
    }

    public static ValidationResultCase forNumber(int value) {
      switch (value) {
        case 1: return INVALID;
        case 2: return VALID;
        case 0: return VALIDATIONRESULT_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  @Override
  public ValidationResultCase
  getValidationResultCase() {
    return ValidationResultCase.forNumber(
            validationResultCase_);
  }

  private void clearValidationResult() {
    validationResultCase_ = 0;
    validationResult_ = null;
  }

  public static final int INVALID_FIELD_NUMBER = 1;
  /**
   * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
   */
  @Override
  public boolean hasInvalid() {
    return validationResultCase_ == 1;
  }
  /**
   * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
   */
  @Override
  public ValidatePromoCodeResultInvalid getInvalid() {
    if (validationResultCase_ == 1) {
      return (ValidatePromoCodeResultInvalid) validationResult_;
    }
    return ValidatePromoCodeResultInvalid.getDefaultInstance();
  }

  /**
   * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
   */
  private void setInvalid(ValidatePromoCodeResultInvalid value) {
    value.getClass();
    validationResult_ = value;
    validationResultCase_ = 1;
  }

  /**
   * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
   */
  private void mergeInvalid(ValidatePromoCodeResultInvalid value) {
    value.getClass();
    if (validationResultCase_ == 1
            && validationResult_ != ValidatePromoCodeResultInvalid.getDefaultInstance()) {
      validationResult_ = ((ValidatePromoCodeResultInvalid.Builder) ValidatePromoCodeResultInvalid.newBuilder(
              (ValidatePromoCodeResultInvalid) validationResult_)
              .mergeFrom(value)).buildPartial();
    } else {
      validationResult_ = value;
    }
    validationResultCase_ = 1;
  }

  /**
   * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
   */
  private void clearInvalid() {
    if (validationResultCase_ == 1) {
      validationResultCase_ = 0;
      validationResult_ = null;
    }
  }

  public static final int VALID_FIELD_NUMBER = 2;
  /**
   * <code>.ValidatePromoCodeResultValid valid = 2;</code>
   */
  @Override
  public boolean hasValid() {
    return validationResultCase_ == 2;
  }
  /**
   * <code>.ValidatePromoCodeResultValid valid = 2;</code>
   */
  @Override
  public ValidatePromoCodeResultValid getValid() {
    if (validationResultCase_ == 2) {
      return (ValidatePromoCodeResultValid) validationResult_;
    }
    return ValidatePromoCodeResultValid.getDefaultInstance();
  }

  /**
   * <code>.ValidatePromoCodeResultValid valid = 2;</code>
   */
  private void setValid(ValidatePromoCodeResultValid value) {
    value.getClass();
    validationResult_ = value;
    validationResultCase_ = 2;
  }

  /**
   * <code>.ValidatePromoCodeResultValid valid = 2;</code>
   */
  private void mergeValid(ValidatePromoCodeResultValid value) {
    value.getClass();
    if (validationResultCase_ == 2
            && validationResult_ != ValidatePromoCodeResultValid.getDefaultInstance()) {
      validationResult_ = ((ValidatePromoCodeResultValid.Builder) ValidatePromoCodeResultValid.newBuilder(
              (ValidatePromoCodeResultValid) validationResult_)
              .mergeFrom(value)).buildPartial();
    } else {
      validationResult_ = value;
    }
    validationResultCase_ = 2;
  }

  /**
   * <code>.ValidatePromoCodeResultValid valid = 2;</code>
   */
  private void clearValid() {
    if (validationResultCase_ == 2) {
      validationResultCase_ = 0;
      validationResult_ = null;
    }
  }

  public static ValidatePromoCodeReply parseFrom(
          com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static ValidatePromoCodeReply parseFrom(
          ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Parser<ValidatePromoCodeReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder() {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ValidatePromoCodeReply prototype) {
    return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    // dispatch on the ordinal of the requested method
    switch (method.ordinal()) {
      case 3: {
        return new ValidatePromoCodeReply();
      }
      case 4: {
        return new Builder();
      }
      case 2: {
          Object[] objects = new Object[] {
            "validationResult_",
            "validationResultCase_",
            ValidatePromoCodeResultInvalid.class,
            ValidatePromoCodeResultValid.class,
          };
          String info =
              "\u0001\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser<ValidatePromoCodeReply> parser = PARSER;
        if (parser == null) {
          synchronized (ValidatePromoCodeReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case 0: {
        return (byte) 1;
    }
    case 1: {
        return null;
    }
    default:
        Unreachable.fail();
        return null;
    }
  }

  public static final class Builder extends
          GeneratedMessageLite.Builder implements
          ValidatePromoCodeReplyOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    @Override
    public ValidationResultCase
    getValidationResultCase() {
      return ((ValidatePromoCodeReply) instance).getValidationResultCase();
    }

    public Builder clearValidationResult() {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).clearValidationResult();
      return this;
    }


    /**
     * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
     */
    @Override
    public boolean hasInvalid() {
      return ((ValidatePromoCodeReply) instance).hasInvalid();
    }
    /**
     * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
     */
    @Override
    public ValidatePromoCodeResultInvalid getInvalid() {
      return ((ValidatePromoCodeReply) instance).getInvalid();
    }

    /**
     * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
     */
    public Builder setInvalid(ValidatePromoCodeResultInvalid value) {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).setInvalid(value);
      return this;
    }
    /**
     * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
     */
    public Builder setInvalid(
            ValidatePromoCodeResultInvalid.Builder builderForValue) {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).setInvalid((ValidatePromoCodeResultInvalid) builderForValue.build());
      return this;
    }
    /**
     * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
     */
    public Builder mergeInvalid(ValidatePromoCodeResultInvalid value) {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).mergeInvalid(value);
      return this;
    }
    /**
     * <code>.ValidatePromoCodeResultInvalid invalid = 1;</code>
     */
    public Builder clearInvalid() {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).clearInvalid();
      return this;
    }

    /**
     * <code>.ValidatePromoCodeResultValid valid = 2;</code>
     */
    @Override
    public boolean hasValid() {
      return ((ValidatePromoCodeReply) instance).hasValid();
    }
    /**
     * <code>.ValidatePromoCodeResultValid valid = 2;</code>
     */
    @Override
    public ValidatePromoCodeResultValid getValid() {
      return ((ValidatePromoCodeReply) instance).getValid();
    }

    /**
     * <code>.ValidatePromoCodeResultValid valid = 2;</code>
     */
    public Builder setValid(ValidatePromoCodeResultValid value) {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).setValid(value);
      return this;
    }
    /**
     * <code>.ValidatePromoCodeResultValid valid = 2;</code>
     */
    public Builder setValid(
            ValidatePromoCodeResultValid.Builder builderForValue) {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).setValid((ValidatePromoCodeResultValid) builderForValue.build());
      return this;
    }
    /**
     * <code>.ValidatePromoCodeResultValid valid = 2;</code>
     */
    public Builder mergeValid(ValidatePromoCodeResultValid value) {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).mergeValid(value);
      return this;
    }
    /**
     * <code>.ValidatePromoCodeResultValid valid = 2;</code>
     */
    public Builder clearValid() {
      copyOnWrite();
      ((ValidatePromoCodeReply) instance).clearValid();
      return this;
    }
  }
  private static final ValidatePromoCodeReply DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ValidatePromoCodeReply();
    GeneratedMessageLite.registerDefaultInstance(ValidatePromoCodeReply.class, DEFAULT_INSTANCE);
  }

  public static ValidatePromoCodeReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ValidatePromoCodeReply> PARSER;

  public static ValidatePromoCodeReply parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ValidatePromoCodeReply parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ValidatePromoCodeReply parseDelimitedFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static ValidatePromoCodeReply parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ValidatePromoCodeReply parseFrom(
          CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static ValidatePromoCodeReply parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ValidatePromoCodeReply parseFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static ValidatePromoCodeReply parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }


  public static ValidatePromoCodeReply parseFrom(final byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ValidatePromoCodeReply parseFrom(
          final byte[] data,
          ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

}
