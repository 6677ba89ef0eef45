package com.pelsatro.golfpad.proto;

/**
 * proto message for a list of clubs
 *
 *
 * Protobuf type {@code com.pelsatro.golfpad.proto.ClubList}
 */
public final class ClubList extends
    com.google.protobuf.GeneratedMessageLite<
        ClubList, ClubList.Builder> implements
    // @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.ClubList)
    ClubListOrBuilder {
  private ClubList() {
    club_ = emptyProtobufList();
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          ClubList, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.ClubList.Builder)
      ClubListOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.ClubList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public java.util.List<com.pelsatro.golfpad.proto.Club> getClubList() {
      return java.util.Collections.unmodifiableList(
          instance.getClubList());
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public int getClubCount() {
      return instance.getClubCount();
    }/**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public com.pelsatro.golfpad.proto.Club getClub(int index) {
      return instance.getClub(index);
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder setClub(
        int index, com.pelsatro.golfpad.proto.Club value) {
      copyOnWrite();
      instance.setClub(index, value);
      return this;
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder setClub(
        int index, com.pelsatro.golfpad.proto.Club.Builder builderForValue) {
      copyOnWrite();
      instance.setClub(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder addClub(com.pelsatro.golfpad.proto.Club value) {
      copyOnWrite();
      instance.addClub(value);
      return this;
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder addClub(
        int index, com.pelsatro.golfpad.proto.Club value) {
      copyOnWrite();
      instance.addClub(index, value);
      return this;
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder addClub(
        com.pelsatro.golfpad.proto.Club.Builder builderForValue) {
      copyOnWrite();
      instance.addClub(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder addClub(
        int index, com.pelsatro.golfpad.proto.Club.Builder builderForValue) {
      copyOnWrite();
      instance.addClub(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder addAllClub(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Club> values) {
      copyOnWrite();
      instance.addAllClub(values);
      return this;
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder clearClub() {
      copyOnWrite();
      instance.clearClub();
      return this;
    }
    /**
     * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
     */
    public Builder removeClub(int index) {
      copyOnWrite();
      instance.removeClub(index);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.ClubList)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.pelsatro.golfpad.proto.ClubList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "club_",
            com.pelsatro.golfpad.proto.Club.class,
          };
          java.lang.String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.ClubList> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.ClubList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.ClubList>(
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


  public static final int CLUB_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Club> club_;
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.Club> getClubList() {
    return club_;
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.ClubOrBuilder>
      getClubOrBuilderList() {
    return club_;
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  @java.lang.Override
  public int getClubCount() {
    return club_.size();
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Club getClub(int index) {
    return club_.get(index);
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  public com.pelsatro.golfpad.proto.ClubOrBuilder getClubOrBuilder(
      int index) {
    return club_.get(index);
  }
  private void ensureClubIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Club> tmp =
        club_;
    if (!tmp.isModifiable()) {
      club_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  private void setClub(
      int index, com.pelsatro.golfpad.proto.Club value) {
    value.getClass();
  ensureClubIsMutable();
    club_.set(index, value);
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  private void addClub(com.pelsatro.golfpad.proto.Club value) {
    value.getClass();
  ensureClubIsMutable();
    club_.add(value);
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  private void addClub(
      int index, com.pelsatro.golfpad.proto.Club value) {
    value.getClass();
  ensureClubIsMutable();
    club_.add(index, value);
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  private void addAllClub(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Club> values) {
    ensureClubIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, club_);
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  private void clearClub() {
    club_ = emptyProtobufList();
  }
  /**
   * <code>repeated .com.pelsatro.golfpad.proto.Club club = 1;</code>
   */
  private void removeClub(int index) {
    ensureClubIsMutable();
    club_.remove(index);
  }


  public static com.pelsatro.golfpad.proto.ClubList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.ClubList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.pelsatro.golfpad.proto.ClubList.Builder newBuilder() {
    return (com.pelsatro.golfpad.proto.ClubList.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static com.pelsatro.golfpad.proto.ClubList.Builder newBuilder(com.pelsatro.golfpad.proto.ClubList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }


  // @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.ClubList)
  private static final com.pelsatro.golfpad.proto.ClubList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ClubList();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ClubList.class, DEFAULT_INSTANCE);
  }

  public static com.pelsatro.golfpad.proto.ClubList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ClubList> PARSER;

  public static com.google.protobuf.Parser<ClubList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
