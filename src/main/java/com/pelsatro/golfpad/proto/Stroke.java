package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class Stroke extends
    com.google.protobuf.GeneratedMessageLite<
        Stroke, Stroke.Builder> implements
    StrokeOrBuilder {
  private Stroke() {
  }
  public enum StrokeType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>REGULAR = 1;</code>
     */
    REGULAR(1),
    /**
     * <code>PUTT = 2;</code>
     */
    PUTT(2),
    /**
     * <code>PENALTY = 3;</code>
     */
    PENALTY(3),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>REGULAR = 1;</code>
     */
    public static final int REGULAR_VALUE = 1;
    /**
     * <code>PUTT = 2;</code>
     */
    public static final int PUTT_VALUE = 2;
    /**
     * <code>PENALTY = 3;</code>
     */
    public static final int PENALTY_VALUE = 3;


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
    public static StrokeType valueOf(int value) {
      return forNumber(value);
    }

    public static StrokeType forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return REGULAR;
        case 2: return PUTT;
        case 3: return PENALTY;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<StrokeType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        StrokeType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<StrokeType>() {
            @Override
            public StrokeType findValueByNumber(int number) {
              return StrokeType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return StrokeTypeVerifier.INSTANCE;
    }

    private static final class StrokeTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StrokeTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return StrokeType.forNumber(number) != null;
            }
          };

    private final int value;

    private StrokeType(int value) {
      this.value = value;
    }
  }

  public enum StrokeSource
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>SCORECARD = 1;</code>
     */
    SCORECARD(1),
    /**
     * <code>MAP_LOCATION = 2;</code>
     */
    MAP_LOCATION(2),
    /**
     * <code>MAP_TRACK = 3;</code>
     */
    MAP_TRACK(3),
    /**
     * <code>MAP_TAP = 4;</code>
     */
    MAP_TAP(4),
    /**
     * <code>NFC_TAG = 5;</code>
     */
    NFC_TAG(5),
    /**
     * <code>WEARABLE = 6;</code>
     */
    WEARABLE(6),
    /**
     * <code>LINK = 7;</code>
     */
    LINK(7),
    /**
     * <code>TEE = 8;</code>
     */
    TEE(8),
    /**
     * <code>SWING_DETECTION = 9;</code>
     */
    SWING_DETECTION(9),
    ;

    /**
     * <code>SCORECARD = 1;</code>
     */
    public static final int SCORECARD_VALUE = 1;
    /**
     * <code>MAP_LOCATION = 2;</code>
     */
    public static final int MAP_LOCATION_VALUE = 2;
    /**
     * <code>MAP_TRACK = 3;</code>
     */
    public static final int MAP_TRACK_VALUE = 3;
    /**
     * <code>MAP_TAP = 4;</code>
     */
    public static final int MAP_TAP_VALUE = 4;
    /**
     * <code>NFC_TAG = 5;</code>
     */
    public static final int NFC_TAG_VALUE = 5;
    /**
     * <code>WEARABLE = 6;</code>
     */
    public static final int WEARABLE_VALUE = 6;
    /**
     * <code>LINK = 7;</code>
     */
    public static final int LINK_VALUE = 7;
    /**
     * <code>TEE = 8;</code>
     */
    public static final int TEE_VALUE = 8;
    /**
     * <code>SWING_DETECTION = 9;</code>
     */
    public static final int SWING_DETECTION_VALUE = 9;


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
    public static StrokeSource valueOf(int value) {
      return forNumber(value);
    }

    public static StrokeSource forNumber(int value) {
      switch (value) {
        case 1: return SCORECARD;
        case 2: return MAP_LOCATION;
        case 3: return MAP_TRACK;
        case 4: return MAP_TAP;
        case 5: return NFC_TAG;
        case 6: return WEARABLE;
        case 7: return LINK;
        case 8: return TEE;
        case 9: return SWING_DETECTION;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<StrokeSource>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        StrokeSource> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<StrokeSource>() {
            @Override
            public StrokeSource findValueByNumber(int number) {
              return StrokeSource.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return StrokeSourceVerifier.INSTANCE;
    }

    private static final class StrokeSourceVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StrokeSourceVerifier();
            @Override
            public boolean isInRange(int number) {
              return StrokeSource.forNumber(number) != null;
            }
          };

    private final int value;

    private StrokeSource(int value) {
      this.value = value;
    }
  }

  public enum StatsState
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>AUTO = 0;</code>
     */
    AUTO(0),
    /**
     * <code>INCLUDE = 1;</code>
     */
    INCLUDE(1),
    /**
     * <code>EXCLUDE = 2;</code>
     */
    EXCLUDE(2),
    /**
     * <code>AUTO_INCLUDE = 3;</code>
     */
    AUTO_INCLUDE(3),
    /**
     * <code>AUTO_EXCLUDE = 4;</code>
     */
    AUTO_EXCLUDE(4),
    ;

    /**
     * <code>AUTO = 0;</code>
     */
    public static final int AUTO_VALUE = 0;
    /**
     * <code>INCLUDE = 1;</code>
     */
    public static final int INCLUDE_VALUE = 1;
    /**
     * <code>EXCLUDE = 2;</code>
     */
    public static final int EXCLUDE_VALUE = 2;
    /**
     * <code>AUTO_INCLUDE = 3;</code>
     */
    public static final int AUTO_INCLUDE_VALUE = 3;
    /**
     * <code>AUTO_EXCLUDE = 4;</code>
     */
    public static final int AUTO_EXCLUDE_VALUE = 4;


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
    public static StatsState valueOf(int value) {
      return forNumber(value);
    }

    public static StatsState forNumber(int value) {
      switch (value) {
        case 0: return AUTO;
        case 1: return INCLUDE;
        case 2: return EXCLUDE;
        case 3: return AUTO_INCLUDE;
        case 4: return AUTO_EXCLUDE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<StatsState>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        StatsState> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<StatsState>() {
            @Override
            public StatsState findValueByNumber(int number) {
              return StatsState.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return StatsStateVerifier.INSTANCE;
    }

    private static final class StatsStateVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StatsStateVerifier();
            @Override
            public boolean isInRange(int number) {
              return StatsState.forNumber(number) != null;
            }
          };

    private final int value;

    private StatsState(int value) {
      this.value = value;
    }
  }

  public enum LieType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>AUTO_TYPE = 0;</code>
     */
    AUTO_TYPE(0),
    /**
     * <code>TEESHOT = 1;</code>
     */
    TEESHOT(1),
    /**
     * <code>FAIRWAY = 2;</code>
     */
    FAIRWAY(2),
    /**
     * <code>ROUGH = 3;</code>
     */
    ROUGH(3),
    /**
     * <code>SAND = 4;</code>
     */
    SAND(4),
    /**
     * <code>RECOVERY = 5;</code>
     */
    RECOVERY(5),
    /**
     * <code>GREEN = 6;</code>
     */
    GREEN(6),
    /**
     * <code>PENALTIES = 7;</code>
     */
    PENALTIES(7),
    /**
     * <code>FLAG = 8;</code>
     */
    FLAG(8),
    /**
     * <code>UNKNOWN_TYPE = 9;</code>
     */
    UNKNOWN_TYPE(9),
    ;

    /**
     * <code>AUTO_TYPE = 0;</code>
     */
    public static final int AUTO_TYPE_VALUE = 0;
    /**
     * <code>TEESHOT = 1;</code>
     */
    public static final int TEESHOT_VALUE = 1;
    /**
     * <code>FAIRWAY = 2;</code>
     */
    public static final int FAIRWAY_VALUE = 2;
    /**
     * <code>ROUGH = 3;</code>
     */
    public static final int ROUGH_VALUE = 3;
    /**
     * <code>SAND = 4;</code>
     */
    public static final int SAND_VALUE = 4;
    /**
     * <code>RECOVERY = 5;</code>
     */
    public static final int RECOVERY_VALUE = 5;
    /**
     * <code>GREEN = 6;</code>
     */
    public static final int GREEN_VALUE = 6;
    /**
     * <code>PENALTIES = 7;</code>
     */
    public static final int PENALTIES_VALUE = 7;
    /**
     * <code>FLAG = 8;</code>
     */
    public static final int FLAG_VALUE = 8;
    /**
     * <code>UNKNOWN_TYPE = 9;</code>
     */
    public static final int UNKNOWN_TYPE_VALUE = 9;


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
    public static LieType valueOf(int value) {
      return forNumber(value);
    }

    public static LieType forNumber(int value) {
      switch (value) {
        case 0: return AUTO_TYPE;
        case 1: return TEESHOT;
        case 2: return FAIRWAY;
        case 3: return ROUGH;
        case 4: return SAND;
        case 5: return RECOVERY;
        case 6: return GREEN;
        case 7: return PENALTIES;
        case 8: return FLAG;
        case 9: return UNKNOWN_TYPE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<LieType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        LieType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<LieType>() {
            @Override
            public LieType findValueByNumber(int number) {
              return LieType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return LieTypeVerifier.INSTANCE;
    }

    private static final class LieTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new LieTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return LieType.forNumber(number) != null;
            }
          };

    private final int value;

    private LieType(int value) {
      this.value = value;
    }
  }

  public enum PenaltyType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UNKNOWN_PENALTY_TYPE = 0;</code>
     */
    UNKNOWN_PENALTY_TYPE(0),
    /**
     * <code>WATER_HAZARD = 1;</code>
     */
    WATER_HAZARD(1),
    /**
     * <code>LOST_BALL = 2;</code>
     */
    LOST_BALL(2),
    /**
     * <code>UNPLAYABLE_BALL = 3;</code>
     */
    UNPLAYABLE_BALL(3),
    /**
     * <code>OUT_OF_BOUNDS = 4;</code>
     */
    OUT_OF_BOUNDS(4),
    /**
     * <code>OTHER = 5;</code>
     */
    OTHER(5),
    ;

    /**
     * <code>UNKNOWN_PENALTY_TYPE = 0;</code>
     */
    public static final int UNKNOWN_PENALTY_TYPE_VALUE = 0;
    /**
     * <code>WATER_HAZARD = 1;</code>
     */
    public static final int WATER_HAZARD_VALUE = 1;
    /**
     * <code>LOST_BALL = 2;</code>
     */
    public static final int LOST_BALL_VALUE = 2;
    /**
     * <code>UNPLAYABLE_BALL = 3;</code>
     */
    public static final int UNPLAYABLE_BALL_VALUE = 3;
    /**
     * <code>OUT_OF_BOUNDS = 4;</code>
     */
    public static final int OUT_OF_BOUNDS_VALUE = 4;
    /**
     * <code>OTHER = 5;</code>
     */
    public static final int OTHER_VALUE = 5;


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
    public static PenaltyType valueOf(int value) {
      return forNumber(value);
    }

    public static PenaltyType forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN_PENALTY_TYPE;
        case 1: return WATER_HAZARD;
        case 2: return LOST_BALL;
        case 3: return UNPLAYABLE_BALL;
        case 4: return OUT_OF_BOUNDS;
        case 5: return OTHER;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PenaltyType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PenaltyType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PenaltyType>() {
            @Override
            public PenaltyType findValueByNumber(int number) {
              return PenaltyType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return PenaltyTypeVerifier.INSTANCE;
    }

    private static final class PenaltyTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PenaltyTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return PenaltyType.forNumber(number) != null;
            }
          };

    private final int value;

    private PenaltyType(int value) {
      this.value = value;
    }
  }

  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public StrokeType getType() {
    StrokeType result = StrokeType.forNumber(type_);
    return result == null ? StrokeType.UNKNOWN : result;
  }
  private void setType(StrokeType value) {
    type_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 0;
  }

  public static final int SOURCE_FIELD_NUMBER = 5;
  // defaults to SCORECARD
  private int source_ = 1;
  @Override
  public boolean hasSource() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public StrokeSource getSource() {
    StrokeSource result = StrokeSource.forNumber(source_);
    return result == null ? StrokeSource.SCORECARD : result;
  }
  private void setSource(StrokeSource value) {
    source_ = value.getNumber();
    bitField0_ |= 0x00000002;
  }
  private void clearSource() {
    bitField0_ = (bitField0_ & ~0x00000002);
    source_ = 1;
  }

  public static final int GPS_STATE_FIELD_NUMBER = 2;
  private GpsEvent gpsState_;
  @Override
  public boolean hasGpsState() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public GpsEvent getGpsState() {
    return gpsState_ == null ? GpsEvent.getDefaultInstance() : gpsState_;
  }
  private void setGpsState(GpsEvent value) {
    value.getClass();
  gpsState_ = value;
    bitField0_ |= 0x00000004;
  }
  @SuppressWarnings("ReferenceEquality")
  private void mergeGpsState(GpsEvent value) {
    value.getClass();
  if (gpsState_ != null &&
        gpsState_ != GpsEvent.getDefaultInstance()) {
      gpsState_ =
        GpsEvent.newBuilder(gpsState_).mergeFrom(value).buildPartial();
    } else {
      gpsState_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  private void clearGpsState() {  gpsState_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static final int CLUB_FIELD_NUMBER = 3;
  private Club club_;
  @Override
  public boolean hasClub() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @Override
  public Club getClub() {
    return club_ == null ? Club.getDefaultInstance() : club_;
  }
  private void setClub(Club value) {
    value.getClass();
  club_ = value;
    bitField0_ |= 0x00000008;
  }
  @SuppressWarnings("ReferenceEquality")
  private void mergeClub(Club value) {
    value.getClass();
  if (club_ != null &&
        club_ != Club.getDefaultInstance()) {
      club_ =
        Club.newBuilder(club_).mergeFrom(value).buildPartial();
    } else {
      club_ = value;
    }
    bitField0_ |= 0x00000008;
  }
  private void clearClub() {  club_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static final int CLUB_ID_FIELD_NUMBER = 8;
  private int clubId_;
  @Override
  public boolean hasClubId() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @Override
  public int getClubId() {
    return clubId_;
  }
  private void setClubId(int value) {
    bitField0_ |= 0x00000010;
    clubId_ = value;
  }
  private void clearClubId() {
    bitField0_ = (bitField0_ & ~0x00000010);
    clubId_ = 0;
  }

  public static final int IN_STATS_FIELD_NUMBER = 4;
  private int inStats_;
  @Override
  public boolean hasInStats() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  @Override
  public StatsState getInStats() {
    StatsState result = StatsState.forNumber(inStats_);
    return result == null ? StatsState.AUTO : result;
  }
  private void setInStats(StatsState value) {
    inStats_ = value.getNumber();
    bitField0_ |= 0x00000020;
  }
  private void clearInStats() {
    bitField0_ = (bitField0_ & ~0x00000020);
    inStats_ = 0;
  }

  public static final int ELEVATION_FIELD_NUMBER = 7;
  private float elevation_;
  @Override
  public boolean hasElevation() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  @Override
  public float getElevation() {
    return elevation_;
  }
  private void setElevation(float value) {
    bitField0_ |= 0x00000040;
    elevation_ = value;
  }
  private void clearElevation() {
    bitField0_ = (bitField0_ & ~0x00000040);
    elevation_ = 0F;
  }

  public static final int LIE_TYPE_FIELD_NUMBER = 9;
  private int lieType_;
  @Override
  public boolean hasLieType() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  @Override
  public LieType getLieType() {
    LieType result = LieType.forNumber(lieType_);
    return result == null ? LieType.AUTO_TYPE : result;
  }
  private void setLieType(LieType value) {
    lieType_ = value.getNumber();
    bitField0_ |= 0x00000080;
  }
  private void clearLieType() {
    bitField0_ = (bitField0_ & ~0x00000080);
    lieType_ = 0;
  }

  public static final int PENALTY_TYPE_FIELD_NUMBER = 10;
  private int penaltyType_;
  @Override
  public boolean hasPenaltyType() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  @Override
  public PenaltyType getPenaltyType() {
    PenaltyType result = PenaltyType.forNumber(penaltyType_);
    return result == null ? PenaltyType.UNKNOWN_PENALTY_TYPE : result;
  }
  private void setPenaltyType(PenaltyType value) {
    penaltyType_ = value.getNumber();
    bitField0_ |= 0x00000100;
  }
  private void clearPenaltyType() {
    bitField0_ = (bitField0_ & ~0x00000100);
    penaltyType_ = 0;
  }

  public static Stroke parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Stroke parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Stroke parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Stroke parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Stroke parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Stroke parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Stroke parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Stroke parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Stroke parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Stroke parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Stroke parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Stroke parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Stroke prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Stroke, Builder> implements
      StrokeOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Stroke.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasType() {
      return instance.hasType();
    }
    @Override
    public StrokeType getType() {
      return instance.getType();
    }
    public Builder setType(StrokeType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    @Override
    public boolean hasSource() {
      return instance.hasSource();
    }
    @Override
    public StrokeSource getSource() {
      return instance.getSource();
    }
    public Builder setSource(StrokeSource value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }
    public Builder clearSource() {
      copyOnWrite();
      instance.clearSource();
      return this;
    }

    @Override
    public boolean hasGpsState() {
      return instance.hasGpsState();
    }
    @Override
    public GpsEvent getGpsState() {
      return instance.getGpsState();
    }
    public Builder setGpsState(GpsEvent value) {
      copyOnWrite();
      instance.setGpsState(value);
      return this;
      }
    public Builder setGpsState(
        GpsEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setGpsState(builderForValue.build());
      return this;
    }
    public Builder mergeGpsState(GpsEvent value) {
      copyOnWrite();
      instance.mergeGpsState(value);
      return this;
    }
    public Builder clearGpsState() {  copyOnWrite();
      instance.clearGpsState();
      return this;
    }

    @Override
    public boolean hasClub() {
      return instance.hasClub();
    }
    @Override
    public Club getClub() {
      return instance.getClub();
    }
    public Builder setClub(Club value) {
      copyOnWrite();
      instance.setClub(value);
      return this;
      }
    public Builder setClub(
        Club.Builder builderForValue) {
      copyOnWrite();
      instance.setClub(builderForValue.build());
      return this;
    }
    public Builder mergeClub(Club value) {
      copyOnWrite();
      instance.mergeClub(value);
      return this;
    }
    public Builder clearClub() {  copyOnWrite();
      instance.clearClub();
      return this;
    }

    @Override
    public boolean hasClubId() {
      return instance.hasClubId();
    }
    @Override
    public int getClubId() {
      return instance.getClubId();
    }
    public Builder setClubId(int value) {
      copyOnWrite();
      instance.setClubId(value);
      return this;
    }
    public Builder clearClubId() {
      copyOnWrite();
      instance.clearClubId();
      return this;
    }

    @Override
    public boolean hasInStats() {
      return instance.hasInStats();
    }
    @Override
    public StatsState getInStats() {
      return instance.getInStats();
    }
    public Builder setInStats(StatsState value) {
      copyOnWrite();
      instance.setInStats(value);
      return this;
    }
    public Builder clearInStats() {
      copyOnWrite();
      instance.clearInStats();
      return this;
    }

    @Override
    public boolean hasElevation() {
      return instance.hasElevation();
    }
    @Override
    public float getElevation() {
      return instance.getElevation();
    }
    public Builder setElevation(float value) {
      copyOnWrite();
      instance.setElevation(value);
      return this;
    }
    public Builder clearElevation() {
      copyOnWrite();
      instance.clearElevation();
      return this;
    }

    @Override
    public boolean hasLieType() {
      return instance.hasLieType();
    }
    @Override
    public LieType getLieType() {
      return instance.getLieType();
    }
    public Builder setLieType(LieType value) {
      copyOnWrite();
      instance.setLieType(value);
      return this;
    }
    public Builder clearLieType() {
      copyOnWrite();
      instance.clearLieType();
      return this;
    }

    @Override
    public boolean hasPenaltyType() {
      return instance.hasPenaltyType();
    }
    @Override
    public PenaltyType getPenaltyType() {
      return instance.getPenaltyType();
    }
    public Builder setPenaltyType(PenaltyType value) {
      copyOnWrite();
      instance.setPenaltyType(value);
      return this;
    }
    public Builder clearPenaltyType() {
      copyOnWrite();
      instance.clearPenaltyType();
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
        return new Stroke();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "type_",
            StrokeType.internalGetVerifier(),
            "gpsState_",
            "club_",
            "inStats_",
            StatsState.internalGetVerifier(),
            "source_",
            StrokeSource.internalGetVerifier(),
            "elevation_",
            "clubId_",
            "lieType_",
            LieType.internalGetVerifier(),
            "penaltyType_",
            PenaltyType.internalGetVerifier(),
          };
          // encoded field layout read by the lite runtime
          String info =
              "\u0001\t\u0000\u0001\u0001\n\t\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1009" +
              "\u0002\u0003\u1009\u0003\u0004\u100c\u0005\u0005\u100c\u0001\u0007\u1001\u0006" +
              "\b\u1004\u0004\t\u100c\u0007\n\u100c\b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Stroke> parser = PARSER;
        if (parser == null) {
          synchronized (Stroke.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Stroke>(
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


  private static final Stroke DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Stroke();
    GeneratedMessageLite.registerDefaultInstance(
      Stroke.class, DEFAULT_INSTANCE);
  }

  public static Stroke getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Stroke> PARSER;

  public static com.google.protobuf.Parser<Stroke> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
