package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code InstallReferrer}
 */
public  final class InstallReferrer extends
    com.google.protobuf.GeneratedMessageLite<
        InstallReferrer, InstallReferrer.Builder>
    implements InstallReferrerOrBuilder {
  private InstallReferrer() {
    referrer_ = "";
    installVersion_ = "";
  }
  private int bitField0_;
  public static final int REFERRER_FIELD_NUMBER = 1;
  private String referrer_;
  /**
   * <code>optional string referrer = 1;</code>
   * @return Whether the referrer field is set.
   */
  @Override
  public boolean hasReferrer() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string referrer = 1;</code>
   * @return The referrer.
   */
  @Override
  public String getReferrer() {
    return referrer_;
  }
  /**
   * <code>optional string referrer = 1;</code>
   * @return The bytes for referrer.
   */
  @Override
  public com.google.protobuf.ByteString
      getReferrerBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(referrer_);
  }
  /**
   * <code>optional string referrer = 1;</code>
   * @param value The referrer to set.
   */
  private void setReferrer(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    referrer_ = value;
  }
  /**
   * <code>optional string referrer = 1;</code>
   */
  private void clearReferrer() {
    bitField0_ = (bitField0_ & ~0x00000001);
    referrer_ = getDefaultInstance().getReferrer();
  }
  /**
   * <code>optional string referrer = 1;</code>
   * @param value The bytes for referrer to set.
   */
  private void setReferrerBytes(
      com.google.protobuf.ByteString value) {
    referrer_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int CLICK_TIMESTAMP_FIELD_NUMBER = 2;
  private long clickTimestamp_;
  /**
   * <code>optional int64 click_timestamp = 2;</code>
   * @return Whether the clickTimestamp field is set.
   */
  @Override
  public boolean hasClickTimestamp() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int64 click_timestamp = 2;</code>
   * @return The clickTimestamp.
   */
  @Override
  public long getClickTimestamp() {
    return clickTimestamp_;
  }
  /**
   * <code>optional int64 click_timestamp = 2;</code>
   * @param value The clickTimestamp to set.
   */
  private void setClickTimestamp(long value) {
    bitField0_ |= 0x00000002;
    clickTimestamp_ = value;
  }
  /**
   * <code>optional int64 click_timestamp = 2;</code>
   */
  private void clearClickTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000002);
    clickTimestamp_ = 0L;
  }

  public static final int INSTALL_VERSION_FIELD_NUMBER = 3;
  private String installVersion_;
  /**
   * <code>optional string install_version = 3;</code>
   * @return Whether the installVersion field is set.
   */
  @Override
  public boolean hasInstallVersion() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string install_version = 3;</code>
   * @return The installVersion.
   */
  @Override
  public String getInstallVersion() {
    return installVersion_;
  }
  /**
   * <code>optional string install_version = 3;</code>
   * @return The bytes for installVersion.
   */
  @Override
  public com.google.protobuf.ByteString
      getInstallVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installVersion_);
  }
  /**
   * <code>optional string install_version = 3;</code>
   * @param value The installVersion to set.
   */
  private void setInstallVersion(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000004;
    installVersion_ = value;
  }
  /**
   * <code>optional string install_version = 3;</code>
   */
  private void clearInstallVersion() {
    bitField0_ = (bitField0_ & ~0x00000004);
    installVersion_ = getDefaultInstance().getInstallVersion();
  }
  /**
   * <code>optional string install_version = 3;</code>
   * @param value The bytes for installVersion to set.
   */
  private void setInstallVersionBytes(
      com.google.protobuf.ByteString value) {
    installVersion_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int INSTALL_BEGINS_TIMESTAMP_FIELD_NUMBER = 4;
  private long installBeginsTimestamp_;
  /**
   * <code>optional int64 install_begins_timestamp = 4;</code>
   * @return Whether the installBeginsTimestamp field is set.
   */
  @Override
  public boolean hasInstallBeginsTimestamp() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional int64 install_begins_timestamp = 4;</code>
   * @return The installBeginsTimestamp.
   */
  @Override
  public long getInstallBeginsTimestamp() {
    return installBeginsTimestamp_;
  }
  /**
   * <code>optional int64 install_begins_timestamp = 4;</code>
   * @param value The installBeginsTimestamp to set.
   */
  private void setInstallBeginsTimestamp(long value) {
    bitField0_ |= 0x00000008;
    installBeginsTimestamp_ = value;
  }
  /**
   * <code>optional int64 install_begins_timestamp = 4;</code>
   */
  private void clearInstallBeginsTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000008);
    installBeginsTimestamp_ = 0L;
  }

  public static InstallReferrer parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InstallReferrer parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InstallReferrer parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InstallReferrer parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InstallReferrer parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static InstallReferrer parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static InstallReferrer parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static InstallReferrer parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static InstallReferrer parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static InstallReferrer parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static InstallReferrer parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static InstallReferrer parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(InstallReferrer prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code InstallReferrer}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        InstallReferrer, Builder>
      implements InstallReferrerOrBuilder {
    // Construct using InstallReferrer.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>optional string referrer = 1;</code>
     * @return Whether the referrer field is set.
     */
    @Override
    public boolean hasReferrer() {
      return instance.hasReferrer();
    }
    /**
     * <code>optional string referrer = 1;</code>
     * @return The referrer.
     */
    @Override
    public String getReferrer() {
      return instance.getReferrer();
    }
    /**
     * <code>optional string referrer = 1;</code>
     * @param value The referrer to set.
     * @return This builder for chaining.
     */
    public Builder setReferrer(
        String value) {
      copyOnWrite();
      instance.setReferrer(value);
      return this;
    }
    /**
     * <code>optional string referrer = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearReferrer() {      copyOnWrite();
      instance.clearReferrer();
      return this;
    }
    /**
     * <code>optional string referrer = 1;</code>
     * @return The bytes for referrer.
     */
    @Override
    public com.google.protobuf.ByteString
        getReferrerBytes() {
      return instance.getReferrerBytes();
    }
    /**
     * <code>optional string referrer = 1;</code>
     * @param value The bytes for referrer to set.
     * @return This builder for chaining.
     */
    public Builder setReferrerBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setReferrerBytes(value);
      return this;
    }

    /**
     * <code>optional int64 click_timestamp = 2;</code>
     * @return Whether the clickTimestamp field is set.
     */
    @Override
    public boolean hasClickTimestamp() {
      return instance.hasClickTimestamp();
    }
    /**
     * <code>optional int64 click_timestamp = 2;</code>
     * @return The clickTimestamp.
     */
    @Override
    public long getClickTimestamp() {
      return instance.getClickTimestamp();
    }
    /**
     * <code>optional int64 click_timestamp = 2;</code>
     * @param value The clickTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setClickTimestamp(long value) {
      copyOnWrite();
      instance.setClickTimestamp(value);
      return this;
    }
    /**
     * <code>optional int64 click_timestamp = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearClickTimestamp() {      copyOnWrite();
      instance.clearClickTimestamp();
      return this;
    }

    /**
     * <code>optional string install_version = 3;</code>
     * @return Whether the installVersion field is set.
     */
    @Override
    public boolean hasInstallVersion() {
      return instance.hasInstallVersion();
    }
    /**
     * <code>optional string install_version = 3;</code>
     * @return The installVersion.
     */
    @Override
    public String getInstallVersion() {
      return instance.getInstallVersion();
    }
    /**
     * <code>optional string install_version = 3;</code>
     * @param value The installVersion to set.
     * @return This builder for chaining.
     */
    public Builder setInstallVersion(
        String value) {
      copyOnWrite();
      instance.setInstallVersion(value);
      return this;
    }
    /**
     * <code>optional string install_version = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearInstallVersion() {      copyOnWrite();
      instance.clearInstallVersion();
      return this;
    }
    /**
     * <code>optional string install_version = 3;</code>
     * @return The bytes for installVersion.
     */
    @Override
    public com.google.protobuf.ByteString
        getInstallVersionBytes() {
      return instance.getInstallVersionBytes();
    }
    /**
     * <code>optional string install_version = 3;</code>
     * @param value The bytes for installVersion to set.
     * @return This builder for chaining.
     */
    public Builder setInstallVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInstallVersionBytes(value);
      return this;
    }

    /**
     * <code>optional int64 install_begins_timestamp = 4;</code>
     * @return Whether the installBeginsTimestamp field is set.
     */
    @Override
    public boolean hasInstallBeginsTimestamp() {
      return instance.hasInstallBeginsTimestamp();
    }
    /**
     * <code>optional int64 install_begins_timestamp = 4;</code>
     * @return The installBeginsTimestamp.
     */
    @Override
    public long getInstallBeginsTimestamp() {
      return instance.getInstallBeginsTimestamp();
    }
    /**
     * <code>optional int64 install_begins_timestamp = 4;</code>
     * @param value The installBeginsTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setInstallBeginsTimestamp(long value) {
      copyOnWrite();
      instance.setInstallBeginsTimestamp(value);
      return this;
    }
    /**
     * <code>optional int64 install_begins_timestamp = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearInstallBeginsTimestamp() {      copyOnWrite();
      instance.clearInstallBeginsTimestamp();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      // new mutable instance
      case 3: {
        return new InstallReferrer();
      }
      // new builder
      case 4: {
        return new Builder();
      }
      // message info
      case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "referrer_",
            "clickTimestamp_",
            "installVersion_",
            "installBeginsTimestamp_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u1002\u0001\u0003\u1008\u0002\u0004\u1002\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // default instance
      case 5: {
        return DEFAULT_INSTANCE;
      }
      // parser
      case 6: {
        com.google.protobuf.Parser<InstallReferrer> parser = PARSER;
        if (parser == null) {
          synchronized (InstallReferrer.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    // memoized isInitialized
    case 0: {
      return (byte) 1;
    }
    case 1: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final InstallReferrer DEFAULT_INSTANCE;
  static {
    InstallReferrer defaultInstance = new InstallReferrer();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      InstallReferrer.class, defaultInstance);
  }

  public static InstallReferrer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<InstallReferrer> PARSER;

  public static com.google.protobuf.Parser<InstallReferrer> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
