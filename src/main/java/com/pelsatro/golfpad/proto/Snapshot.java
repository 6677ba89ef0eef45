package com.pelsatro.golfpad.proto;

public final class Snapshot extends
    com.google.protobuf.GeneratedMessageLite<
        Snapshot, Snapshot.Builder> implements
    SnapshotOrBuilder {
  private Snapshot() {
    install_ = emptyProtobufList();
    property_ = emptyProtobufList();
  }
  public static final int INSTALL_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<InstallState> install_;
  @java.lang.Override
  public java.util.List<InstallState> getInstallList() {
    return install_;
  }
  public java.util.List<? extends InstallStateOrBuilder>
      getInstallOrBuilderList() {
    return install_;
  }
  @java.lang.Override
  public int getInstallCount() {
    return install_.size();
  }
  @java.lang.Override
  public InstallState getInstall(int index) {
    return install_.get(index);
  }
  public InstallStateOrBuilder getInstallOrBuilder(
      int index) {
    return install_.get(index);
  }
  private void ensureInstallIsMutable() {
    com.google.protobuf.Internal.ProtobufList<InstallState> tmp = install_;
    if (!tmp.isModifiable()) {
      install_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setInstall(
      int index, InstallState value) {
    value.getClass();
  ensureInstallIsMutable();
    install_.set(index, value);
  }
  private void addInstall(InstallState value) {
    value.getClass();
  ensureInstallIsMutable();
    install_.add(value);
  }
  private void addInstall(
      int index, InstallState value) {
    value.getClass();
  ensureInstallIsMutable();
    install_.add(index, value);
  }
  private void addAllInstall(
      java.lang.Iterable<? extends InstallState> values) {
    ensureInstallIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, install_);
  }
  private void clearInstall() {
    install_ = emptyProtobufList();
  }
  private void removeInstall(int index) {
    ensureInstallIsMutable();
    install_.remove(index);
  }

  public static final int PROPERTY_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<Property> property_;
  @java.lang.Override
  public java.util.List<Property> getPropertyList() {
    return property_;
  }
  public java.util.List<? extends PropertyOrBuilder>
      getPropertyOrBuilderList() {
    return property_;
  }
  @java.lang.Override
  public int getPropertyCount() {
    return property_.size();
  }
  @java.lang.Override
  public Property getProperty(int index) {
    return property_.get(index);
  }
  public PropertyOrBuilder getPropertyOrBuilder(
      int index) {
    return property_.get(index);
  }
  private void ensurePropertyIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Property> tmp = property_;
    if (!tmp.isModifiable()) {
      property_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setProperty(
      int index, Property value) {
    value.getClass();
  ensurePropertyIsMutable();
    property_.set(index, value);
  }
  private void addProperty(Property value) {
    value.getClass();
  ensurePropertyIsMutable();
    property_.add(value);
  }
  private void addProperty(
      int index, Property value) {
    value.getClass();
  ensurePropertyIsMutable();
    property_.add(index, value);
  }
  private void addAllProperty(
      java.lang.Iterable<? extends Property> values) {
    ensurePropertyIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, property_);
  }
  private void clearProperty() {
    property_ = emptyProtobufList();
  }
  private void removeProperty(int index) {
    ensurePropertyIsMutable();
    property_.remove(index);
  }

  public static Snapshot parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Snapshot parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Snapshot parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Snapshot parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Snapshot parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Snapshot parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Snapshot parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Snapshot parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Snapshot parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Snapshot parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Snapshot parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Snapshot parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Snapshot prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Snapshot, Builder> implements
      SnapshotOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Snapshot.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public java.util.List<InstallState> getInstallList() {
      return java.util.Collections.unmodifiableList(
          instance.getInstallList());
    }
    @java.lang.Override
    public int getInstallCount() {
      return instance.getInstallCount();
    }
    @java.lang.Override
    public InstallState getInstall(int index) {
      return instance.getInstall(index);
    }
    public Builder setInstall(
        int index, InstallState value) {
      copyOnWrite();
      instance.setInstall(index, value);
      return this;
    }
    public Builder setInstall(
        int index, InstallState.Builder builderForValue) {
      copyOnWrite();
      instance.setInstall(index,
          builderForValue.build());
      return this;
    }
    public Builder addInstall(InstallState value) {
      copyOnWrite();
      instance.addInstall(value);
      return this;
    }
    public Builder addInstall(
        int index, InstallState value) {
      copyOnWrite();
      instance.addInstall(index, value);
      return this;
    }
    public Builder addInstall(
        InstallState.Builder builderForValue) {
      copyOnWrite();
      instance.addInstall(builderForValue.build());
      return this;
    }
    public Builder addInstall(
        int index, InstallState.Builder builderForValue) {
      copyOnWrite();
      instance.addInstall(index, builderForValue.build());
      return this;
    }
    public Builder addAllInstall(
        java.lang.Iterable<? extends InstallState> values) {
      copyOnWrite();
      instance.addAllInstall(values);
      return this;
    }
    public Builder clearInstall() {
      copyOnWrite();
      instance.clearInstall();
      return this;
    }
    public Builder removeInstall(int index) {
      copyOnWrite();
      instance.removeInstall(index);
      return this;
    }

    @java.lang.Override
    public java.util.List<Property> getPropertyList() {
      return java.util.Collections.unmodifiableList(
          instance.getPropertyList());
    }
    @java.lang.Override
    public int getPropertyCount() {
      return instance.getPropertyCount();
    }
    @java.lang.Override
    public Property getProperty(int index) {
      return instance.getProperty(index);
    }
    public Builder setProperty(
        int index, Property value) {
      copyOnWrite();
      instance.setProperty(index, value);
      return this;
    }
    public Builder setProperty(
        int index, Property.Builder builderForValue) {
      copyOnWrite();
      instance.setProperty(index,
          builderForValue.build());
      return this;
    }
    public Builder addProperty(Property value) {
      copyOnWrite();
      instance.addProperty(value);
      return this;
    }
    public Builder addProperty(
        int index, Property value) {
      copyOnWrite();
      instance.addProperty(index, value);
      return this;
    }
    public Builder addProperty(
        Property.Builder builderForValue) {
      copyOnWrite();
      instance.addProperty(builderForValue.build());
      return this;
    }
    public Builder addProperty(
        int index, Property.Builder builderForValue) {
      copyOnWrite();
      instance.addProperty(index, builderForValue.build());
      return this;
    }
    public Builder addAllProperty(
        java.lang.Iterable<? extends Property> values) {
      copyOnWrite();
      instance.addAllProperty(values);
      return this;
    }
    public Builder clearProperty() {
      copyOnWrite();
      instance.clearProperty();
      return this;
    }
    public Builder removeProperty(int index) {
      copyOnWrite();
      instance.removeProperty(index);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Snapshot();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "install_",
            com.pelsatro.golfpad.proto.InstallState.class,
            "property_",
            com.pelsatro.golfpad.proto.Property.class,
          };
          // Field layout descriptor read by the protobuf lite runtime.
          java.lang.String info =
              "\u0001\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002" +
              "\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Snapshot> parser = PARSER;
        if (parser == null) {
          synchronized (Snapshot.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Snapshot>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final Snapshot DEFAULT_INSTANCE;
  static {
    Snapshot defaultInstance = new Snapshot();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Snapshot.class, defaultInstance);
  }

  public static Snapshot getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Snapshot> PARSER;

  public static com.google.protobuf.Parser<Snapshot> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
