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
 * <pre>
 * Request to process an in-app purchase transaction for a license.
 * </pre>
 *
 * Protobuf type {@code com.pelsatro.golfpad.proto.ProcessLicenseTransactionRequest}
 */
public  final class ProcessLicenseTransactionRequest extends
    GeneratedMessageLite<
        ProcessLicenseTransactionRequest, ProcessLicenseTransactionRequest.Builder>
    implements ProcessLicenseTransactionRequestOrBuilder {
  private ProcessLicenseTransactionRequest() {
    installId_ = "";
  }
  private int bitField0_;
  public static final int INSTALL_ID_FIELD_NUMBER = 1;
  private String installId_;
  /**
   * <pre>
   * The unique install id of the device.
   * </pre>
   *
   * <code>optional string install_id = 1;</code>
   */
  @Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * The unique install id of the device.
   * </pre>
   *
   * <code>optional string install_id = 1;</code>
   */
  @Override
  public String getInstallId() {
    return installId_;
  }
  /**
   * <pre>
   * The unique install id of the device.
   * </pre>
   *
   * <code>optional string install_id = 1;</code>
   */
  @Override
  public ByteString
      getInstallIdBytes() {
    return ByteString.copyFromUtf8(installId_);
  }
  private void setInstallId(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    installId_ = value;
  }
  /**
   * <pre>
   * The unique install id of the device.
   * </pre>
   *
   * <code>optional string install_id = 1;</code>
   */
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    installId_ = getDefaultInstance().getInstallId();
  }
  /**
   * <pre>
   * The unique install id of the device.
   * </pre>
   *
   * <code>optional string install_id = 1;</code>
   */
  private void setInstallIdBytes(
      ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int TRANSACTION_FIELD_NUMBER = 2;
  private InAppTransaction transaction_;
  /**
   * <pre>
   * The transaction on the in-app store site.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
   */
  @Override
  public boolean hasTransaction() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * The transaction on the in-app store site.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
   */
  @Override
  public InAppTransaction getTransaction() {
    return transaction_ == null ? InAppTransaction.getDefaultInstance() : transaction_;
  }
  /**
   * <pre>
   * The transaction on the in-app store site.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
   */
  private void setTransaction(InAppTransaction value) {
    value.getClass();
    transaction_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <pre>
   * The transaction on the in-app store site.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
   */
  private void clearTransaction() {  transaction_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }
  /**
   * <pre>
   * The transaction on the in-app store site.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
   */
  private void mergeTransaction(InAppTransaction value) {
    value.getClass();
    if (transaction_ != null &&
        transaction_ != InAppTransaction.getDefaultInstance()) {
      transaction_ =
        InAppTransaction.newBuilder(transaction_).mergeFrom(value).buildPartial();
    } else {
      transaction_ = value;
    }
    bitField0_ |= 0x00000002;
  }

  public static ProcessLicenseTransactionRequest parseFrom(
      ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProcessLicenseTransactionRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProcessLicenseTransactionRequest parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProcessLicenseTransactionRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProcessLicenseTransactionRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProcessLicenseTransactionRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProcessLicenseTransactionRequest parseFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ProcessLicenseTransactionRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProcessLicenseTransactionRequest parseDelimitedFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ProcessLicenseTransactionRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProcessLicenseTransactionRequest parseFrom(
      CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ProcessLicenseTransactionRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ProcessLicenseTransactionRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Request to process an in-app purchase transaction for a license.
   * </pre>
   *
   * Protobuf type {@code com.pelsatro.golfpad.proto.ProcessLicenseTransactionRequest}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ProcessLicenseTransactionRequest, Builder>
      implements
      ProcessLicenseTransactionRequestOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ProcessLicenseTransactionRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The unique install id of the device.
     * </pre>
     *
     * <code>optional string install_id = 1;</code>
     */
    @Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    /**
     * <pre>
     * The unique install id of the device.
     * </pre>
     *
     * <code>optional string install_id = 1;</code>
     */
    @Override
    public String getInstallId() {
      return instance.getInstallId();
    }
    /**
     * <pre>
     * The unique install id of the device.
     * </pre>
     *
     * <code>optional string install_id = 1;</code>
     */
    @Override
    public ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    /**
     * <pre>
     * The unique install id of the device.
     * </pre>
     *
     * <code>optional string install_id = 1;</code>
     */
    public Builder setInstallId(
        String value) {
      copyOnWrite();
      instance.setInstallId(value);
      return this;
    }
    /**
     * <pre>
     * The unique install id of the device.
     * </pre>
     *
     * <code>optional string install_id = 1;</code>
     */
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    /**
     * <pre>
     * The unique install id of the device.
     * </pre>
     *
     * <code>optional string install_id = 1;</code>
     */
    public Builder setInstallIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setInstallIdBytes(value);
      return this;
    }

    /**
     * <pre>
     * The transaction on the in-app store site.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
     */
    @Override
    public boolean hasTransaction() {
      return instance.hasTransaction();
    }
    /**
     * <pre>
     * The transaction on the in-app store site.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
     */
    @Override
    public InAppTransaction getTransaction() {
      return instance.getTransaction();
    }
    /**
     * <pre>
     * The transaction on the in-app store site.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
     */
    public Builder setTransaction(InAppTransaction value) {
      copyOnWrite();
      instance.setTransaction(value);
      return this;
      }
    /**
     * <pre>
     * The transaction on the in-app store site.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
     */
    public Builder setTransaction(
        InAppTransaction.Builder builderForValue) {
      copyOnWrite();
      instance.setTransaction(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The transaction on the in-app store site.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
     */
    public Builder mergeTransaction(InAppTransaction value) {
      copyOnWrite();
      instance.mergeTransaction(value);
      return this;
    }
    /**
     * <pre>
     * The transaction on the in-app store site.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction transaction = 2;</code>
     */
    public Builder clearTransaction() {  copyOnWrite();
      instance.clearTransaction();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.ProcessLicenseTransactionRequest)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Cases are the ordinals of the library's method-to-invoke enum.
    switch (method.ordinal()) {
      case 3: { // new mutable instance
        return new ProcessLicenseTransactionRequest();
      }
      case 4: { // new builder
        return new Builder();
      }
      case 2: { // build message info
          Object[] objects = new Object[] {
            "bitField0_",
            "installId_",
            "transaction_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1009\u0001";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case 5: { // default instance
        return DEFAULT_INSTANCE;
      }
      case 6: { // parser
        Parser<ProcessLicenseTransactionRequest> parser = PARSER;
        if (parser == null) {
          synchronized (ProcessLicenseTransactionRequest.class) {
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
    case 0: { // memoized is-initialized
      return (byte) 1;
    }
    case 1: { // set memoized is-initialized
      return null;
    }
    }
    Unreachable.fail();
    return null;
  }


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.ProcessLicenseTransactionRequest)
  private static final ProcessLicenseTransactionRequest DEFAULT_INSTANCE;
  static {
    ProcessLicenseTransactionRequest defaultInstance = new ProcessLicenseTransactionRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ProcessLicenseTransactionRequest.class, defaultInstance);
  }

  public static ProcessLicenseTransactionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ProcessLicenseTransactionRequest> PARSER;

  public static Parser<ProcessLicenseTransactionRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
