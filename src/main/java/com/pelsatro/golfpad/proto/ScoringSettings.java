package com.pelsatro.golfpad.proto;

public final class ScoringSettings extends
        com.google.protobuf.GeneratedMessageLite<
                ScoringSettings, ScoringSettings.Builder> implements
        ScoringSettingsOrBuilder {
  private ScoringSettings() {
  }
  // Presence bits of the optional fields.
  private int bitField0_;
  public static final int STABLEFORD_FIELD_NUMBER = 1;
  private ScoringSettings.ModifiedStablefordSettings stableford_;
  @Override
  public boolean hasStableford() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public ScoringSettings.ModifiedStablefordSettings getStableford() {
    return stableford_ == null ? ScoringSettings.ModifiedStablefordSettings.getDefaultInstance() : stableford_;
  }
  private void setStableford(ScoringSettings.ModifiedStablefordSettings value) {
    value.getClass();
    stableford_ = value;
    bitField0_ |= 0x00000001;
  }
  private void mergeStableford(ScoringSettings.ModifiedStablefordSettings value) {
    value.getClass();
    if (stableford_ != null &&
        stableford_ != ScoringSettings.ModifiedStablefordSettings.getDefaultInstance()) {
      stableford_ =
        ScoringSettings.ModifiedStablefordSettings.newBuilder(stableford_).mergeFrom(value).buildPartial();
    } else {
      stableford_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearStableford() {  stableford_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int CUTS_AND_SNIPS_FIELD_NUMBER = 2;
  private ScoringSettings.CutsAndSnipsSettings cutsAndSnips_;
  @Override
  public boolean hasCutsAndSnips() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public ScoringSettings.CutsAndSnipsSettings getCutsAndSnips() {
    return cutsAndSnips_ == null ? ScoringSettings.CutsAndSnipsSettings.getDefaultInstance() : cutsAndSnips_;
  }
  private void setCutsAndSnips(ScoringSettings.CutsAndSnipsSettings value) {
    value.getClass();
    cutsAndSnips_ = value;
    bitField0_ |= 0x00000002;
  }
  private void mergeCutsAndSnips(ScoringSettings.CutsAndSnipsSettings value) {
    value.getClass();
    if (cutsAndSnips_ != null &&
        cutsAndSnips_ != ScoringSettings.CutsAndSnipsSettings.getDefaultInstance()) {
      cutsAndSnips_ =
        ScoringSettings.CutsAndSnipsSettings.newBuilder(cutsAndSnips_).mergeFrom(value).buildPartial();
    } else {
      cutsAndSnips_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  private void clearCutsAndSnips() {  cutsAndSnips_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int KICK_STARTER_SETTINGS_FIELD_NUMBER = 3;
  private ScoringSettings.KickStarterSettings kickStarterSettings_;
  @Override
  public boolean hasKickStarterSettings() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public ScoringSettings.KickStarterSettings getKickStarterSettings() {
    return kickStarterSettings_ == null ? ScoringSettings.KickStarterSettings.getDefaultInstance() : kickStarterSettings_;
  }
  private void setKickStarterSettings(ScoringSettings.KickStarterSettings value) {
    value.getClass();
    kickStarterSettings_ = value;
    bitField0_ |= 0x00000004;
  }
  private void mergeKickStarterSettings(ScoringSettings.KickStarterSettings value) {
    value.getClass();
    if (kickStarterSettings_ != null &&
        kickStarterSettings_ != ScoringSettings.KickStarterSettings.getDefaultInstance()) {
      kickStarterSettings_ =
        ScoringSettings.KickStarterSettings.newBuilder(kickStarterSettings_).mergeFrom(value).buildPartial();
    } else {
      kickStarterSettings_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  private void clearKickStarterSettings() {  kickStarterSettings_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static ScoringSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ScoringSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ScoringSettings parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ScoringSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ScoringSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ScoringSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ScoringSettings parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ScoringSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ScoringSettings parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ScoringSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ScoringSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ScoringSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ScoringSettings prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ScoringSettings, Builder> implements
      ScoringSettingsOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasStableford() {
      return instance.hasStableford();
    }
    @Override
    public ScoringSettings.ModifiedStablefordSettings getStableford() {
      return instance.getStableford();
    }
    public Builder setStableford(ScoringSettings.ModifiedStablefordSettings value) {
      copyOnWrite();
      instance.setStableford(value);
      return this;
    }
    public Builder setStableford(
        ScoringSettings.ModifiedStablefordSettings.Builder builderForValue) {
      copyOnWrite();
      instance.setStableford(builderForValue.build());
      return this;
    }
    public Builder mergeStableford(ScoringSettings.ModifiedStablefordSettings value) {
      copyOnWrite();
      instance.mergeStableford(value);
      return this;
    }
    public Builder clearStableford() {  copyOnWrite();
      instance.clearStableford();
      return this;
    }

    @Override
    public boolean hasCutsAndSnips() {
      return instance.hasCutsAndSnips();
    }
    @Override
    public ScoringSettings.CutsAndSnipsSettings getCutsAndSnips() {
      return instance.getCutsAndSnips();
    }
    public Builder setCutsAndSnips(ScoringSettings.CutsAndSnipsSettings value) {
      copyOnWrite();
      instance.setCutsAndSnips(value);
      return this;
    }
    public Builder setCutsAndSnips(
        ScoringSettings.CutsAndSnipsSettings.Builder builderForValue) {
      copyOnWrite();
      instance.setCutsAndSnips(builderForValue.build());
      return this;
    }
    public Builder mergeCutsAndSnips(ScoringSettings.CutsAndSnipsSettings value) {
      copyOnWrite();
      instance.mergeCutsAndSnips(value);
      return this;
    }
    public Builder clearCutsAndSnips() {  copyOnWrite();
      instance.clearCutsAndSnips();
      return this;
    }

    @Override
    public boolean hasKickStarterSettings() {
      return instance.hasKickStarterSettings();
    }
    @Override
    public ScoringSettings.KickStarterSettings getKickStarterSettings() {
      return instance.getKickStarterSettings();
    }
    public Builder setKickStarterSettings(ScoringSettings.KickStarterSettings value) {
      copyOnWrite();
      instance.setKickStarterSettings(value);
      return this;
    }
    public Builder setKickStarterSettings(
        ScoringSettings.KickStarterSettings.Builder builderForValue) {
      copyOnWrite();
      instance.setKickStarterSettings(builderForValue.build());
      return this;
    }
    public Builder mergeKickStarterSettings(ScoringSettings.KickStarterSettings value) {
      copyOnWrite();
      instance.mergeKickStarterSettings(value);
      return this;
    }
    public Builder clearKickStarterSettings() {  copyOnWrite();
      instance.clearKickStarterSettings();
      return this;
    }

  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ScoringSettings();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "stableford_",
            "cutsAndSnips_",
            "kickStarterSettings_",
          };
          // Field layout descriptor read by the lite runtime.
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1009\u0001\u0003\u1009\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ScoringSettings> parser = PARSER;
        if (parser == null) {
          synchronized (ScoringSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ScoringSettings>(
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


  private static final ScoringSettings DEFAULT_INSTANCE;
  static {
    ScoringSettings defaultInstance = new ScoringSettings();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ScoringSettings.class, defaultInstance);
  }

  public static ScoringSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ScoringSettings> PARSER;

  public static com.google.protobuf.Parser<ScoringSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class CutsAndSnipsSettings extends
      com.google.protobuf.GeneratedMessageLite<
          CutsAndSnipsSettings, CutsAndSnipsSettings.Builder> implements
      CutsAndSnipsSettingsOrBuilder {
    private CutsAndSnipsSettings() {
    }
    // Presence bits of the optional fields.
    private int bitField0_;
    public static final int FAIRWAY_HIT_FIELD_NUMBER = 1;
    private int fairwayHit_ = 1;
    @Override
    public boolean hasFairwayHit() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getFairwayHit() {
      return fairwayHit_;
    }
    private void setFairwayHit(int value) {
      bitField0_ |= 0x00000001;
      fairwayHit_ = value;
    }
    private void clearFairwayHit() {
      bitField0_ = (bitField0_ & ~0x00000001);
      fairwayHit_ = 1;
    }

    public static final int GIR_FIELD_NUMBER = 2;
    private int gir_ = 1;
    @Override
    public boolean hasGir() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getGir() {
      return gir_;
    }
    private void setGir(int value) {
      bitField0_ |= 0x00000002;
      gir_ = value;
    }
    private void clearGir() {
      bitField0_ = (bitField0_ & ~0x00000002);
      gir_ = 1;
    }

    public static final int GILR_FIELD_NUMBER = 3;
    private int gilr_ = 2;
    @Override
    public boolean hasGilr() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public int getGilr() {
      return gilr_;
    }
    private void setGilr(int value) {
      bitField0_ |= 0x00000004;
      gilr_ = value;
    }
    private void clearGilr() {
      bitField0_ = (bitField0_ & ~0x00000004);
      gilr_ = 2;
    }

    public static final int EAGLE_FIELD_NUMBER = 4;
    private int eagle_ = 4;
    @Override
    public boolean hasEagle() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public int getEagle() {
      return eagle_;
    }
    private void setEagle(int value) {
      bitField0_ |= 0x00000008;
      eagle_ = value;
    }
    private void clearEagle() {
      bitField0_ = (bitField0_ & ~0x00000008);
      eagle_ = 4;
    }

    public static final int BIRDIE_FIELD_NUMBER = 5;
    private int birdie_ = 2;
    @Override
    public boolean hasBirdie() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getBirdie() {
      return birdie_;
    }
    private void setBirdie(int value) {
      bitField0_ |= 0x00000010;
      birdie_ = value;
    }
    private void clearBirdie() {
      bitField0_ = (bitField0_ & ~0x00000010);
      birdie_ = 2;
    }

    public static final int PAR_FIELD_NUMBER = 6;
    private int par_ = 1;
    @Override
    public boolean hasPar() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public int getPar() {
      return par_;
    }
    private void setPar(int value) {
      bitField0_ |= 0x00000020;
      par_ = value;
    }
    private void clearPar() {
      bitField0_ = (bitField0_ & ~0x00000020);
      par_ = 1;
    }

    public static final int BOGEY_FIELD_NUMBER = 7;
    private int bogey_;
    @Override
    public boolean hasBogey() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
    public int getBogey() {
      return bogey_;
    }
    private void setBogey(int value) {
      bitField0_ |= 0x00000040;
      bogey_ = value;
    }
    private void clearBogey() {
      bitField0_ = (bitField0_ & ~0x00000040);
      bogey_ = 0;
    }

    public static final int DOUBLE_BOGEY_FIELD_NUMBER = 8;
    private int doubleBogey_ = -1;
    @Override
    public boolean hasDoubleBogey() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @Override
    public int getDoubleBogey() {
      return doubleBogey_;
    }
    private void setDoubleBogey(int value) {
      bitField0_ |= 0x00000080;
      doubleBogey_ = value;
    }
    private void clearDoubleBogey() {
      bitField0_ = (bitField0_ & ~0x00000080);
      doubleBogey_ = -1;
    }

    public static final int TRIPLE_OR_WORSE_FIELD_NUMBER = 9;
    private int tripleOrWorse_ = -2;
    @Override
    public boolean hasTripleOrWorse() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @Override
    public int getTripleOrWorse() {
      return tripleOrWorse_;
    }
    private void setTripleOrWorse(int value) {
      bitField0_ |= 0x00000100;
      tripleOrWorse_ = value;
    }
    private void clearTripleOrWorse() {
      bitField0_ = (bitField0_ & ~0x00000100);
      tripleOrWorse_ = -2;
    }

    public static final int SAND_SAVE_FIELD_NUMBER = 10;
    private int sandSave_ = 1;
    @Override
    public boolean hasSandSave() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @Override
    public int getSandSave() {
      return sandSave_;
    }
    private void setSandSave(int value) {
      bitField0_ |= 0x00000200;
      sandSave_ = value;
    }
    private void clearSandSave() {
      bitField0_ = (bitField0_ & ~0x00000200);
      sandSave_ = 1;
    }

    public static final int CHIP_IN_FIELD_NUMBER = 11;
    private int chipIn_ = 1;
    @Override
    public boolean hasChipIn() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @Override
    public int getChipIn() {
      return chipIn_;
    }
    private void setChipIn(int value) {
      bitField0_ |= 0x00000400;
      chipIn_ = value;
    }
    private void clearChipIn() {
      bitField0_ = (bitField0_ & ~0x00000400);
      chipIn_ = 1;
    }

    public static final int PUTT3_FIELD_NUMBER = 12;
    private int putt3_ = -1;
    @Override
    public boolean hasPutt3() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    @Override
    public int getPutt3() {
      return putt3_;
    }
    private void setPutt3(int value) {
      bitField0_ |= 0x00000800;
      putt3_ = value;
    }
    private void clearPutt3() {
      bitField0_ = (bitField0_ & ~0x00000800);
      putt3_ = -1;
    }

    public static final int PUTT4_PLUS_FIELD_NUMBER = 13;
    private int putt4Plus_ = -2;
    @Override
    public boolean hasPutt4Plus() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    @Override
    public int getPutt4Plus() {
      return putt4Plus_;
    }
    private void setPutt4Plus(int value) {
      bitField0_ |= 0x00001000;
      putt4Plus_ = value;
    }
    private void clearPutt4Plus() {
      bitField0_ = (bitField0_ & ~0x00001000);
      putt4Plus_ = -2;
    }

    public static ScoringSettings.CutsAndSnipsSettings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.CutsAndSnipsSettings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ScoringSettings.CutsAndSnipsSettings prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ScoringSettings.CutsAndSnipsSettings, Builder> implements
        ScoringSettings.CutsAndSnipsSettingsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasFairwayHit() {
        return instance.hasFairwayHit();
      }
      @Override
      public int getFairwayHit() {
        return instance.getFairwayHit();
      }
      public Builder setFairwayHit(int value) {
        copyOnWrite();
        instance.setFairwayHit(value);
        return this;
      }
      public Builder clearFairwayHit() {  copyOnWrite();
        instance.clearFairwayHit();
        return this;
      }

      @Override
      public boolean hasGir() {
        return instance.hasGir();
      }
      @Override
      public int getGir() {
        return instance.getGir();
      }
      public Builder setGir(int value) {
        copyOnWrite();
        instance.setGir(value);
        return this;
      }
      public Builder clearGir() {  copyOnWrite();
        instance.clearGir();
        return this;
      }

      @Override
      public boolean hasGilr() {
        return instance.hasGilr();
      }
      @Override
      public int getGilr() {
        return instance.getGilr();
      }
      public Builder setGilr(int value) {
        copyOnWrite();
        instance.setGilr(value);
        return this;
      }
      public Builder clearGilr() {  copyOnWrite();
        instance.clearGilr();
        return this;
      }

      @Override
      public boolean hasEagle() {
        return instance.hasEagle();
      }
      @Override
      public int getEagle() {
        return instance.getEagle();
      }
      public Builder setEagle(int value) {
        copyOnWrite();
        instance.setEagle(value);
        return this;
      }
      public Builder clearEagle() {  copyOnWrite();
        instance.clearEagle();
        return this;
      }

      @Override
      public boolean hasBirdie() {
        return instance.hasBirdie();
      }
      @Override
      public int getBirdie() {
        return instance.getBirdie();
      }
      public Builder setBirdie(int value) {
        copyOnWrite();
        instance.setBirdie(value);
        return this;
      }
      public Builder clearBirdie() {  copyOnWrite();
        instance.clearBirdie();
        return this;
      }

      @Override
      public boolean hasPar() {
        return instance.hasPar();
      }
      @Override
      public int getPar() {
        return instance.getPar();
      }
      public Builder setPar(int value) {
        copyOnWrite();
        instance.setPar(value);
        return this;
      }
      public Builder clearPar() {  copyOnWrite();
        instance.clearPar();
        return this;
      }

      @Override
      public boolean hasBogey() {
        return instance.hasBogey();
      }
      @Override
      public int getBogey() {
        return instance.getBogey();
      }
      public Builder setBogey(int value) {
        copyOnWrite();
        instance.setBogey(value);
        return this;
      }
      public Builder clearBogey() {  copyOnWrite();
        instance.clearBogey();
        return this;
      }

      @Override
      public boolean hasDoubleBogey() {
        return instance.hasDoubleBogey();
      }
      @Override
      public int getDoubleBogey() {
        return instance.getDoubleBogey();
      }
      public Builder setDoubleBogey(int value) {
        copyOnWrite();
        instance.setDoubleBogey(value);
        return this;
      }
      public Builder clearDoubleBogey() {  copyOnWrite();
        instance.clearDoubleBogey();
        return this;
      }

      @Override
      public boolean hasTripleOrWorse() {
        return instance.hasTripleOrWorse();
      }
      @Override
      public int getTripleOrWorse() {
        return instance.getTripleOrWorse();
      }
      public Builder setTripleOrWorse(int value) {
        copyOnWrite();
        instance.setTripleOrWorse(value);
        return this;
      }
      public Builder clearTripleOrWorse() {  copyOnWrite();
        instance.clearTripleOrWorse();
        return this;
      }

      @Override
      public boolean hasSandSave() {
        return instance.hasSandSave();
      }
      @Override
      public int getSandSave() {
        return instance.getSandSave();
      }
      public Builder setSandSave(int value) {
        copyOnWrite();
        instance.setSandSave(value);
        return this;
      }
      public Builder clearSandSave() {  copyOnWrite();
        instance.clearSandSave();
        return this;
      }

      @Override
      public boolean hasChipIn() {
        return instance.hasChipIn();
      }
      @Override
      public int getChipIn() {
        return instance.getChipIn();
      }
      public Builder setChipIn(int value) {
        copyOnWrite();
        instance.setChipIn(value);
        return this;
      }
      public Builder clearChipIn() {  copyOnWrite();
        instance.clearChipIn();
        return this;
      }

      @Override
      public boolean hasPutt3() {
        return instance.hasPutt3();
      }
      @Override
      public int getPutt3() {
        return instance.getPutt3();
      }
      public Builder setPutt3(int value) {
        copyOnWrite();
        instance.setPutt3(value);
        return this;
      }
      public Builder clearPutt3() {  copyOnWrite();
        instance.clearPutt3();
        return this;
      }

      @Override
      public boolean hasPutt4Plus() {
        return instance.hasPutt4Plus();
      }
      @Override
      public int getPutt4Plus() {
        return instance.getPutt4Plus();
      }
      public Builder setPutt4Plus(int value) {
        copyOnWrite();
        instance.setPutt4Plus(value);
        return this;
      }
      public Builder clearPutt4Plus() {  copyOnWrite();
        instance.clearPutt4Plus();
        return this;
      }

    }
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ScoringSettings.CutsAndSnipsSettings();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "fairwayHit_",
              "gir_",
              "gilr_",
              "eagle_",
              "birdie_",
              "par_",
              "bogey_",
              "doubleBogey_",
              "tripleOrWorse_",
              "sandSave_",
              "chipIn_",
              "putt3_",
              "putt4Plus_",
            };
            // Field layout descriptor read by the lite runtime.
            String info =
                "\u0001\r\u0000\u0001\u0001\r\r\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004" +
                "\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1004\u0004\u0006\u1004\u0005" +
                "\u0007\u1004\u0006\b\u1004\u0007\t\u1004\b\n\u1004\t\u000b\u1004\n\f\u1004" +
                "\u000b\r\u1004\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ScoringSettings.CutsAndSnipsSettings> parser = PARSER;
          if (parser == null) {
            synchronized (ScoringSettings.CutsAndSnipsSettings.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ScoringSettings.CutsAndSnipsSettings>(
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


    private static final ScoringSettings.CutsAndSnipsSettings DEFAULT_INSTANCE;
    static {
      CutsAndSnipsSettings defaultInstance = new CutsAndSnipsSettings();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CutsAndSnipsSettings.class, defaultInstance);
    }

    public static ScoringSettings.CutsAndSnipsSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CutsAndSnipsSettings> PARSER;

    public static com.google.protobuf.Parser<CutsAndSnipsSettings> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public static final class ModifiedStablefordSettings extends
      com.google.protobuf.GeneratedMessageLite<
          ModifiedStablefordSettings, ModifiedStablefordSettings.Builder> implements
      ModifiedStablefordSettingsOrBuilder {
    private ModifiedStablefordSettings() {
    }
    // Presence bits of the optional fields.
    private int bitField0_;
    public static final int STROKES3_UNDER_PAR_FIELD_NUMBER = 1;
    private int strokes3UnderPar_ = 8;
    @Override
    public boolean hasStrokes3UnderPar() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getStrokes3UnderPar() {
      return strokes3UnderPar_;
    }
    private void setStrokes3UnderPar(int value) {
      bitField0_ |= 0x00000001;
      strokes3UnderPar_ = value;
    }
    private void clearStrokes3UnderPar() {
      bitField0_ = (bitField0_ & ~0x00000001);
      strokes3UnderPar_ = 8;
    }

    public static final int STROKES2_UNDER_PAR_FIELD_NUMBER = 2;
    private int strokes2UnderPar_ = 5;
    @Override
    public boolean hasStrokes2UnderPar() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getStrokes2UnderPar() {
      return strokes2UnderPar_;
    }
    private void setStrokes2UnderPar(int value) {
      bitField0_ |= 0x00000002;
      strokes2UnderPar_ = value;
    }
    private void clearStrokes2UnderPar() {
      bitField0_ = (bitField0_ & ~0x00000002);
      strokes2UnderPar_ = 5;
    }

    public static final int STROKES1_UNDER_PAR_FIELD_NUMBER = 3;
    private int strokes1UnderPar_ = 2;
    @Override
    public boolean hasStrokes1UnderPar() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public int getStrokes1UnderPar() {
      return strokes1UnderPar_;
    }
    private void setStrokes1UnderPar(int value) {
      bitField0_ |= 0x00000004;
      strokes1UnderPar_ = value;
    }
    private void clearStrokes1UnderPar() {
      bitField0_ = (bitField0_ & ~0x00000004);
      strokes1UnderPar_ = 2;
    }

    public static final int STROKES_PAR_FIELD_NUMBER = 4;
    private int strokesPar_;
    @Override
    public boolean hasStrokesPar() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public int getStrokesPar() {
      return strokesPar_;
    }
    private void setStrokesPar(int value) {
      bitField0_ |= 0x00000008;
      strokesPar_ = value;
    }
    private void clearStrokesPar() {
      bitField0_ = (bitField0_ & ~0x00000008);
      strokesPar_ = 0;
    }

    public static final int STROKES1_OVER_PAR_FIELD_NUMBER = 5;
    private int strokes1OverPar_ = -1;
    @Override
    public boolean hasStrokes1OverPar() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getStrokes1OverPar() {
      return strokes1OverPar_;
    }
    private void setStrokes1OverPar(int value) {
      bitField0_ |= 0x00000010;
      strokes1OverPar_ = value;
    }
    private void clearStrokes1OverPar() {
      bitField0_ = (bitField0_ & ~0x00000010);
      strokes1OverPar_ = -1;
    }

    public static final int STROKES2_OVER_PAR_FIELD_NUMBER = 6;
    private int strokes2OverPar_ = -3;
    @Override
    public boolean hasStrokes2OverPar() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public int getStrokes2OverPar() {
      return strokes2OverPar_;
    }
    private void setStrokes2OverPar(int value) {
      bitField0_ |= 0x00000020;
      strokes2OverPar_ = value;
    }
    private void clearStrokes2OverPar() {
      bitField0_ = (bitField0_ & ~0x00000020);
      strokes2OverPar_ = -3;
    }

    public static final int STROKES3_OVER_PAR_FIELD_NUMBER = 7;
    private int strokes3OverPar_ = -3;
    @Override
    public boolean hasStrokes3OverPar() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
    public int getStrokes3OverPar() {
      return strokes3OverPar_;
    }
    private void setStrokes3OverPar(int value) {
      bitField0_ |= 0x00000040;
      strokes3OverPar_ = value;
    }
    private void clearStrokes3OverPar() {
      bitField0_ = (bitField0_ & ~0x00000040);
      strokes3OverPar_ = -3;
    }

    public static ScoringSettings.ModifiedStablefordSettings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.ModifiedStablefordSettings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ScoringSettings.ModifiedStablefordSettings prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ScoringSettings.ModifiedStablefordSettings, Builder> implements
        ScoringSettings.ModifiedStablefordSettingsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasStrokes3UnderPar() {
        return instance.hasStrokes3UnderPar();
      }
      @Override
      public int getStrokes3UnderPar() {
        return instance.getStrokes3UnderPar();
      }
      public Builder setStrokes3UnderPar(int value) {
        copyOnWrite();
        instance.setStrokes3UnderPar(value);
        return this;
      }
      public Builder clearStrokes3UnderPar() {  copyOnWrite();
        instance.clearStrokes3UnderPar();
        return this;
      }

      @Override
      public boolean hasStrokes2UnderPar() {
        return instance.hasStrokes2UnderPar();
      }
      @Override
      public int getStrokes2UnderPar() {
        return instance.getStrokes2UnderPar();
      }
      public Builder setStrokes2UnderPar(int value) {
        copyOnWrite();
        instance.setStrokes2UnderPar(value);
        return this;
      }
      public Builder clearStrokes2UnderPar() {  copyOnWrite();
        instance.clearStrokes2UnderPar();
        return this;
      }

      @Override
      public boolean hasStrokes1UnderPar() {
        return instance.hasStrokes1UnderPar();
      }
      @Override
      public int getStrokes1UnderPar() {
        return instance.getStrokes1UnderPar();
      }
      public Builder setStrokes1UnderPar(int value) {
        copyOnWrite();
        instance.setStrokes1UnderPar(value);
        return this;
      }
      public Builder clearStrokes1UnderPar() {  copyOnWrite();
        instance.clearStrokes1UnderPar();
        return this;
      }

      @Override
      public boolean hasStrokesPar() {
        return instance.hasStrokesPar();
      }
      @Override
      public int getStrokesPar() {
        return instance.getStrokesPar();
      }
      public Builder setStrokesPar(int value) {
        copyOnWrite();
        instance.setStrokesPar(value);
        return this;
      }
      public Builder clearStrokesPar() {  copyOnWrite();
        instance.clearStrokesPar();
        return this;
      }

      @Override
      public boolean hasStrokes1OverPar() {
        return instance.hasStrokes1OverPar();
      }
      @Override
      public int getStrokes1OverPar() {
        return instance.getStrokes1OverPar();
      }
      public Builder setStrokes1OverPar(int value) {
        copyOnWrite();
        instance.setStrokes1OverPar(value);
        return this;
      }
      public Builder clearStrokes1OverPar() {  copyOnWrite();
        instance.clearStrokes1OverPar();
        return this;
      }

      @Override
      public boolean hasStrokes2OverPar() {
        return instance.hasStrokes2OverPar();
      }
      @Override
      public int getStrokes2OverPar() {
        return instance.getStrokes2OverPar();
      }
      public Builder setStrokes2OverPar(int value) {
        copyOnWrite();
        instance.setStrokes2OverPar(value);
        return this;
      }
      public Builder clearStrokes2OverPar() {  copyOnWrite();
        instance.clearStrokes2OverPar();
        return this;
      }

      @Override
      public boolean hasStrokes3OverPar() {
        return instance.hasStrokes3OverPar();
      }
      @Override
      public int getStrokes3OverPar() {
        return instance.getStrokes3OverPar();
      }
      public Builder setStrokes3OverPar(int value) {
        copyOnWrite();
        instance.setStrokes3OverPar(value);
        return this;
      }
      public Builder clearStrokes3OverPar() {  copyOnWrite();
        instance.clearStrokes3OverPar();
        return this;
      }

    }
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ScoringSettings.ModifiedStablefordSettings();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "strokes3UnderPar_",
              "strokes2UnderPar_",
              "strokes1UnderPar_",
              "strokesPar_",
              "strokes1OverPar_",
              "strokes2OverPar_",
              "strokes3OverPar_",
            };
            // Field layout descriptor read by the lite runtime.
            String info =
                "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1004\u0000" +
                "\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1004\u0004\u0006" +
                "\u1004\u0005\u0007\u1004\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ScoringSettings.ModifiedStablefordSettings> parser = PARSER;
          if (parser == null) {
            synchronized (ScoringSettings.ModifiedStablefordSettings.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ScoringSettings.ModifiedStablefordSettings>(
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


    private static final ScoringSettings.ModifiedStablefordSettings DEFAULT_INSTANCE;
    static {
      ModifiedStablefordSettings defaultInstance = new ModifiedStablefordSettings();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ModifiedStablefordSettings.class, defaultInstance);
    }

    public static ScoringSettings.ModifiedStablefordSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ModifiedStablefordSettings> PARSER;

    public static com.google.protobuf.Parser<ModifiedStablefordSettings> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public static final class KickStarterSettings extends
      com.google.protobuf.GeneratedMessageLite<
          KickStarterSettings, KickStarterSettings.Builder> implements
      KickStarterSettingsOrBuilder {
    private KickStarterSettings() {
    }
    // Presence bits of the optional fields.
    private int bitField0_;
    public static final int CAMPAIGN_GOES_STRONG_CONDITION_FIELD_NUMBER = 1;
    private int campaignGoesStrongCondition_;
    @Override
    public boolean hasCampaignGoesStrongCondition() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    // Unknown stored numbers fall back to PAR_OR_BETTER.
    @Override
    public ScoringSettings.CampaignGoesStrongCondition getCampaignGoesStrongCondition() {
      ScoringSettings.CampaignGoesStrongCondition result = ScoringSettings.CampaignGoesStrongCondition.forNumber(campaignGoesStrongCondition_);
      return result == null ? ScoringSettings.CampaignGoesStrongCondition.PAR_OR_BETTER : result;
    }
    private void setCampaignGoesStrongCondition(ScoringSettings.CampaignGoesStrongCondition value) {
      campaignGoesStrongCondition_ = value.getNumber();
              bitField0_ |= 0x00000001;
    }
    private void clearCampaignGoesStrongCondition() {
      bitField0_ = (bitField0_ & ~0x00000001);
      campaignGoesStrongCondition_ = 0;
    }

    public static ScoringSettings.KickStarterSettings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScoringSettings.KickStarterSettings parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.KickStarterSettings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ScoringSettings.KickStarterSettings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ScoringSettings.KickStarterSettings prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ScoringSettings.KickStarterSettings, Builder> implements
        ScoringSettings.KickStarterSettingsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasCampaignGoesStrongCondition() {
        return instance.hasCampaignGoesStrongCondition();
      }
      @Override
      public ScoringSettings.CampaignGoesStrongCondition getCampaignGoesStrongCondition() {
        return instance.getCampaignGoesStrongCondition();
      }
      public Builder setCampaignGoesStrongCondition(ScoringSettings.CampaignGoesStrongCondition value) {
        copyOnWrite();
        instance.setCampaignGoesStrongCondition(value);
        return this;
      }
      public Builder clearCampaignGoesStrongCondition() {  copyOnWrite();
        instance.clearCampaignGoesStrongCondition();
        return this;
      }

    }
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ScoringSettings.KickStarterSettings();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "campaignGoesStrongCondition_",
              ScoringSettings.CampaignGoesStrongCondition.internalGetVerifier(),
            };
            // Field layout descriptor read by the lite runtime.
            String info =
                "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ScoringSettings.KickStarterSettings> parser = PARSER;
          if (parser == null) {
            synchronized (ScoringSettings.KickStarterSettings.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ScoringSettings.KickStarterSettings>(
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


    private static final ScoringSettings.KickStarterSettings DEFAULT_INSTANCE;
    static {
      KickStarterSettings defaultInstance = new KickStarterSettings();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        KickStarterSettings.class, defaultInstance);
    }

    public static ScoringSettings.KickStarterSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<KickStarterSettings> PARSER;

    public static com.google.protobuf.Parser<KickStarterSettings> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

  }

  public enum CampaignGoesStrongCondition
      implements com.google.protobuf.Internal.EnumLite {
    PAR_OR_BETTER(0),
    BOGEY_OR_BETTER(1),
    DOUBLE_BOGEY_OR_BETTER(2),
    ;

    public static final int PAR_OR_BETTER_VALUE = 0;
    public static final int BOGEY_OR_BETTER_VALUE = 1;
    public static final int DOUBLE_BOGEY_OR_BETTER_VALUE = 2;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CampaignGoesStrongCondition valueOf(int value) {
      return forNumber(value);
    }

    public static CampaignGoesStrongCondition forNumber(int value) {
      switch (value) {
        case 0: return PAR_OR_BETTER;
        case 1: return BOGEY_OR_BETTER;
        case 2: return DOUBLE_BOGEY_OR_BETTER;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CampaignGoesStrongCondition>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CampaignGoesStrongCondition> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CampaignGoesStrongCondition>() {
            @Override
            public CampaignGoesStrongCondition findValueByNumber(int number) {
              return CampaignGoesStrongCondition.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return CampaignGoesStrongConditionVerifier.INSTANCE;
    }

    private static final class CampaignGoesStrongConditionVerifier implements
             com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                  new CampaignGoesStrongConditionVerifier();
      @Override
      public boolean isInRange(int number) {
        return CampaignGoesStrongCondition.forNumber(number) != null;
      }
    }

    private final int value;

    private CampaignGoesStrongCondition(int value) {
      this.value = value;
    }
  }



  public interface CutsAndSnipsSettingsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasFairwayHit();
    int getFairwayHit();

    boolean hasGir();
    int getGir();

    boolean hasGilr();
    int getGilr();

    boolean hasEagle();
    int getEagle();

    boolean hasBirdie();
    int getBirdie();

    boolean hasPar();
    int getPar();

    boolean hasBogey();
    int getBogey();

    boolean hasDoubleBogey();
    int getDoubleBogey();

    boolean hasTripleOrWorse();
    int getTripleOrWorse();

    boolean hasSandSave();
    int getSandSave();

    boolean hasChipIn();
    int getChipIn();

    boolean hasPutt3();
    int getPutt3();

    boolean hasPutt4Plus();
    int getPutt4Plus();
  }

  public interface KickStarterSettingsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasCampaignGoesStrongCondition();
    ScoringSettings.CampaignGoesStrongCondition getCampaignGoesStrongCondition();
  }


  public interface ModifiedStablefordSettingsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasStrokes3UnderPar();
    int getStrokes3UnderPar();

    boolean hasStrokes2UnderPar();
    int getStrokes2UnderPar();

    boolean hasStrokes1UnderPar();
    int getStrokes1UnderPar();

    boolean hasStrokesPar();
    int getStrokesPar();

    boolean hasStrokes1OverPar();
    int getStrokes1OverPar();

    boolean hasStrokes2OverPar();
    int getStrokes2OverPar();

    boolean hasStrokes3OverPar();
    int getStrokes3OverPar();
  }
}
