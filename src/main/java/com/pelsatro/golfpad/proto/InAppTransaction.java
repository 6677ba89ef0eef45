package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

/**
 * <pre>
 * Message containing the information of an in-app purchase transaction, 
 * including the ID of the purchase and the store from which the purchase 
 * is made.
 * </pre>
 *
 * Protobuf type {@code com.pelsatro.golfpad.proto.InAppTransaction}
 */
public  final class InAppTransaction extends
    GeneratedMessageLite<
        InAppTransaction, InAppTransaction.Builder>
    implements InAppTransactionOrBuilder {
  private InAppTransaction() {
    transactionId_ = "";
    store_ = 1;
  }
  /**
   * Protobuf enum {@code com.pelsatro.golfpad.proto.InAppTransaction.Store}
   */
  public enum Store
      implements Internal.EnumLite {
    /**
     * <code>GOOGLE_PLAY = 1;</code>
     */
    GOOGLE_PLAY(1),
    /**
     * <code>APPLE_APP_STORE_SANDBOX = 2;</code>
     */
    APPLE_APP_STORE_SANDBOX(2),
    /**
     * <code>APPLE_APP_STORE_PRODUCTION = 3;</code>
     */
    APPLE_APP_STORE_PRODUCTION(3),
    ;

    /**
     * <code>GOOGLE_PLAY = 1;</code>
     */
    public static final int GOOGLE_PLAY_VALUE = 1;
    /**
     * <code>APPLE_APP_STORE_SANDBOX = 2;</code>
     */
    public static final int APPLE_APP_STORE_SANDBOX_VALUE = 2;
    /**
     * <code>APPLE_APP_STORE_PRODUCTION = 3;</code>
     */
    public static final int APPLE_APP_STORE_PRODUCTION_VALUE = 3;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Store valueOf(int value) {
      return forNumber(value);
    }

    public static Store forNumber(int value) {
      switch (value) {
        case 1: return GOOGLE_PLAY;
        case 2: return APPLE_APP_STORE_SANDBOX;
        case 3: return APPLE_APP_STORE_PRODUCTION;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Store>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        Store> internalValueMap =
          new Internal.EnumLiteMap<Store>() {
            public Store findValueByNumber(int number) {
              return Store.forNumber(number);
            }
          };

    public static Internal.EnumVerifier internalGetVerifier() {
      return StoreVerifier.INSTANCE;
    }

    public static final class StoreVerifier implements
         Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new StoreVerifier();

      private StoreVerifier() {}

      @Override
      public boolean isInRange(int number) {
        return Store.forNumber(number) != null;
      }
    };

    private final int value;

    Store(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.pelsatro.golfpad.proto.InAppTransaction.Store)
  }

  private int bitField0_;
  public static final int TRANSACTION_ID_FIELD_NUMBER = 1;
  private String transactionId_;
  /**
   * <pre>
   * ID of the transaction, as returned by the store.
   * </pre>
   *
   * <code>optional string transaction_id = 1;</code>
   */
  @Override
  public boolean hasTransactionId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * ID of the transaction, as returned by the store.
   * </pre>
   *
   * <code>optional string transaction_id = 1;</code>
   */
  @Override
  public String getTransactionId() {
    return transactionId_;
  }
  /**
   * <pre>
   * ID of the transaction, as returned by the store.
   * </pre>
   *
   * <code>optional string transaction_id = 1;</code>
   */
  @Override
  public ByteString
      getTransactionIdBytes() {
    return ByteString.copyFromUtf8(transactionId_);
  }
  private void setTransactionId(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    transactionId_ = value;
  }
  /**
   * <pre>
   * ID of the transaction, as returned by the store.
   * </pre>
   *
   * <code>optional string transaction_id = 1;</code>
   */
  private void clearTransactionId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    transactionId_ = getDefaultInstance().getTransactionId();
  }
  /**
   * <pre>
   * ID of the transaction, as returned by the store.
   * </pre>
   *
   * <code>optional string transaction_id = 1;</code>
   */
  private void setTransactionIdBytes(
      ByteString value) {
    transactionId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int STORE_FIELD_NUMBER = 2;
  private int store_;
  /**
   * <pre>
   * The store from which this purchase is made.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
   */
  @Override
  public boolean hasStore() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * The store from which this purchase is made.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
   */
  @Override
  public Store getStore() {
    Store result = Store.forNumber(store_);
    return result == null ? Store.GOOGLE_PLAY : result;
  }
  /**
   * <pre>
   * The store from which this purchase is made.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
   */
  private void setStore(Store value) {
    store_ = value.getNumber();
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * The store from which this purchase is made.
   * </pre>
   *
   * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
   */
  private void clearStore() {
    bitField0_ = (bitField0_ & ~0x00000002);
    store_ = 1;
  }

  public static InAppTransaction parseFrom(
      ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InAppTransaction parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InAppTransaction parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InAppTransaction parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InAppTransaction parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InAppTransaction parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InAppTransaction parseFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static InAppTransaction parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static InAppTransaction parseDelimitedFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static InAppTransaction parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static InAppTransaction parseFrom(
      CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static InAppTransaction parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(InAppTransaction prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Message containing the information of an in-app purchase transaction, 
   * including the ID of the purchase and the store from which the purchase 
   * is made.
   * </pre>
   *
   * Protobuf type {@code com.pelsatro.golfpad.proto.InAppTransaction}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        InAppTransaction, Builder>
      implements
      InAppTransactionOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.InAppTransaction.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * ID of the transaction, as returned by the store.
     * </pre>
     *
     * <code>optional string transaction_id = 1;</code>
     */
    @Override
    public boolean hasTransactionId() {
      return instance.hasTransactionId();
    }
    /**
     * <pre>
     * ID of the transaction, as returned by the store.
     * </pre>
     *
     * <code>optional string transaction_id = 1;</code>
     */
    @Override
    public String getTransactionId() {
      return instance.getTransactionId();
    }
    /**
     * <pre>
     * ID of the transaction, as returned by the store.
     * </pre>
     *
     * <code>optional string transaction_id = 1;</code>
     */
    @Override
    public ByteString
        getTransactionIdBytes() {
      return instance.getTransactionIdBytes();
    }
    /**
     * <pre>
     * ID of the transaction, as returned by the store.
     * </pre>
     *
     * <code>optional string transaction_id = 1;</code>
     */
    public Builder setTransactionId(
        String value) {
      copyOnWrite();
      instance.setTransactionId(value);
      return this;
    }
    /**
     * <pre>
     * ID of the transaction, as returned by the store.
     * </pre>
     *
     * <code>optional string transaction_id = 1;</code>
     */
    public Builder clearTransactionId() {
      copyOnWrite();
      instance.clearTransactionId();
      return this;
    }
    /**
     * <pre>
     * ID of the transaction, as returned by the store.
     * </pre>
     *
     * <code>optional string transaction_id = 1;</code>
     */
    public Builder setTransactionIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTransactionIdBytes(value);
      return this;
    }

    /**
     * <pre>
     * The store from which this purchase is made.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
     */
    @Override
    public boolean hasStore() {
      return instance.hasStore();
    }
    /**
     * <pre>
     * The store from which this purchase is made.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
     */
    @Override
    public Store getStore() {
      return instance.getStore();
    }
    /**
     * <pre>
     * The store from which this purchase is made.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
     */
    public Builder setStore(Store value) {
      copyOnWrite();
      instance.setStore(value);
      return this;
    }
    /**
     * <pre>
     * The store from which this purchase is made.
     * </pre>
     *
     * <code>optional .com.pelsatro.golfpad.proto.InAppTransaction.Store store = 2 [default = GOOGLE_PLAY];</code>
     */
    public Builder clearStore() {
      copyOnWrite();
      instance.clearStore();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.InAppTransaction)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Cases are the ordinals of the library's method-to-invoke enum.
    switch (method.ordinal()) {
      case 3: { // new mutable instance
        return new InAppTransaction();
      }
      case 4: { // new builder
        return new Builder();
      }
      case 2: { // build message info
          Object[] objects = new Object[] {
            "bitField0_",
            "transactionId_",
            "store_",
            Store.internalGetVerifier(),
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u180c\u0001";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case 5: { // default instance
        return DEFAULT_INSTANCE;
      }
      case 6: { // parser
        Parser<InAppTransaction> parser = PARSER;
        if (parser == null) {
          synchronized (InAppTransaction.class) {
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


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.InAppTransaction)
  private static final InAppTransaction DEFAULT_INSTANCE;
  static {
    InAppTransaction defaultInstance = new InAppTransaction();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      InAppTransaction.class, defaultInstance);
  }

  public static InAppTransaction getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<InAppTransaction> PARSER;

  public static Parser<InAppTransaction> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
