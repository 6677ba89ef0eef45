package com.pelsatro.golfpad.proto;

public final class GetLiveRoundsResponse extends
    com.google.protobuf.GeneratedMessageLite<
        GetLiveRoundsResponse, GetLiveRoundsResponse.Builder> implements
    GetLiveRoundsResponseOrBuilder {
  private GetLiveRoundsResponse() {
    patches_ = emptyProtobufList();
  }
  public interface LiveRoundOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string round_token = 1;</code>
     * @return Whether the roundToken field is set.
     */
    boolean hasRoundToken();
    /**
     * <code>optional string round_token = 1;</code>
     * @return The roundToken.
     */
    java.lang.String getRoundToken();
    /**
     * <code>optional string round_token = 1;</code>
     * @return The bytes for roundToken.
     */
    com.google.protobuf.ByteString
        getRoundTokenBytes();

    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @return Whether the applyToRevision field is set.
     */
    boolean hasApplyToRevision();
    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @return The applyToRevision.
     */
    int getApplyToRevision();

    /**
     * <code>Round round = 3;</code>
     * @return Whether the round field is set.
     */
    boolean hasRound();
    /**
     * <code>Round round = 3;</code>
     * @return The round.
     */
    com.pelsatro.golfpad.proto.Round getRound();

    /**
     * <code>ProtoPatch patch = 4;</code>
     * @return Whether the patch field is set.
     */
    boolean hasPatch();
    /**
     * <code>ProtoPatch patch = 4;</code>
     * @return The patch.
     */
    com.pelsatro.golfpad.proto.ProtoPatch getPatch();

    public com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound.DataCase getDataCase();
  }
  /**
   * Protobuf type {@code GetLiveRoundsResponse.LiveRound}
   */
  public static final class LiveRound extends
      com.google.protobuf.GeneratedMessageLite<
          LiveRound, LiveRound.Builder> implements
      LiveRoundOrBuilder {
    private LiveRound() {
      roundToken_ = "";
    }
    private int dataCase_ = 0;
    private java.lang.Object data_;
    public enum DataCase {
      ROUND(3),
      PATCH(4),
      DATA_NOT_SET(0);
      private final int value;
      private DataCase(int value) {
        this.value = value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static DataCase valueOf(int value) {
        return forNumber(value);
      }

      public static DataCase forNumber(int value) {
        switch (value) {
          case 3: return ROUND;
          case 4: return PATCH;
          case 0: return DATA_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    public DataCase
    getDataCase() {
      return DataCase.forNumber(
          dataCase_);
    }

    private void clearData() {
      dataCase_ = 0;
      data_ = null;
    }

    private int bitField0_;
    public static final int ROUND_TOKEN_FIELD_NUMBER = 1;
    private java.lang.String roundToken_;
    /**
     * <code>optional string round_token = 1;</code>
     * @return Whether the roundToken field is set.
     */
    @java.lang.Override
    public boolean hasRoundToken() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @return The roundToken.
     */
    @java.lang.Override
    public java.lang.String getRoundToken() {
      return roundToken_;
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @return The bytes for roundToken.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRoundTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(roundToken_);
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @param value The roundToken to set.
     */
    private void setRoundToken(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      roundToken_ = value;
    }
    /**
     * <code>optional string round_token = 1;</code>
     */
    private void clearRoundToken() {
      bitField0_ = (bitField0_ & ~0x00000001);
      roundToken_ = getDefaultInstance().getRoundToken();
    }
    /**
     * <code>optional string round_token = 1;</code>
     * @param value The bytes for roundToken to set.
     */
    private void setRoundTokenBytes(
        com.google.protobuf.ByteString value) {
      roundToken_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int APPLY_TO_REVISION_FIELD_NUMBER = 2;
    private int applyToRevision_;
    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @return Whether the applyToRevision field is set.
     */
    @java.lang.Override
    public boolean hasApplyToRevision() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @return The applyToRevision.
     */
    @java.lang.Override
    public int getApplyToRevision() {
      return applyToRevision_;
    }
    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     * @param value The applyToRevision to set.
     */
    private void setApplyToRevision(int value) {
  bitField0_ |= 0x00000002;
      applyToRevision_ = value;
    }
    /**
     * <code>optional int32 apply_to_revision = 2;</code>
     */
    private void clearApplyToRevision() {
      bitField0_ = (bitField0_ & ~0x00000002);
      applyToRevision_ = 0;
    }

    public static final int ROUND_FIELD_NUMBER = 3;
    /**
     * <code>Round round = 3;</code>
     * @return Whether the round field is set.
     */
    @java.lang.Override
    public boolean hasRound() {
      return dataCase_ == 3;
    }
    /**
     * <code>Round round = 3;</code>
     * @return The round.
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Round getRound() {
      if (dataCase_ == 3) {
         return (com.pelsatro.golfpad.proto.Round) data_;
      }
      return com.pelsatro.golfpad.proto.Round.getDefaultInstance();
    }
    /**
     * <code>Round round = 3;</code>
     */
    private void setRound(com.pelsatro.golfpad.proto.Round value) {
      value.getClass();
  data_ = value;
      dataCase_ = 3;
    }
    /**
     * <code>Round round = 3;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeRound(com.pelsatro.golfpad.proto.Round value) {
      value.getClass();
      if (dataCase_ == 3
          && data_ != com.pelsatro.golfpad.proto.Round.getDefaultInstance()) {
        data_ = com.pelsatro.golfpad.proto.Round.newBuilder((com.pelsatro.golfpad.proto.Round) data_)
            .mergeFrom(value).buildPartial();
      } else {
        data_ = value;
      }
      dataCase_ = 3;
    }
    /**
     * <code>Round round = 3;</code>
     */
    private void clearRound() {
      if (dataCase_ == 3) {
        dataCase_ = 0;
        data_ = null;
      }
    }

    public static final int PATCH_FIELD_NUMBER = 4;
    /**
     * <code>ProtoPatch patch = 4;</code>
     * @return Whether the patch field is set.
     */
    @java.lang.Override
    public boolean hasPatch() {
      return dataCase_ == 4;
    }
    /**
     * <code>ProtoPatch patch = 4;</code>
     * @return The patch.
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.ProtoPatch getPatch() {
      if (dataCase_ == 4) {
         return (com.pelsatro.golfpad.proto.ProtoPatch) data_;
      }
      return com.pelsatro.golfpad.proto.ProtoPatch.getDefaultInstance();
    }
    /**
     * <code>ProtoPatch patch = 4;</code>
     */
    private void setPatch(com.pelsatro.golfpad.proto.ProtoPatch value) {
      value.getClass();
  data_ = value;
      dataCase_ = 4;
    }
    /**
     * <code>ProtoPatch patch = 4;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergePatch(com.pelsatro.golfpad.proto.ProtoPatch value) {
      value.getClass();
      if (dataCase_ == 4
          && data_ != com.pelsatro.golfpad.proto.ProtoPatch.getDefaultInstance()) {
        data_ = com.pelsatro.golfpad.proto.ProtoPatch.newBuilder((com.pelsatro.golfpad.proto.ProtoPatch) data_)
            .mergeFrom(value).buildPartial();
      } else {
        data_ = value;
      }
      dataCase_ = 4;
    }
    /**
     * <code>ProtoPatch patch = 4;</code>
     */
    private void clearPatch() {
      if (dataCase_ == 4) {
        dataCase_ = 0;
        data_ = null;
      }
    }

    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code GetLiveRoundsResponse.LiveRound}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound, Builder> implements
        com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRoundOrBuilder {
      // Construct using com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public DataCase
          getDataCase() {
        return instance.getDataCase();
      }

      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }


      /**
       * <code>optional string round_token = 1;</code>
       * @return Whether the roundToken field is set.
       */
      @java.lang.Override
      public boolean hasRoundToken() {
        return instance.hasRoundToken();
      }
      /**
       * <code>optional string round_token = 1;</code>
       * @return The roundToken.
       */
      @java.lang.Override
      public java.lang.String getRoundToken() {
        return instance.getRoundToken();
      }
      /**
       * <code>optional string round_token = 1;</code>
       * @return The bytes for roundToken.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getRoundTokenBytes() {
        return instance.getRoundTokenBytes();
      }
      /**
       * <code>optional string round_token = 1;</code>
       * @param value The roundToken to set.
       * @return This builder for chaining.
       */
      public Builder setRoundToken(
          java.lang.String value) {
        copyOnWrite();
        instance.setRoundToken(value);
        return this;
      }
      /**
       * <code>optional string round_token = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearRoundToken() {
        copyOnWrite();
        instance.clearRoundToken();
        return this;
      }
      /**
       * <code>optional string round_token = 1;</code>
       * @param value The bytes for roundToken to set.
       * @return This builder for chaining.
       */
      public Builder setRoundTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRoundTokenBytes(value);
        return this;
      }

      /**
       * <code>optional int32 apply_to_revision = 2;</code>
       * @return Whether the applyToRevision field is set.
       */
      @java.lang.Override
      public boolean hasApplyToRevision() {
        return instance.hasApplyToRevision();
      }
      /**
       * <code>optional int32 apply_to_revision = 2;</code>
       * @return The applyToRevision.
       */
      @java.lang.Override
      public int getApplyToRevision() {
        return instance.getApplyToRevision();
      }
      /**
       * <code>optional int32 apply_to_revision = 2;</code>
       * @param value The applyToRevision to set.
       * @return This builder for chaining.
       */
      public Builder setApplyToRevision(int value) {
        copyOnWrite();
        instance.setApplyToRevision(value);
        return this;
      }
      /**
       * <code>optional int32 apply_to_revision = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearApplyToRevision() {
        copyOnWrite();
        instance.clearApplyToRevision();
        return this;
      }

      /**
       * <code>Round round = 3;</code>
       * @return Whether the round field is set.
       */
      @java.lang.Override
      public boolean hasRound() {
        return instance.hasRound();
      }
      /**
       * <code>Round round = 3;</code>
       * @return The round.
       */
      @java.lang.Override
      public com.pelsatro.golfpad.proto.Round getRound() {
        return instance.getRound();
      }
      /**
       * <code>Round round = 3;</code>
       */
      public Builder setRound(com.pelsatro.golfpad.proto.Round value) {
        copyOnWrite();
        instance.setRound(value);
        return this;
        }
      /**
       * <code>Round round = 3;</code>
       */
      public Builder setRound(
          com.pelsatro.golfpad.proto.Round.Builder builderForValue) {
        copyOnWrite();
        instance.setRound(builderForValue.build());
        return this;
      }
      /**
       * <code>Round round = 3;</code>
       */
      public Builder mergeRound(com.pelsatro.golfpad.proto.Round value) {
        copyOnWrite();
        instance.mergeRound(value);
        return this;
      }
      /**
       * <code>Round round = 3;</code>
       */
      public Builder clearRound() {  copyOnWrite();
        instance.clearRound();
        return this;
      }

      /**
       * <code>ProtoPatch patch = 4;</code>
       * @return Whether the patch field is set.
       */
      @java.lang.Override
      public boolean hasPatch() {
        return instance.hasPatch();
      }
      /**
       * <code>ProtoPatch patch = 4;</code>
       * @return The patch.
       */
      @java.lang.Override
      public com.pelsatro.golfpad.proto.ProtoPatch getPatch() {
        return instance.getPatch();
      }
      /**
       * <code>ProtoPatch patch = 4;</code>
       */
      public Builder setPatch(com.pelsatro.golfpad.proto.ProtoPatch value) {
        copyOnWrite();
        instance.setPatch(value);
        return this;
        }
      /**
       * <code>ProtoPatch patch = 4;</code>
       */
      public Builder setPatch(
          com.pelsatro.golfpad.proto.ProtoPatch.Builder builderForValue) {
        copyOnWrite();
        instance.setPatch(builderForValue.build());
        return this;
      }
      /**
       * <code>ProtoPatch patch = 4;</code>
       */
      public Builder mergePatch(com.pelsatro.golfpad.proto.ProtoPatch value) {
        copyOnWrite();
        instance.mergePatch(value);
        return this;
      }
      /**
       * <code>ProtoPatch patch = 4;</code>
       */
      public Builder clearPatch() {  copyOnWrite();
        instance.clearPatch();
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
          return new com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "data_",
              "dataCase_",
              "bitField0_",
              "roundToken_",
              "applyToRevision_",
              com.pelsatro.golfpad.proto.Round.class,
              com.pelsatro.golfpad.proto.ProtoPatch.class,
            };
            java.lang.String info =
                "\u0001\u0004\u0001\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
                        "\u1004\u0001\u0003\u103c\u0000\u0004\u103c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> parser = PARSER;
          if (parser == null) {
            synchronized (com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound>(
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


    private static final com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound DEFAULT_INSTANCE;
    static {
      com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound defaultInstance = new com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LiveRound.class, defaultInstance);
    }

    public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> PARSER;

    public static com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public static final int PATCHES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> patches_;
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> getPatchesList() {
    return patches_;
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  public java.util.List<? extends com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRoundOrBuilder>
      getPatchesOrBuilderList() {
    return patches_;
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  @java.lang.Override
  public int getPatchesCount() {
    return patches_.size();
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  @java.lang.Override
  public com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound getPatches(int index) {
    return patches_.get(index);
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  public com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRoundOrBuilder getPatchesOrBuilder(
      int index) {
    return patches_.get(index);
  }
  private void ensurePatchesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> tmp = patches_;
    if (!tmp.isModifiable()) {
      patches_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  private void setPatches(
      int index, com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound value) {
    value.getClass();
  ensurePatchesIsMutable();
    patches_.set(index, value);
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  private void addPatches(com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound value) {
    value.getClass();
  ensurePatchesIsMutable();
    patches_.add(value);
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  private void addPatches(
      int index, com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound value) {
    value.getClass();
  ensurePatchesIsMutable();
    patches_.add(index, value);
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  private void addAllPatches(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> values) {
    ensurePatchesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, patches_);
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  private void clearPatches() {
    patches_ = emptyProtobufList();
  }
  /**
   * <code>repeated LiveRound patches = 1;</code>
   */
  private void removePatches(int index) {
    ensurePatchesIsMutable();
    patches_.remove(index);
  }

  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.GetLiveRoundsResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GetLiveRoundsResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.GetLiveRoundsResponse, Builder> implements
      com.pelsatro.golfpad.proto.GetLiveRoundsResponseOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.GetLiveRoundsResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> getPatchesList() {
      return java.util.Collections.unmodifiableList(
          instance.getPatchesList());
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    @java.lang.Override
    public int getPatchesCount() {
      return instance.getPatchesCount();
    }/**
     * <code>repeated LiveRound patches = 1;</code>
     */
    @java.lang.Override
    public com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound getPatches(int index) {
      return instance.getPatches(index);
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder setPatches(
        int index, com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound value) {
      copyOnWrite();
      instance.setPatches(index, value);
      return this;
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder setPatches(
        int index, com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound.Builder builderForValue) {
      copyOnWrite();
      instance.setPatches(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder addPatches(com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound value) {
      copyOnWrite();
      instance.addPatches(value);
      return this;
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder addPatches(
        int index, com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound value) {
      copyOnWrite();
      instance.addPatches(index, value);
      return this;
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder addPatches(
        com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound.Builder builderForValue) {
      copyOnWrite();
      instance.addPatches(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder addPatches(
        int index, com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound.Builder builderForValue) {
      copyOnWrite();
      instance.addPatches(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder addAllPatches(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound> values) {
      copyOnWrite();
      instance.addAllPatches(values);
      return this;
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder clearPatches() {
      copyOnWrite();
      instance.clearPatches();
      return this;
    }
    /**
     * <code>repeated LiveRound patches = 1;</code>
     */
    public Builder removePatches(int index) {
      copyOnWrite();
      instance.removePatches(index);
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
        return new com.pelsatro.golfpad.proto.GetLiveRoundsResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "patches_",
            com.pelsatro.golfpad.proto.GetLiveRoundsResponse.LiveRound.class,
          };
          java.lang.String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GetLiveRoundsResponse> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.GetLiveRoundsResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.GetLiveRoundsResponse>(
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


  private static final com.pelsatro.golfpad.proto.GetLiveRoundsResponse DEFAULT_INSTANCE;
  static {
    com.pelsatro.golfpad.proto.GetLiveRoundsResponse defaultInstance = new com.pelsatro.golfpad.proto.GetLiveRoundsResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GetLiveRoundsResponse.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.GetLiveRoundsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GetLiveRoundsResponse> PARSER;

  public static com.google.protobuf.Parser<com.pelsatro.golfpad.proto.GetLiveRoundsResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
