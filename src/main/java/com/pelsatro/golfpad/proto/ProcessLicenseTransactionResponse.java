package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

/**
 * Protobuf type {@code ProcessLicenseTransactionResponse}
 */
public final class ProcessLicenseTransactionResponse extends
        GeneratedMessageLite implements
        ProcessLicenseTransactionResponseOrBuilder {
  private ProcessLicenseTransactionResponse() {
  }

  private int bitField0_;
  public static final int LICENSE_FIELD_NUMBER = 1;
  private LicenseDetails license_;

  /**
   * <code>.LicenseDetails license = 1;</code>
   */
  @Override
  public boolean hasLicense() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  /**
   * <code>.LicenseDetails license = 1;</code>
   */
  @Override
  public LicenseDetails getLicense() {
    return license_ == null ? LicenseDetails.getDefaultInstance() : license_;
  }

  /**
   * <code>.LicenseDetails license = 1;</code>
   */
  private void setLicense(LicenseDetails value) {
    value.getClass();
    license_ = value;
    bitField0_ |= 0x00000001;
  }

  /**
   * <code>.LicenseDetails license = 1;</code>
   */
  private void mergeLicense(LicenseDetails value) {
    value.getClass();
    if (license_ != null &&
          license_ != LicenseDetails.getDefaultInstance()) {
      license_ =
        (LicenseDetails) ((LicenseDetails.Builder) LicenseDetails.newBuilder(license_).mergeFrom(value)).buildPartial();
    } else {
      license_ = value;
    }
    bitField0_ |= 0x00000001;
  }

  /**
   * <code>.LicenseDetails license = 1;</code>
   */
  private void clearLicense() {
    license_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static ProcessLicenseTransactionResponse parseFrom(
          com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static ProcessLicenseTransactionResponse parseFrom(
          ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Parser<ProcessLicenseTransactionResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder() {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ProcessLicenseTransactionResponse prototype) {
    return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ProcessLicenseTransactionResponse}
   */
  public static final class Builder extends
          GeneratedMessageLite.Builder implements
          ProcessLicenseTransactionResponseOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.LicenseDetails license = 1;</code>
     */
    @Override
    public boolean hasLicense() {
      return ((ProcessLicenseTransactionResponse) instance).hasLicense();
    }

    /**
     * <code>.LicenseDetails license = 1;</code>
     */
    @Override
    public LicenseDetails getLicense() {
      return ((ProcessLicenseTransactionResponse) instance).getLicense();
    }

    /**
     * <code>.LicenseDetails license = 1;</code>
     */
    public Builder setLicense(LicenseDetails value) {
      copyOnWrite();
      ((ProcessLicenseTransactionResponse) instance).setLicense(value);
      return this;
    }

    /**
     * <code>.LicenseDetails license = 1;</code>
     */
    public Builder setLicense(
            LicenseDetails.Builder builderForValue) {
      copyOnWrite();
      ((ProcessLicenseTransactionResponse) instance).setLicense((LicenseDetails) builderForValue.build());
      return this;
    }

    /**
     * <code>.LicenseDetails license = 1;</code>
     */
    public Builder mergeLicense(LicenseDetails value) {
      copyOnWrite();
      ((ProcessLicenseTransactionResponse) instance).mergeLicense(value);
      return this;
    }

    /**
     * <code>.LicenseDetails license = 1;</code>
     */
    public Builder clearLicense() {
      copyOnWrite();
      ((ProcessLicenseTransactionResponse) instance).clearLicense();
      return this;
    }
  }
  @Override
  public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    // dispatch on the ordinal of the requested method
    switch (method.ordinal()) {
      case 3: {
        return new ProcessLicenseTransactionResponse();
      }
      case 4: {
        return new Builder();
      }
      case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "license_",
          };
          String info =
              "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser<ProcessLicenseTransactionResponse> parser = PARSER;
        if (parser == null) {
          synchronized (ProcessLicenseTransactionResponse.class) {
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

  private static final ProcessLicenseTransactionResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProcessLicenseTransactionResponse();
    GeneratedMessageLite.registerDefaultInstance(ProcessLicenseTransactionResponse.class, DEFAULT_INSTANCE);
  }

  public static ProcessLicenseTransactionResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ProcessLicenseTransactionResponse> PARSER;

  public static ProcessLicenseTransactionResponse parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProcessLicenseTransactionResponse parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProcessLicenseTransactionResponse parseDelimitedFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static ProcessLicenseTransactionResponse parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ProcessLicenseTransactionResponse parseFrom(
          CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static ProcessLicenseTransactionResponse parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ProcessLicenseTransactionResponse parseFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static ProcessLicenseTransactionResponse parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }


  public static ProcessLicenseTransactionResponse parseFrom(final byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ProcessLicenseTransactionResponse parseFrom(
          final byte[] data,
          ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

}
