package com.pelsatro.golfpad.proto;

public  final class Round extends
    com.google.protobuf.GeneratedMessageLite<
        Round, Round.Builder> implements
    RoundOrBuilder {
  private Round() {
    roundId_ = "";
    installId_ = "";
    roundToken_ = "";
    courseId_ = "";
    secondCourseId_ = "";
    ownerHole_ = emptyProtobufList();
    player_ = emptyProtobufList();
    notes_ = "";
    weather_ = emptyProtobufList();
    appVersion_ = "";
    flagPosition_ = emptyProtobufList();
    roundLog_ = emptyProtobufList();
    groupId_ = "";
    superTrack_ = emptyProtobufList();
    team_ = emptyProtobufList();
    newEventId_ = "";
    leaderboardId_ = "";
    publicEventId_ = "";
  }
  public enum ScoringMethod
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>STROKE_PLAY = 0;</code>
     */
    STROKE_PLAY(0),
    /**
     * <code>STABLEFORD = 1;</code>
     */
    STABLEFORD(1),
    /**
     * <code>MODIFIED_STABLEFORD = 2;</code>
     */
    MODIFIED_STABLEFORD(2),
    /**
     * <code>MATCH_PLAY = 3;</code>
     */
    MATCH_PLAY(3),
    /**
     * <code>CUTS_AND_SNIPS = 4;</code>
     */
    CUTS_AND_SNIPS(4),
    /**
     * <code>SKINS = 5;</code>
     */
    SKINS(5),
    /**
     * <code>NINES = 6;</code>
     */
    NINES(6),
    /**
     * <code>CHAIRMAN = 7;</code>
     */
    CHAIRMAN(7),
    /**
     * <code>KICKSTARTER = 8;</code>
     */
    KICKSTARTER(8),
    ;

    /**
     * <code>STROKE_PLAY = 0;</code>
     */
    public static final int STROKE_PLAY_VALUE = 0;
    /**
     * <code>STABLEFORD = 1;</code>
     */
    public static final int STABLEFORD_VALUE = 1;
    /**
     * <code>MODIFIED_STABLEFORD = 2;</code>
     */
    public static final int MODIFIED_STABLEFORD_VALUE = 2;
    /**
     * <code>MATCH_PLAY = 3;</code>
     */
    public static final int MATCH_PLAY_VALUE = 3;
    /**
     * <code>CUTS_AND_SNIPS = 4;</code>
     */
    public static final int CUTS_AND_SNIPS_VALUE = 4;
    /**
     * <code>SKINS = 5;</code>
     */
    public static final int SKINS_VALUE = 5;
    /**
     * <code>NINES = 6;</code>
     */
    public static final int NINES_VALUE = 6;
    /**
     * <code>CHAIRMAN = 7;</code>
     */
    public static final int CHAIRMAN_VALUE = 7;
    /**
     * <code>KICKSTARTER = 8;</code>
     */
    public static final int KICKSTARTER_VALUE = 8;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ScoringMethod valueOf(int value) {
      return forNumber(value);
    }

    public static ScoringMethod forNumber(int value) {
      switch (value) {
        case 0: return STROKE_PLAY;
        case 1: return STABLEFORD;
        case 2: return MODIFIED_STABLEFORD;
        case 3: return MATCH_PLAY;
        case 4: return CUTS_AND_SNIPS;
        case 5: return SKINS;
        case 6: return NINES;
        case 7: return CHAIRMAN;
        case 8: return KICKSTARTER;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ScoringMethod>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ScoringMethod> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ScoringMethod>() {
            @Override
            public ScoringMethod findValueByNumber(int number) {
              return ScoringMethod.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return ScoringMethodVerifier.INSTANCE;
    }

    private static final class ScoringMethodVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ScoringMethodVerifier();
            @Override
            public boolean isInRange(int number) {
              return ScoringMethod.forNumber(number) != null;
            }
          };

    private final int value;

    private ScoringMethod(int value) {
      this.value = value;
    }
  }

  public enum HoleRange
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>ALL = 0;</code>
     */
    ALL(0),
    /**
     * <code>FRONT9 = 1;</code>
     */
    FRONT9(1),
    /**
     * <code>BACK9 = 2;</code>
     */
    BACK9(2),
    ;

    /**
     * <code>ALL = 0;</code>
     */
    public static final int ALL_VALUE = 0;
    /**
     * <code>FRONT9 = 1;</code>
     */
    public static final int FRONT9_VALUE = 1;
    /**
     * <code>BACK9 = 2;</code>
     */
    public static final int BACK9_VALUE = 2;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static HoleRange valueOf(int value) {
      return forNumber(value);
    }

    public static HoleRange forNumber(int value) {
      switch (value) {
        case 0: return ALL;
        case 1: return FRONT9;
        case 2: return BACK9;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<HoleRange>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        HoleRange> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<HoleRange>() {
            @Override
            public HoleRange findValueByNumber(int number) {
              return HoleRange.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return HoleRangeVerifier.INSTANCE;
    }

    private static final class HoleRangeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new HoleRangeVerifier();
            @Override
            public boolean isInRange(int number) {
              return HoleRange.forNumber(number) != null;
            }
          };

    private final int value;

    private HoleRange(int value) {
      this.value = value;
    }
  }

  public enum TeamMode
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>NO_TEAMS = 0;</code>
     */
    NO_TEAMS(0),
    /**
     * <code>TEAM_SCRAMBLE = 1;</code>
     */
    TEAM_SCRAMBLE(1),
    /**
     * <code>TEAM_BEST_BALL = 2;</code>
     */
    TEAM_BEST_BALL(2),
    ;

    /**
     * <code>NO_TEAMS = 0;</code>
     */
    public static final int NO_TEAMS_VALUE = 0;
    /**
     * <code>TEAM_SCRAMBLE = 1;</code>
     */
    public static final int TEAM_SCRAMBLE_VALUE = 1;
    /**
     * <code>TEAM_BEST_BALL = 2;</code>
     */
    public static final int TEAM_BEST_BALL_VALUE = 2;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static TeamMode valueOf(int value) {
      return forNumber(value);
    }

    public static TeamMode forNumber(int value) {
      switch (value) {
        case 0: return NO_TEAMS;
        case 1: return TEAM_SCRAMBLE;
        case 2: return TEAM_BEST_BALL;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<TeamMode>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        TeamMode> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TeamMode>() {
            @Override
            public TeamMode findValueByNumber(int number) {
              return TeamMode.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return TeamModeVerifier.INSTANCE;
    }

    private static final class TeamModeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TeamModeVerifier();
            @Override
            public boolean isInRange(int number) {
              return TeamMode.forNumber(number) != null;
            }
          };

    private final int value;

    private TeamMode(int value) {
      this.value = value;
    }
  }

  public enum FitnessStatsWarning
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>MISSING_ELEVATION_DATA = 0;</code>
     */
    MISSING_ELEVATION_DATA(0),
    /**
     * <code>INCOMPLETE_LOCATION_TRACK = 1;</code>
     */
    INCOMPLETE_LOCATION_TRACK(1),
    ;

    /**
     * <code>MISSING_ELEVATION_DATA = 0;</code>
     */
    public static final int MISSING_ELEVATION_DATA_VALUE = 0;
    /**
     * <code>INCOMPLETE_LOCATION_TRACK = 1;</code>
     */
    public static final int INCOMPLETE_LOCATION_TRACK_VALUE = 1;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static FitnessStatsWarning valueOf(int value) {
      return forNumber(value);
    }

    public static FitnessStatsWarning forNumber(int value) {
      switch (value) {
        case 0: return MISSING_ELEVATION_DATA;
        case 1: return INCOMPLETE_LOCATION_TRACK;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FitnessStatsWarning>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FitnessStatsWarning> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FitnessStatsWarning>() {
            @Override
            public FitnessStatsWarning findValueByNumber(int number) {
              return FitnessStatsWarning.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return FitnessStatsWarningVerifier.INSTANCE;
    }

    private static final class FitnessStatsWarningVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new FitnessStatsWarningVerifier();
            @Override
            public boolean isInRange(int number) {
              return FitnessStatsWarning.forNumber(number) != null;
            }
          };

    private final int value;

    private FitnessStatsWarning(int value) {
      this.value = value;
    }
  }

  public interface WeatherOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasTime();
    long getTime();

    boolean hasTemperature();
    float getTemperature();

    boolean hasPressure();
    int getPressure();

    boolean hasHumidity();
    float getHumidity();

    boolean hasPrecipIntencity();
    float getPrecipIntencity();

    boolean hasPreciptionProbability();
    float getPreciptionProbability();

    boolean hasWindSpeed();
    float getWindSpeed();

    boolean hasWindDirection();
    int getWindDirection();
  }

  public interface TeamOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    java.util.List<java.lang.String> getContactIdList();
    int getContactIdCount();
    java.lang.String getContactId(int index);
    com.google.protobuf.ByteString getContactIdBytes(int index);

    boolean hasTeamEid();
    java.lang.String getTeamEid();
    com.google.protobuf.ByteString getTeamEidBytes();

    boolean hasCourseHandicapOverride();
    int getCourseHandicapOverride();
  }

  public interface LogRecordOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasType();
    LogRecord.Type getType();

    boolean hasSource();
    LogRecord.Source getSource();

    boolean hasInfo();
    java.lang.String getInfo();
    com.google.protobuf.ByteString getInfoBytes();
  }

  public interface FitnessStatsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    java.util.List<FitnessStatsWarning> getWarningsList();
    int getWarningsCount();
    FitnessStatsWarning getWarnings(int index);

    boolean hasDistanceWalkedM();
    float getDistanceWalkedM();

    boolean hasWalkingTimeMs();
    long getWalkingTimeMs();

    boolean hasElevationGainedM();
    float getElevationGainedM();

    boolean hasDistanceDrivenM();
    float getDistanceDrivenM();

    boolean hasCaloriesBurnedKcal();
    int getCaloriesBurnedKcal();
  }

  public  static final class Weather extends
      com.google.protobuf.GeneratedMessageLite<
          Weather, Weather.Builder> implements
      WeatherOrBuilder {
    private Weather() {
    }
    private int bitField0_;
    public static final int TIME_FIELD_NUMBER = 1;
    private long time_;
    @java.lang.Override
    public boolean hasTime() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public long getTime() {
      return time_;
    }
    private void setTime(long value) {
        bitField0_ |= 0x00000001;
      time_ = value;
    }
    private void clearTime() {
      bitField0_ = (bitField0_ & ~0x00000001);
      time_ = 0L;
    }

    public static final int TEMPERATURE_FIELD_NUMBER = 2;
    private float temperature_;
    @java.lang.Override
    public boolean hasTemperature() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public float getTemperature() {
      return temperature_;
    }
    private void setTemperature(float value) {
        bitField0_ |= 0x00000002;
      temperature_ = value;
    }
    private void clearTemperature() {
      bitField0_ = (bitField0_ & ~0x00000002);
      temperature_ = 0F;
    }

    public static final int PRESSURE_FIELD_NUMBER = 3;
    private int pressure_;
    @java.lang.Override
    public boolean hasPressure() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public int getPressure() {
      return pressure_;
    }
    private void setPressure(int value) {
        bitField0_ |= 0x00000004;
      pressure_ = value;
    }
    private void clearPressure() {
      bitField0_ = (bitField0_ & ~0x00000004);
      pressure_ = 0;
    }

    public static final int HUMIDITY_FIELD_NUMBER = 4;
    private float humidity_;
    @java.lang.Override
    public boolean hasHumidity() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public float getHumidity() {
      return humidity_;
    }
    private void setHumidity(float value) {
        bitField0_ |= 0x00000008;
      humidity_ = value;
    }
    private void clearHumidity() {
      bitField0_ = (bitField0_ & ~0x00000008);
      humidity_ = 0F;
    }

    public static final int PRECIP_INTENCITY_FIELD_NUMBER = 5;
    private float precipIntencity_;
    @java.lang.Override
    public boolean hasPrecipIntencity() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public float getPrecipIntencity() {
      return precipIntencity_;
    }
    private void setPrecipIntencity(float value) {
        bitField0_ |= 0x00000010;
      precipIntencity_ = value;
    }
    private void clearPrecipIntencity() {
      bitField0_ = (bitField0_ & ~0x00000010);
      precipIntencity_ = 0F;
    }

    public static final int PRECIPTION_PROBABILITY_FIELD_NUMBER = 6;
    private float preciptionProbability_;
    @java.lang.Override
    public boolean hasPreciptionProbability() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public float getPreciptionProbability() {
      return preciptionProbability_;
    }
    private void setPreciptionProbability(float value) {
        bitField0_ |= 0x00000020;
      preciptionProbability_ = value;
    }
    private void clearPreciptionProbability() {
      bitField0_ = (bitField0_ & ~0x00000020);
      preciptionProbability_ = 0F;
    }

    public static final int WIND_SPEED_FIELD_NUMBER = 7;
    private float windSpeed_;
    @java.lang.Override
    public boolean hasWindSpeed() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @java.lang.Override
    public float getWindSpeed() {
      return windSpeed_;
    }
    private void setWindSpeed(float value) {
        bitField0_ |= 0x00000040;
      windSpeed_ = value;
    }
    private void clearWindSpeed() {
      bitField0_ = (bitField0_ & ~0x00000040);
      windSpeed_ = 0F;
    }

    public static final int WIND_DIRECTION_FIELD_NUMBER = 8;
    private int windDirection_;
    @java.lang.Override
    public boolean hasWindDirection() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @java.lang.Override
    public int getWindDirection() {
      return windDirection_;
    }
    private void setWindDirection(int value) {
        bitField0_ |= 0x00000080;
      windDirection_ = value;
    }
    private void clearWindDirection() {
      bitField0_ = (bitField0_ & ~0x00000080);
      windDirection_ = 0;
    }

    public static Weather parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Weather parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Weather parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Weather parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Weather parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Weather parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Weather parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Weather parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Weather parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Weather parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Weather parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Weather parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Weather prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Weather, Builder> implements
        WeatherOrBuilder {
      // Construct using com.pelsatro.golfpad.proto.Round.Weather.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasTime() {
        return instance.hasTime();
      }
      @java.lang.Override
      public long getTime() {
        return instance.getTime();
      }
      public Builder setTime(long value) {
        copyOnWrite();
        instance.setTime(value);
        return this;
      }
      public Builder clearTime() {
        copyOnWrite();
        instance.clearTime();
        return this;
      }

      @java.lang.Override
      public boolean hasTemperature() {
        return instance.hasTemperature();
      }
      @java.lang.Override
      public float getTemperature() {
        return instance.getTemperature();
      }
      public Builder setTemperature(float value) {
        copyOnWrite();
        instance.setTemperature(value);
        return this;
      }
      public Builder clearTemperature() {
        copyOnWrite();
        instance.clearTemperature();
        return this;
      }

      @java.lang.Override
      public boolean hasPressure() {
        return instance.hasPressure();
      }
      @java.lang.Override
      public int getPressure() {
        return instance.getPressure();
      }
      public Builder setPressure(int value) {
        copyOnWrite();
        instance.setPressure(value);
        return this;
      }
      public Builder clearPressure() {
        copyOnWrite();
        instance.clearPressure();
        return this;
      }

      @java.lang.Override
      public boolean hasHumidity() {
        return instance.hasHumidity();
      }
      @java.lang.Override
      public float getHumidity() {
        return instance.getHumidity();
      }
      public Builder setHumidity(float value) {
        copyOnWrite();
        instance.setHumidity(value);
        return this;
      }
      public Builder clearHumidity() {
        copyOnWrite();
        instance.clearHumidity();
        return this;
      }

      @java.lang.Override
      public boolean hasPrecipIntencity() {
        return instance.hasPrecipIntencity();
      }
      @java.lang.Override
      public float getPrecipIntencity() {
        return instance.getPrecipIntencity();
      }
      public Builder setPrecipIntencity(float value) {
        copyOnWrite();
        instance.setPrecipIntencity(value);
        return this;
      }
      public Builder clearPrecipIntencity() {
        copyOnWrite();
        instance.clearPrecipIntencity();
        return this;
      }

      @java.lang.Override
      public boolean hasPreciptionProbability() {
        return instance.hasPreciptionProbability();
      }
      @java.lang.Override
      public float getPreciptionProbability() {
        return instance.getPreciptionProbability();
      }
      public Builder setPreciptionProbability(float value) {
        copyOnWrite();
        instance.setPreciptionProbability(value);
        return this;
      }
      public Builder clearPreciptionProbability() {
        copyOnWrite();
        instance.clearPreciptionProbability();
        return this;
      }

      @java.lang.Override
      public boolean hasWindSpeed() {
        return instance.hasWindSpeed();
      }
      @java.lang.Override
      public float getWindSpeed() {
        return instance.getWindSpeed();
      }
      public Builder setWindSpeed(float value) {
        copyOnWrite();
        instance.setWindSpeed(value);
        return this;
      }
      public Builder clearWindSpeed() {
        copyOnWrite();
        instance.clearWindSpeed();
        return this;
      }

      @java.lang.Override
      public boolean hasWindDirection() {
        return instance.hasWindDirection();
      }
      @java.lang.Override
      public int getWindDirection() {
        return instance.getWindDirection();
      }
      public Builder setWindDirection(int value) {
        copyOnWrite();
        instance.setWindDirection(value);
        return this;
      }
      public Builder clearWindDirection() {
        copyOnWrite();
        instance.clearWindDirection();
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
          return new Weather();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_", "time_", "temperature_", "pressure_", "humidity_",
              "precipIntencity_", "preciptionProbability_", "windSpeed_", "windDirection_",
            };
            java.lang.String info =
                "\u0001\b\0\u0001\u0001\b\b\0\0\0\u0001\u1002\0\u0002\u1001\u0001\u0003\u1004\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005\u0007\u1001\u0006\b\u1004\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Weather> parser = PARSER;
          if (parser == null) {
            synchronized (Weather.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Weather>(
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


    private static final Weather DEFAULT_INSTANCE;
    static {
      Weather defaultInstance = new Weather();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Weather.class, defaultInstance);
    }

    public static Weather getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Weather> PARSER;

    public static com.google.protobuf.Parser<Weather> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public  static final class Team extends
      com.google.protobuf.GeneratedMessageLite<
          Team, Team.Builder> implements
      TeamOrBuilder {
    private Team() {
      contactId_ = emptyProtobufList();
      teamEid_ = "";
    }
    private int bitField0_;
    public static final int CONTACT_ID_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> contactId_;
    @java.lang.Override
    public java.util.List<java.lang.String>
        getContactIdList() {
      return contactId_;
    }
    @java.lang.Override
    public int getContactIdCount() {
      return contactId_.size();
    }
    @java.lang.Override
    public java.lang.String getContactId(int index) {
      return contactId_.get(index);
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getContactIdBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          contactId_.get(index));
    }
    private void ensureContactIdIsMutable() {
      com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = contactId_;
      if (!tmp.isModifiable()) {
        contactId_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void setContactId(
        int index, java.lang.String value) {
      value.getClass();
      ensureContactIdIsMutable();
      contactId_.set(index, value);
    }
    private void addContactId(
        java.lang.String value) {
      value.getClass();
      ensureContactIdIsMutable();
      contactId_.add(value);
    }
    private void addAllContactId(
        java.lang.Iterable<java.lang.String> values) {
      ensureContactIdIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, contactId_);
    }
    private void clearContactId() {
      contactId_ = emptyProtobufList();
    }
    private void addContactIdBytes(
        com.google.protobuf.ByteString value) {
      ensureContactIdIsMutable();
      contactId_.add(value.toStringUtf8());
    }

    public static final int TEAM_EID_FIELD_NUMBER = 2;
    private java.lang.String teamEid_;
    @java.lang.Override
    public boolean hasTeamEid() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public java.lang.String getTeamEid() {
      return teamEid_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTeamEidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(teamEid_);
    }
    private void setTeamEid(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      teamEid_ = value;
    }
    private void clearTeamEid() {
      bitField0_ = (bitField0_ & ~0x00000001);
      teamEid_ = getDefaultInstance().getTeamEid();
    }
    private void setTeamEidBytes(
        com.google.protobuf.ByteString value) {
      teamEid_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int COURSE_HANDICAP_OVERRIDE_FIELD_NUMBER = 3;
    private int courseHandicapOverride_;
    @java.lang.Override
    public boolean hasCourseHandicapOverride() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public int getCourseHandicapOverride() {
      return courseHandicapOverride_;
    }
    private void setCourseHandicapOverride(int value) {
        bitField0_ |= 0x00000002;
      courseHandicapOverride_ = value;
    }
    private void clearCourseHandicapOverride() {
      bitField0_ = (bitField0_ & ~0x00000002);
      courseHandicapOverride_ = 0;
    }

    public static Team parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Team parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Team parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Team parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Team parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Team parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Team parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Team parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Team parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Team parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Team parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Team parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Team prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Team, Builder> implements
        TeamOrBuilder {
      // Construct using com.pelsatro.golfpad.proto.Round.Team.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.util.List<java.lang.String>
          getContactIdList() {
        return java.util.Collections.unmodifiableList(
            instance.getContactIdList());
      }
      @java.lang.Override
      public int getContactIdCount() {
        return instance.getContactIdCount();
      }
      @java.lang.Override
      public java.lang.String getContactId(int index) {
        return instance.getContactId(index);
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getContactIdBytes(int index) {
        return instance.getContactIdBytes(index);
      }
      public Builder setContactId(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setContactId(index, value);
        return this;
      }
      public Builder addContactId(
          java.lang.String value) {
        copyOnWrite();
        instance.addContactId(value);
        return this;
      }
      public Builder addAllContactId(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllContactId(values);
        return this;
      }
      public Builder clearContactId() {
        copyOnWrite();
        instance.clearContactId();
        return this;
      }
      public Builder addContactIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addContactIdBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasTeamEid() {
        return instance.hasTeamEid();
      }
      @java.lang.Override
      public java.lang.String getTeamEid() {
        return instance.getTeamEid();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTeamEidBytes() {
        return instance.getTeamEidBytes();
      }
      public Builder setTeamEid(
          java.lang.String value) {
        copyOnWrite();
        instance.setTeamEid(value);
        return this;
      }
      public Builder clearTeamEid() {
        copyOnWrite();
        instance.clearTeamEid();
        return this;
      }
      public Builder setTeamEidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTeamEidBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasCourseHandicapOverride() {
        return instance.hasCourseHandicapOverride();
      }
      @java.lang.Override
      public int getCourseHandicapOverride() {
        return instance.getCourseHandicapOverride();
      }
      public Builder setCourseHandicapOverride(int value) {
        copyOnWrite();
        instance.setCourseHandicapOverride(value);
        return this;
      }
      public Builder clearCourseHandicapOverride() {
        copyOnWrite();
        instance.clearCourseHandicapOverride();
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
          return new Team();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_", "contactId_", "teamEid_", "courseHandicapOverride_",
            };
            java.lang.String info =
                "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\u0001\0\u0001\u001a\u0002\u1008\0\u0003\u1004\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Team> parser = PARSER;
          if (parser == null) {
            synchronized (Team.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Team>(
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


    private static final Team DEFAULT_INSTANCE;
    static {
      Team defaultInstance = new Team();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Team.class, defaultInstance);
    }

    public static Team getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Team> PARSER;

    public static com.google.protobuf.Parser<Team> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public  static final class LogRecord extends
      com.google.protobuf.GeneratedMessageLite<
          LogRecord, LogRecord.Builder> implements
      LogRecordOrBuilder {
    private LogRecord() {
      info_ = "";
    }
    public enum Type
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>CHANGE_HOLE = 0;</code>
       */
      CHANGE_HOLE(0),
      /**
       * <code>ADD_STROKE = 1;</code>
       */
      ADD_STROKE(1),
      /**
       * <code>UNDO = 2;</code>
       */
      UNDO(2),
      /**
       * <code>FLAG = 3;</code>
       */
      FLAG(3),
      /**
       * <code>CHANGE_SCORE_OTHER = 4;</code>
       */
      CHANGE_SCORE_OTHER(4),
      /**
       * <code>AUTO_ADVANCE = 5;</code>
       */
      AUTO_ADVANCE(5),
      /**
       * <code>LOAD_GAME = 6;</code>
       */
      LOAD_GAME(6),
      /**
       * <code>PAUSE_GAME = 7;</code>
       */
      PAUSE_GAME(7),
      /**
       * <code>EVENT_ROUND = 8;</code>
       */
      EVENT_ROUND(8),
      ;

      /**
       * <code>CHANGE_HOLE = 0;</code>
       */
      public static final int CHANGE_HOLE_VALUE = 0;
      /**
       * <code>ADD_STROKE = 1;</code>
       */
      public static final int ADD_STROKE_VALUE = 1;
      /**
       * <code>UNDO = 2;</code>
       */
      public static final int UNDO_VALUE = 2;
      /**
       * <code>FLAG = 3;</code>
       */
      public static final int FLAG_VALUE = 3;
      /**
       * <code>CHANGE_SCORE_OTHER = 4;</code>
       */
      public static final int CHANGE_SCORE_OTHER_VALUE = 4;
      /**
       * <code>AUTO_ADVANCE = 5;</code>
       */
      public static final int AUTO_ADVANCE_VALUE = 5;
      /**
       * <code>LOAD_GAME = 6;</code>
       */
      public static final int LOAD_GAME_VALUE = 6;
      /**
       * <code>PAUSE_GAME = 7;</code>
       */
      public static final int PAUSE_GAME_VALUE = 7;
      /**
       * <code>EVENT_ROUND = 8;</code>
       */
      public static final int EVENT_ROUND_VALUE = 8;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Type valueOf(int value) {
        return forNumber(value);
      }

      public static Type forNumber(int value) {
        switch (value) {
          case 0: return CHANGE_HOLE;
          case 1: return ADD_STROKE;
          case 2: return UNDO;
          case 3: return FLAG;
          case 4: return CHANGE_SCORE_OTHER;
          case 5: return AUTO_ADVANCE;
          case 6: return LOAD_GAME;
          case 7: return PAUSE_GAME;
          case 8: return EVENT_ROUND;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Type>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Type> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Type>() {
              @Override
              public Type findValueByNumber(int number) {
                return Type.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return TypeVerifier.INSTANCE;
      }

      private static final class TypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return Type.forNumber(number) != null;
              }
            };

      private final int value;

      private Type(int value) {
        this.value = value;
      }
    }

    public enum Source
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>UNKNOWN = 0;</code>
       */
      UNKNOWN(0),
      /**
       * <code>MERGE = 1;</code>
       */
      MERGE(1),
      /**
       * <code>APP = 2;</code>
       */
      APP(2),
      /**
       * <code>WATCH = 3;</code>
       */
      WATCH(3),
      /**
       * <code>NFC = 4;</code>
       */
      NFC(4),
      /**
       * <code>LINK = 5;</code>
       */
      LINK(5),
      /**
       * <code>AUTO = 6;</code>
       */
      AUTO(6),
      /**
       * <code>EVENTS = 7;</code>
       */
      EVENTS(7),
      ;

      /**
       * <code>UNKNOWN = 0;</code>
       */
      public static final int UNKNOWN_VALUE = 0;
      /**
       * <code>MERGE = 1;</code>
       */
      public static final int MERGE_VALUE = 1;
      /**
       * <code>APP = 2;</code>
       */
      public static final int APP_VALUE = 2;
      /**
       * <code>WATCH = 3;</code>
       */
      public static final int WATCH_VALUE = 3;
      /**
       * <code>NFC = 4;</code>
       */
      public static final int NFC_VALUE = 4;
      /**
       * <code>LINK = 5;</code>
       */
      public static final int LINK_VALUE = 5;
      /**
       * <code>AUTO = 6;</code>
       */
      public static final int AUTO_VALUE = 6;
      /**
       * <code>EVENTS = 7;</code>
       */
      public static final int EVENTS_VALUE = 7;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Source valueOf(int value) {
        return forNumber(value);
      }

      public static Source forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return MERGE;
          case 2: return APP;
          case 3: return WATCH;
          case 4: return NFC;
          case 5: return LINK;
          case 6: return AUTO;
          case 7: return EVENTS;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Source>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Source> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Source>() {
              @Override
              public Source findValueByNumber(int number) {
                return Source.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return SourceVerifier.INSTANCE;
      }

      private static final class SourceVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SourceVerifier();
              @Override
              public boolean isInRange(int number) {
                return Source.forNumber(number) != null;
              }
            };

      private final int value;

      private Source(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    @java.lang.Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public Type getType() {
      Type result = Type.forNumber(type_);
      return result == null ? Type.CHANGE_HOLE : result;
    }
    private void setType(Type value) {
      type_ = value.getNumber();
        bitField0_ |= 0x00000001;
    }
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = 0;
    }

    public static final int SOURCE_FIELD_NUMBER = 2;
    private int source_;
    @java.lang.Override
    public boolean hasSource() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public Source getSource() {
      Source result = Source.forNumber(source_);
      return result == null ? Source.UNKNOWN : result;
    }
    private void setSource(Source value) {
      source_ = value.getNumber();
        bitField0_ |= 0x00000002;
    }
    private void clearSource() {
      bitField0_ = (bitField0_ & ~0x00000002);
      source_ = 0;
    }

    public static final int INFO_FIELD_NUMBER = 3;
    private java.lang.String info_;
    @java.lang.Override
    public boolean hasInfo() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public java.lang.String getInfo() {
      return info_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInfoBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(info_);
    }
    private void setInfo(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      info_ = value;
    }
    private void clearInfo() {
      bitField0_ = (bitField0_ & ~0x00000004);
      info_ = getDefaultInstance().getInfo();
    }
    private void setInfoBytes(
        com.google.protobuf.ByteString value) {
      info_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static LogRecord parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogRecord parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogRecord parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogRecord parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogRecord parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogRecord parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogRecord parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogRecord parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogRecord parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LogRecord parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogRecord parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogRecord parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LogRecord prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LogRecord, Builder> implements
        LogRecordOrBuilder {
      // Construct using com.pelsatro.golfpad.proto.Round.LogRecord.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasType() {
        return instance.hasType();
      }
      @java.lang.Override
      public Type getType() {
        return instance.getType();
      }
      public Builder setType(Type value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      @java.lang.Override
      public boolean hasSource() {
        return instance.hasSource();
      }
      @java.lang.Override
      public Source getSource() {
        return instance.getSource();
      }
      public Builder setSource(Source value) {
        copyOnWrite();
        instance.setSource(value);
        return this;
      }
      public Builder clearSource() {
        copyOnWrite();
        instance.clearSource();
        return this;
      }

      @java.lang.Override
      public boolean hasInfo() {
        return instance.hasInfo();
      }
      @java.lang.Override
      public java.lang.String getInfo() {
        return instance.getInfo();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getInfoBytes() {
        return instance.getInfoBytes();
      }
      public Builder setInfo(
          java.lang.String value) {
        copyOnWrite();
        instance.setInfo(value);
        return this;
      }
      public Builder clearInfo() {
        copyOnWrite();
        instance.clearInfo();
        return this;
      }
      public Builder setInfoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setInfoBytes(value);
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
          return new LogRecord();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_", "type_", Type.internalGetVerifier(), "source_",
              Source.internalGetVerifier(), "info_",
            };
            java.lang.String info =
                "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u100c\0\u0002\u100c\u0001\u0003\u1008\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LogRecord> parser = PARSER;
          if (parser == null) {
            synchronized (LogRecord.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LogRecord>(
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


    private static final LogRecord DEFAULT_INSTANCE;
    static {
      LogRecord defaultInstance = new LogRecord();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LogRecord.class, defaultInstance);
    }

    public static LogRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LogRecord> PARSER;

    public static com.google.protobuf.Parser<LogRecord> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public  static final class FitnessStats extends
      com.google.protobuf.GeneratedMessageLite<
          FitnessStats, FitnessStats.Builder> implements
      FitnessStatsOrBuilder {
    private FitnessStats() {
      warnings_ = emptyIntList();
    }
    private int bitField0_;
    public static final int WARNINGS_FIELD_NUMBER = 6;
    private com.google.protobuf.Internal.IntList warnings_;
    // Maps stored warning numbers to enum values, unknown numbers to the default value
    private static final com.google.protobuf.Internal.ListAdapter.Converter<
        java.lang.Integer, FitnessStatsWarning> warnings_converter_ =
            new com.google.protobuf.Internal.ListAdapter.Converter<
                java.lang.Integer, FitnessStatsWarning>() {
              @java.lang.Override
              public FitnessStatsWarning convert(java.lang.Integer from) {
                FitnessStatsWarning result = FitnessStatsWarning.forNumber(from);
                return result == null ? FitnessStatsWarning.MISSING_ELEVATION_DATA : result;
              }
            };
    @java.lang.Override
    public java.util.List<FitnessStatsWarning> getWarningsList() {
      return new com.google.protobuf.Internal.ListAdapter<
          java.lang.Integer, FitnessStatsWarning>(warnings_, warnings_converter_);
    }
    @java.lang.Override
    public int getWarningsCount() {
      return warnings_.size();
    }
    @java.lang.Override
    public FitnessStatsWarning getWarnings(int index) {
      FitnessStatsWarning result = FitnessStatsWarning.forNumber(warnings_.getInt(index));
      return result == null ? FitnessStatsWarning.MISSING_ELEVATION_DATA : result;
    }
    private void ensureWarningsIsMutable() {
      com.google.protobuf.Internal.IntList tmp = warnings_;
      if (!tmp.isModifiable()) {
        warnings_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void setWarnings(
        int index, FitnessStatsWarning value) {
      value.getClass();
      ensureWarningsIsMutable();
      warnings_.setInt(index, value.getNumber());
    }
    private void addWarnings(FitnessStatsWarning value) {
      value.getClass();
      ensureWarningsIsMutable();
      warnings_.addInt(value.getNumber());
    }
    private void addAllWarnings(
        java.lang.Iterable<? extends FitnessStatsWarning> values) {
      ensureWarningsIsMutable();
      for (FitnessStatsWarning value : values) {
        warnings_.addInt(value.getNumber());
      }
    }
    private void clearWarnings() {
      warnings_ = emptyIntList();
    }

    public static final int DISTANCE_WALKED_M_FIELD_NUMBER = 1;
    private float distanceWalkedM_;
    @java.lang.Override
    public boolean hasDistanceWalkedM() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public float getDistanceWalkedM() {
      return distanceWalkedM_;
    }
    private void setDistanceWalkedM(float value) {
        bitField0_ |= 0x00000001;
      distanceWalkedM_ = value;
    }
    private void clearDistanceWalkedM() {
      bitField0_ = (bitField0_ & ~0x00000001);
      distanceWalkedM_ = 0F;
    }

    public static final int WALKING_TIME_MS_FIELD_NUMBER = 2;
    private long walkingTimeMs_;
    @java.lang.Override
    public boolean hasWalkingTimeMs() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public long getWalkingTimeMs() {
      return walkingTimeMs_;
    }
    private void setWalkingTimeMs(long value) {
        bitField0_ |= 0x00000002;
      walkingTimeMs_ = value;
    }
    private void clearWalkingTimeMs() {
      bitField0_ = (bitField0_ & ~0x00000002);
      walkingTimeMs_ = 0L;
    }

    public static final int ELEVATION_GAINED_M_FIELD_NUMBER = 3;
    private float elevationGainedM_;
    @java.lang.Override
    public boolean hasElevationGainedM() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public float getElevationGainedM() {
      return elevationGainedM_;
    }
    private void setElevationGainedM(float value) {
        bitField0_ |= 0x00000004;
      elevationGainedM_ = value;
    }
    private void clearElevationGainedM() {
      bitField0_ = (bitField0_ & ~0x00000004);
      elevationGainedM_ = 0F;
    }

    public static final int DISTANCE_DRIVEN_M_FIELD_NUMBER = 4;
    private float distanceDrivenM_;
    @java.lang.Override
    public boolean hasDistanceDrivenM() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public float getDistanceDrivenM() {
      return distanceDrivenM_;
    }
    private void setDistanceDrivenM(float value) {
        bitField0_ |= 0x00000008;
      distanceDrivenM_ = value;
    }
    private void clearDistanceDrivenM() {
      bitField0_ = (bitField0_ & ~0x00000008);
      distanceDrivenM_ = 0F;
    }

    public static final int CALORIES_BURNED_KCAL_FIELD_NUMBER = 5;
    private int caloriesBurnedKcal_;
    @java.lang.Override
    public boolean hasCaloriesBurnedKcal() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public int getCaloriesBurnedKcal() {
      return caloriesBurnedKcal_;
    }
    private void setCaloriesBurnedKcal(int value) {
        bitField0_ |= 0x00000010;
      caloriesBurnedKcal_ = value;
    }
    private void clearCaloriesBurnedKcal() {
      bitField0_ = (bitField0_ & ~0x00000010);
      caloriesBurnedKcal_ = 0;
    }

    public static FitnessStats parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FitnessStats parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FitnessStats parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FitnessStats parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FitnessStats parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FitnessStats parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FitnessStats parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FitnessStats parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FitnessStats parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FitnessStats parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FitnessStats parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FitnessStats parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FitnessStats prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FitnessStats, Builder> implements
        FitnessStatsOrBuilder {
      // Construct using com.pelsatro.golfpad.proto.Round.FitnessStats.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.util.List<FitnessStatsWarning> getWarningsList() {
        return instance.getWarningsList();
      }
      @java.lang.Override
      public int getWarningsCount() {
        return instance.getWarningsCount();
      }
      @java.lang.Override
      public FitnessStatsWarning getWarnings(int index) {
        return instance.getWarnings(index);
      }
      public Builder setWarnings(
          int index, FitnessStatsWarning value) {
        copyOnWrite();
        instance.setWarnings(index, value);
        return this;
      }
      public Builder addWarnings(FitnessStatsWarning value) {
        copyOnWrite();
        instance.addWarnings(value);
        return this;
      }
      public Builder addAllWarnings(
          java.lang.Iterable<? extends FitnessStatsWarning> values) {
        copyOnWrite();
        instance.addAllWarnings(values);
        return this;
      }
      public Builder clearWarnings() {
        copyOnWrite();
        instance.clearWarnings();
        return this;
      }

      @java.lang.Override
      public boolean hasDistanceWalkedM() {
        return instance.hasDistanceWalkedM();
      }
      @java.lang.Override
      public float getDistanceWalkedM() {
        return instance.getDistanceWalkedM();
      }
      public Builder setDistanceWalkedM(float value) {
        copyOnWrite();
        instance.setDistanceWalkedM(value);
        return this;
      }
      public Builder clearDistanceWalkedM() {
        copyOnWrite();
        instance.clearDistanceWalkedM();
        return this;
      }

      @java.lang.Override
      public boolean hasWalkingTimeMs() {
        return instance.hasWalkingTimeMs();
      }
      @java.lang.Override
      public long getWalkingTimeMs() {
        return instance.getWalkingTimeMs();
      }
      public Builder setWalkingTimeMs(long value) {
        copyOnWrite();
        instance.setWalkingTimeMs(value);
        return this;
      }
      public Builder clearWalkingTimeMs() {
        copyOnWrite();
        instance.clearWalkingTimeMs();
        return this;
      }

      @java.lang.Override
      public boolean hasElevationGainedM() {
        return instance.hasElevationGainedM();
      }
      @java.lang.Override
      public float getElevationGainedM() {
        return instance.getElevationGainedM();
      }
      public Builder setElevationGainedM(float value) {
        copyOnWrite();
        instance.setElevationGainedM(value);
        return this;
      }
      public Builder clearElevationGainedM() {
        copyOnWrite();
        instance.clearElevationGainedM();
        return this;
      }

      @java.lang.Override
      public boolean hasDistanceDrivenM() {
        return instance.hasDistanceDrivenM();
      }
      @java.lang.Override
      public float getDistanceDrivenM() {
        return instance.getDistanceDrivenM();
      }
      public Builder setDistanceDrivenM(float value) {
        copyOnWrite();
        instance.setDistanceDrivenM(value);
        return this;
      }
      public Builder clearDistanceDrivenM() {
        copyOnWrite();
        instance.clearDistanceDrivenM();
        return this;
      }

      @java.lang.Override
      public boolean hasCaloriesBurnedKcal() {
        return instance.hasCaloriesBurnedKcal();
      }
      @java.lang.Override
      public int getCaloriesBurnedKcal() {
        return instance.getCaloriesBurnedKcal();
      }
      public Builder setCaloriesBurnedKcal(int value) {
        copyOnWrite();
        instance.setCaloriesBurnedKcal(value);
        return this;
      }
      public Builder clearCaloriesBurnedKcal() {
        copyOnWrite();
        instance.clearCaloriesBurnedKcal();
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
          return new FitnessStats();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_", "distanceWalkedM_", "walkingTimeMs_", "elevationGainedM_",
              "distanceDrivenM_", "caloriesBurnedKcal_", "warnings_",
              FitnessStatsWarning.internalGetVerifier(),
            };
            java.lang.String info =
                "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\u0001\0\u0001\u1001\0\u0002\u1002\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1004\u0004\u0006\u001e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<FitnessStats> parser = PARSER;
          if (parser == null) {
            synchronized (FitnessStats.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FitnessStats>(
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


    private static final FitnessStats DEFAULT_INSTANCE;
    static {
      FitnessStats defaultInstance = new FitnessStats();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        FitnessStats.class, defaultInstance);
    }

    public static FitnessStats getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FitnessStats> PARSER;

    public static com.google.protobuf.Parser<FitnessStats> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  private int bitField0_;
  private int bitField1_;
  public static final int ROUND_ID_FIELD_NUMBER = 11;
  private java.lang.String roundId_;
  @java.lang.Override
  public boolean hasRoundId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public java.lang.String getRoundId() {
    return roundId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRoundIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundId_);
  }
  private void setRoundId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    roundId_ = value;
  }
  private void clearRoundId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    roundId_ = getDefaultInstance().getRoundId();
  }
  private void setRoundIdBytes(
      com.google.protobuf.ByteString value) {
    roundId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int INSTALL_ID_FIELD_NUMBER = 16;
  private java.lang.String installId_;
  @java.lang.Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @java.lang.Override
  public java.lang.String getInstallId() {
    return installId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  private void setInstallId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    installId_ = value;
  }
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    installId_ = getDefaultInstance().getInstallId();
  }
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int DELETED_FIELD_NUMBER = 12;
  private boolean deleted_;
  @java.lang.Override
  public boolean hasDeleted() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @java.lang.Override
  public boolean getDeleted() {
    return deleted_;
  }
  private void setDeleted(boolean value) {
      bitField0_ |= 0x00000004;
    deleted_ = value;
  }
  private void clearDeleted() {
    bitField0_ = (bitField0_ & ~0x00000004);
    deleted_ = false;
  }

  public static final int SYNC_REVISION_FIELD_NUMBER = 13;
  private int syncRevision_;
  @java.lang.Override
  public boolean hasSyncRevision() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @java.lang.Override
  public int getSyncRevision() {
    return syncRevision_;
  }
  private void setSyncRevision(int value) {
      bitField0_ |= 0x00000008;
    syncRevision_ = value;
  }
  private void clearSyncRevision() {
    bitField0_ = (bitField0_ & ~0x00000008);
    syncRevision_ = 0;
  }

  public static final int ROUND_TOKEN_FIELD_NUMBER = 15;
  private java.lang.String roundToken_;
  @java.lang.Override
  public boolean hasRoundToken() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @java.lang.Override
  public java.lang.String getRoundToken() {
    return roundToken_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRoundTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundToken_);
  }
  private void setRoundToken(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000010;
    roundToken_ = value;
  }
  private void clearRoundToken() {
    bitField0_ = (bitField0_ & ~0x00000010);
    roundToken_ = getDefaultInstance().getRoundToken();
  }
  private void setRoundTokenBytes(
      com.google.protobuf.ByteString value) {
    roundToken_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static final int TIMEZONE_OFFSET_FIELD_NUMBER = 14;
  private int timezoneOffset_;
  @java.lang.Override
  public boolean hasTimezoneOffset() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  @java.lang.Override
  public int getTimezoneOffset() {
    return timezoneOffset_;
  }
  private void setTimezoneOffset(int value) {
      bitField0_ |= 0x00000020;
    timezoneOffset_ = value;
  }
  private void clearTimezoneOffset() {
    bitField0_ = (bitField0_ & ~0x00000020);
    timezoneOffset_ = 0;
  }

  public static final int COURSE_ID_FIELD_NUMBER = 1;
  private java.lang.String courseId_;
  @java.lang.Override
  public boolean hasCourseId() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  @java.lang.Override
  public java.lang.String getCourseId() {
    return courseId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCourseIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(courseId_);
  }
  private void setCourseId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000040;
    courseId_ = value;
  }
  private void clearCourseId() {
    bitField0_ = (bitField0_ & ~0x00000040);
    courseId_ = getDefaultInstance().getCourseId();
  }
  private void setCourseIdBytes(
      com.google.protobuf.ByteString value) {
    courseId_ = value.toStringUtf8();
    bitField0_ |= 0x00000040;
  }

  public static final int COURSE_FIELD_NUMBER = 4;
  private com.pelsatro.golfpad.proto.Course course_;
  @java.lang.Override
  public boolean hasCourse() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Course getCourse() {
    return course_ == null ? com.pelsatro.golfpad.proto.Course.getDefaultInstance() : course_;
  }
  private void setCourse(com.pelsatro.golfpad.proto.Course value) {
    value.getClass();
  course_ = value;
      bitField0_ |= 0x00000080;
  }
  private void mergeCourse(com.pelsatro.golfpad.proto.Course value) {
    value.getClass();
  if (course_ != null &&
        course_ != com.pelsatro.golfpad.proto.Course.getDefaultInstance()) {
      course_ =
        com.pelsatro.golfpad.proto.Course.newBuilder(course_).mergeFrom(value).buildPartial();
    } else {
      course_ = value;
    }
      bitField0_ |= 0x00000080;
  }
  private void clearCourse() {  course_ = null;
    bitField0_ = (bitField0_ & ~0x00000080);
  }

  public static final int SECOND_COURSE_ID_FIELD_NUMBER = 9;
  private java.lang.String secondCourseId_;
  @java.lang.Override
  public boolean hasSecondCourseId() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  @java.lang.Override
  public java.lang.String getSecondCourseId() {
    return secondCourseId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSecondCourseIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(secondCourseId_);
  }
  private void setSecondCourseId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000100;
    secondCourseId_ = value;
  }
  private void clearSecondCourseId() {
    bitField0_ = (bitField0_ & ~0x00000100);
    secondCourseId_ = getDefaultInstance().getSecondCourseId();
  }
  private void setSecondCourseIdBytes(
      com.google.protobuf.ByteString value) {
    secondCourseId_ = value.toStringUtf8();
    bitField0_ |= 0x00000100;
  }

  public static final int SECOND_COURSE_FIELD_NUMBER = 10;
  private com.pelsatro.golfpad.proto.Course secondCourse_;
  @java.lang.Override
  public boolean hasSecondCourse() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Course getSecondCourse() {
    return secondCourse_ == null ? com.pelsatro.golfpad.proto.Course.getDefaultInstance() : secondCourse_;
  }
  private void setSecondCourse(com.pelsatro.golfpad.proto.Course value) {
    value.getClass();
  secondCourse_ = value;
      bitField0_ |= 0x00000200;
  }
  private void mergeSecondCourse(com.pelsatro.golfpad.proto.Course value) {
    value.getClass();
  if (secondCourse_ != null &&
        secondCourse_ != com.pelsatro.golfpad.proto.Course.getDefaultInstance()) {
      secondCourse_ =
        com.pelsatro.golfpad.proto.Course.newBuilder(secondCourse_).mergeFrom(value).buildPartial();
    } else {
      secondCourse_ = value;
    }
      bitField0_ |= 0x00000200;
  }
  private void clearSecondCourse() {  secondCourse_ = null;
    bitField0_ = (bitField0_ & ~0x00000200);
  }

  public static final int START_TIMESTAMP_MS_FIELD_NUMBER = 2;
  private long startTimestampMs_;
  @java.lang.Override
  public boolean hasStartTimestampMs() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  @java.lang.Override
  public long getStartTimestampMs() {
    return startTimestampMs_;
  }
  private void setStartTimestampMs(long value) {
      bitField0_ |= 0x00000400;
    startTimestampMs_ = value;
  }
  private void clearStartTimestampMs() {
    bitField0_ = (bitField0_ & ~0x00000400);
    startTimestampMs_ = 0L;
  }

  public static final int FINISH_TIMESTAMP_MS_FIELD_NUMBER = 8;
  private long finishTimestampMs_;
  @java.lang.Override
  public boolean hasFinishTimestampMs() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  @java.lang.Override
  public long getFinishTimestampMs() {
    return finishTimestampMs_;
  }
  private void setFinishTimestampMs(long value) {
      bitField0_ |= 0x00000800;
    finishTimestampMs_ = value;
  }
  private void clearFinishTimestampMs() {
    bitField0_ = (bitField0_ & ~0x00000800);
    finishTimestampMs_ = 0L;
  }

  public static final int FITNESS_STATS_FIELD_NUMBER = 51;
  private com.pelsatro.golfpad.proto.Round.FitnessStats fitnessStats_;
  @java.lang.Override
  public boolean hasFitnessStats() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Round.FitnessStats getFitnessStats() {
    return fitnessStats_ == null ? com.pelsatro.golfpad.proto.Round.FitnessStats.getDefaultInstance() : fitnessStats_;
  }
  private void setFitnessStats(com.pelsatro.golfpad.proto.Round.FitnessStats value) {
    value.getClass();
  fitnessStats_ = value;
      bitField0_ |= 0x00001000;
  }
  private void mergeFitnessStats(com.pelsatro.golfpad.proto.Round.FitnessStats value) {
    value.getClass();
  if (fitnessStats_ != null &&
        fitnessStats_ != com.pelsatro.golfpad.proto.Round.FitnessStats.getDefaultInstance()) {
      fitnessStats_ =
        com.pelsatro.golfpad.proto.Round.FitnessStats.newBuilder(fitnessStats_).mergeFrom(value).buildPartial();
    } else {
      fitnessStats_ = value;
    }
      bitField0_ |= 0x00001000;
  }
  private void clearFitnessStats() {  fitnessStats_ = null;
    bitField0_ = (bitField0_ & ~0x00001000);
  }

  public static final int TOTAL_DISTANCE_M_FIELD_NUMBER = 7;
  private double totalDistanceM_;
  @java.lang.Override
  public boolean hasTotalDistanceM() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  @java.lang.Override
  public double getTotalDistanceM() {
    return totalDistanceM_;
  }
  private void setTotalDistanceM(double value) {
      bitField0_ |= 0x00002000;
    totalDistanceM_ = value;
  }
  private void clearTotalDistanceM() {
    bitField0_ = (bitField0_ & ~0x00002000);
    totalDistanceM_ = 0D;
  }

  public static final int CURRENT_HOLE_INDEX_FIELD_NUMBER = 5;
  private int currentHoleIndex_;
  @java.lang.Override
  public boolean hasCurrentHoleIndex() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  @java.lang.Override
  public int getCurrentHoleIndex() {
    return currentHoleIndex_;
  }
  private void setCurrentHoleIndex(int value) {
      bitField0_ |= 0x00004000;
    currentHoleIndex_ = value;
  }
  private void clearCurrentHoleIndex() {
    bitField0_ = (bitField0_ & ~0x00004000);
    currentHoleIndex_ = 0;
  }

  public static final int OWNER_HOLE_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.HolePlay> ownerHole_;
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.HolePlay> getOwnerHoleList() {
    return ownerHole_;
  }
  public java.util.List<? extends com.pelsatro.golfpad.proto.HolePlayOrBuilder> 
      getOwnerHoleOrBuilderList() {
    return ownerHole_;
  }
  @java.lang.Override
  public int getOwnerHoleCount() {
    return ownerHole_.size();
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.HolePlay getOwnerHole(int index) {
    return ownerHole_.get(index);
  }
  public com.pelsatro.golfpad.proto.HolePlayOrBuilder getOwnerHoleOrBuilder(
      int index) {
    return ownerHole_.get(index);
  }
  private void ensureOwnerHoleIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.HolePlay> tmp = ownerHole_;
    if (!tmp.isModifiable()) {
      ownerHole_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setOwnerHole(
      int index, com.pelsatro.golfpad.proto.HolePlay value) {
    value.getClass();
  ensureOwnerHoleIsMutable();
    ownerHole_.set(index, value);
  }
  private void addOwnerHole(com.pelsatro.golfpad.proto.HolePlay value) {
    value.getClass();
  ensureOwnerHoleIsMutable();
    ownerHole_.add(value);
  }
  private void addOwnerHole(
      int index, com.pelsatro.golfpad.proto.HolePlay value) {
    value.getClass();
  ensureOwnerHoleIsMutable();
    ownerHole_.add(index, value);
  }
  private void addAllOwnerHole(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.HolePlay> values) {
    ensureOwnerHoleIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, ownerHole_);
  }
  private void clearOwnerHole() {
    ownerHole_ = emptyProtobufList();
  }
  private void removeOwnerHole(int index) {
    ensureOwnerHoleIsMutable();
    ownerHole_.remove(index);
  }

  public static final int OWNER_CONTACT_FIELD_NUMBER = 17;
  private com.pelsatro.golfpad.proto.Contact ownerContact_;
  @java.lang.Override
  public boolean hasOwnerContact() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Contact getOwnerContact() {
    return ownerContact_ == null ? com.pelsatro.golfpad.proto.Contact.getDefaultInstance() : ownerContact_;
  }
  private void setOwnerContact(com.pelsatro.golfpad.proto.Contact value) {
    value.getClass();
  ownerContact_ = value;
      bitField0_ |= 0x00008000;
  }
  private void mergeOwnerContact(com.pelsatro.golfpad.proto.Contact value) {
    value.getClass();
  if (ownerContact_ != null &&
        ownerContact_ != com.pelsatro.golfpad.proto.Contact.getDefaultInstance()) {
      ownerContact_ =
        com.pelsatro.golfpad.proto.Contact.newBuilder(ownerContact_).mergeFrom(value).buildPartial();
    } else {
      ownerContact_ = value;
    }
      bitField0_ |= 0x00008000;
  }
  private void clearOwnerContact() {  ownerContact_ = null;
    bitField0_ = (bitField0_ & ~0x00008000);
  }

  public static final int OWNER_TEE_ID_FIELD_NUMBER = 24;
  private int ownerTeeId_;
  @java.lang.Override
  public boolean hasOwnerTeeId() {
    return ((bitField0_ & 0x00010000) != 0);
  }
  @java.lang.Override
  public int getOwnerTeeId() {
    return ownerTeeId_;
  }
  private void setOwnerTeeId(int value) {
      bitField0_ |= 0x00010000;
    ownerTeeId_ = value;
  }
  private void clearOwnerTeeId() {
    bitField0_ = (bitField0_ & ~0x00010000);
    ownerTeeId_ = 0;
  }

  public static final int PLAYER_FIELD_NUMBER = 18;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.PlayerScore> player_;
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.PlayerScore> getPlayerList() {
    return player_;
  }
  public java.util.List<? extends com.pelsatro.golfpad.proto.PlayerScoreOrBuilder> 
      getPlayerOrBuilderList() {
    return player_;
  }
  @java.lang.Override
  public int getPlayerCount() {
    return player_.size();
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.PlayerScore getPlayer(int index) {
    return player_.get(index);
  }
  public com.pelsatro.golfpad.proto.PlayerScoreOrBuilder getPlayerOrBuilder(
      int index) {
    return player_.get(index);
  }
  private void ensurePlayerIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.PlayerScore> tmp = player_;
    if (!tmp.isModifiable()) {
      player_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setPlayer(
      int index, com.pelsatro.golfpad.proto.PlayerScore value) {
    value.getClass();
  ensurePlayerIsMutable();
    player_.set(index, value);
  }
  private void addPlayer(com.pelsatro.golfpad.proto.PlayerScore value) {
    value.getClass();
  ensurePlayerIsMutable();
    player_.add(value);
  }
  private void addPlayer(
      int index, com.pelsatro.golfpad.proto.PlayerScore value) {
    value.getClass();
  ensurePlayerIsMutable();
    player_.add(index, value);
  }
  private void addAllPlayer(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.PlayerScore> values) {
    ensurePlayerIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, player_);
  }
  private void clearPlayer() {
    player_ = emptyProtobufList();
  }
  private void removePlayer(int index) {
    ensurePlayerIsMutable();
    player_.remove(index);
  }

  public static final int NOTES_FIELD_NUMBER = 21;
  private java.lang.String notes_;
  @java.lang.Override
  public boolean hasNotes() {
    return ((bitField0_ & 0x00020000) != 0);
  }
  @java.lang.Override
  public java.lang.String getNotes() {
    return notes_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNotesBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(notes_);
  }
  private void setNotes(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00020000;
    notes_ = value;
  }
  private void clearNotes() {
    bitField0_ = (bitField0_ & ~0x00020000);
    notes_ = getDefaultInstance().getNotes();
  }
  private void setNotesBytes(
      com.google.protobuf.ByteString value) {
    notes_ = value.toStringUtf8();
    bitField0_ |= 0x00020000;
  }

  public static final int IS_TOURNAMENT_FIELD_NUMBER = 29;
  private boolean isTournament_;
  @java.lang.Override
  public boolean hasIsTournament() {
    return ((bitField0_ & 0x00040000) != 0);
  }
  @java.lang.Override
  public boolean getIsTournament() {
    return isTournament_;
  }
  private void setIsTournament(boolean value) {
      bitField0_ |= 0x00040000;
    isTournament_ = value;
  }
  private void clearIsTournament() {
    bitField0_ = (bitField0_ & ~0x00040000);
    isTournament_ = false;
  }

  public static final int RULES_COMPLIANCE_ENABLED_FIELD_NUMBER = 48;
  private boolean rulesComplianceEnabled_;
  @java.lang.Override
  public boolean hasRulesComplianceEnabled() {
    return ((bitField0_ & 0x00080000) != 0);
  }
  @java.lang.Override
  public boolean getRulesComplianceEnabled() {
    return rulesComplianceEnabled_;
  }
  private void setRulesComplianceEnabled(boolean value) {
      bitField0_ |= 0x00080000;
    rulesComplianceEnabled_ = value;
  }
  private void clearRulesComplianceEnabled() {
    bitField0_ = (bitField0_ & ~0x00080000);
    rulesComplianceEnabled_ = false;
  }

  public static final int SCORING_METHOD_FIELD_NUMBER = 22;
  private int scoringMethod_;
  @java.lang.Override
  public boolean hasScoringMethod() {
    return ((bitField0_ & 0x00100000) != 0);
  }
  @java.lang.Override
  public ScoringMethod getScoringMethod() {
    ScoringMethod result = ScoringMethod.forNumber(scoringMethod_);
    return result == null ? ScoringMethod.STROKE_PLAY : result;
  }
  private void setScoringMethod(ScoringMethod value) {
    scoringMethod_ = value.getNumber();
      bitField0_ |= 0x00100000;
  }
  private void clearScoringMethod() {
    bitField0_ = (bitField0_ & ~0x00100000);
    scoringMethod_ = 0;
  }

  public static final int SCORING_NET_FIELD_NUMBER = 25;
  private boolean scoringNet_;
  @java.lang.Override
  public boolean hasScoringNet() {
    return ((bitField0_ & 0x00200000) != 0);
  }
  @java.lang.Override
  public boolean getScoringNet() {
    return scoringNet_;
  }
  private void setScoringNet(boolean value) {
      bitField0_ |= 0x00200000;
    scoringNet_ = value;
  }
  private void clearScoringNet() {
    bitField0_ = (bitField0_ & ~0x00200000);
    scoringNet_ = false;
  }

  public static final int TRACK_FIELD_NUMBER = 6;
  private com.pelsatro.golfpad.proto.GpsTrack track_;
  @java.lang.Override
  public boolean hasTrack() {
    return ((bitField0_ & 0x00400000) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.GpsTrack getTrack() {
    return track_ == null ? com.pelsatro.golfpad.proto.GpsTrack.getDefaultInstance() : track_;
  }
  private void setTrack(com.pelsatro.golfpad.proto.GpsTrack value) {
    value.getClass();
  track_ = value;
      bitField0_ |= 0x00400000;
  }
  private void mergeTrack(com.pelsatro.golfpad.proto.GpsTrack value) {
    value.getClass();
  if (track_ != null &&
        track_ != com.pelsatro.golfpad.proto.GpsTrack.getDefaultInstance()) {
      track_ =
        com.pelsatro.golfpad.proto.GpsTrack.newBuilder(track_).mergeFrom(value).buildPartial();
    } else {
      track_ = value;
    }
      bitField0_ |= 0x00400000;
  }
  private void clearTrack() {  track_ = null;
    bitField0_ = (bitField0_ & ~0x00400000);
  }

  public static final int UNITS_METRIC_FIELD_NUMBER = 23;
  private boolean unitsMetric_;
  @java.lang.Override
  public boolean hasUnitsMetric() {
    return ((bitField0_ & 0x00800000) != 0);
  }
  @java.lang.Override
  public boolean getUnitsMetric() {
    return unitsMetric_;
  }
  private void setUnitsMetric(boolean value) {
      bitField0_ |= 0x00800000;
    unitsMetric_ = value;
  }
  private void clearUnitsMetric() {
    bitField0_ = (bitField0_ & ~0x00800000);
    unitsMetric_ = false;
  }

  public static final int RECOMPUTE_TIMESTAMP_MS_FIELD_NUMBER = 26;
  private long recomputeTimestampMs_;
  @java.lang.Override
  public boolean hasRecomputeTimestampMs() {
    return ((bitField0_ & 0x01000000) != 0);
  }
  @java.lang.Override
  public long getRecomputeTimestampMs() {
    return recomputeTimestampMs_;
  }
  private void setRecomputeTimestampMs(long value) {
      bitField0_ |= 0x01000000;
    recomputeTimestampMs_ = value;
  }
  private void clearRecomputeTimestampMs() {
    bitField0_ = (bitField0_ & ~0x01000000);
    recomputeTimestampMs_ = 0L;
  }

  public static final int WEATHER_FIELD_NUMBER = 27;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Round.Weather> weather_;
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.Round.Weather> getWeatherList() {
    return weather_;
  }
  public java.util.List<? extends com.pelsatro.golfpad.proto.Round.WeatherOrBuilder> 
      getWeatherOrBuilderList() {
    return weather_;
  }
  @java.lang.Override
  public int getWeatherCount() {
    return weather_.size();
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Round.Weather getWeather(int index) {
    return weather_.get(index);
  }
  public com.pelsatro.golfpad.proto.Round.WeatherOrBuilder getWeatherOrBuilder(
      int index) {
    return weather_.get(index);
  }
  private void ensureWeatherIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Round.Weather> tmp = weather_;
    if (!tmp.isModifiable()) {
      weather_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setWeather(
      int index, com.pelsatro.golfpad.proto.Round.Weather value) {
    value.getClass();
  ensureWeatherIsMutable();
    weather_.set(index, value);
  }
  private void addWeather(com.pelsatro.golfpad.proto.Round.Weather value) {
    value.getClass();
  ensureWeatherIsMutable();
    weather_.add(value);
  }
  private void addWeather(
      int index, com.pelsatro.golfpad.proto.Round.Weather value) {
    value.getClass();
  ensureWeatherIsMutable();
    weather_.add(index, value);
  }
  private void addAllWeather(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Round.Weather> values) {
    ensureWeatherIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, weather_);
  }
  private void clearWeather() {
    weather_ = emptyProtobufList();
  }
  private void removeWeather(int index) {
    ensureWeatherIsMutable();
    weather_.remove(index);
  }

  public static final int APP_VERSION_FIELD_NUMBER = 28;
  private java.lang.String appVersion_;
  @java.lang.Override
  public boolean hasAppVersion() {
    return ((bitField0_ & 0x02000000) != 0);
  }
  @java.lang.Override
  public java.lang.String getAppVersion() {
    return appVersion_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAppVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
  }
  private void setAppVersion(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x02000000;
    appVersion_ = value;
  }
  private void clearAppVersion() {
    bitField0_ = (bitField0_ & ~0x02000000);
    appVersion_ = getDefaultInstance().getAppVersion();
  }
  private void setAppVersionBytes(
      com.google.protobuf.ByteString value) {
    appVersion_ = value.toStringUtf8();
    bitField0_ |= 0x02000000;
  }

  public static final int IS_EXCLUDED_FROM_HANDICAP_CALC_FIELD_NUMBER = 30;
  private boolean isExcludedFromHandicapCalc_;
  @java.lang.Override
  public boolean hasIsExcludedFromHandicapCalc() {
    return ((bitField0_ & 0x04000000) != 0);
  }
  @java.lang.Override
  public boolean getIsExcludedFromHandicapCalc() {
    return isExcludedFromHandicapCalc_;
  }
  private void setIsExcludedFromHandicapCalc(boolean value) {
      bitField0_ |= 0x04000000;
    isExcludedFromHandicapCalc_ = value;
  }
  private void clearIsExcludedFromHandicapCalc() {
    bitField0_ = (bitField0_ & ~0x04000000);
    isExcludedFromHandicapCalc_ = false;
  }

  public static final int SCORING_SETTINGS_FIELD_NUMBER = 31;
  private com.pelsatro.golfpad.proto.ScoringSettings scoringSettings_;
  @java.lang.Override
  public boolean hasScoringSettings() {
    return ((bitField0_ & 0x08000000) != 0);
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.ScoringSettings getScoringSettings() {
    return scoringSettings_ == null ? com.pelsatro.golfpad.proto.ScoringSettings.getDefaultInstance() : scoringSettings_;
  }
  private void setScoringSettings(com.pelsatro.golfpad.proto.ScoringSettings value) {
    value.getClass();
  scoringSettings_ = value;
      bitField0_ |= 0x08000000;
  }
  private void mergeScoringSettings(com.pelsatro.golfpad.proto.ScoringSettings value) {
    value.getClass();
  if (scoringSettings_ != null &&
        scoringSettings_ != com.pelsatro.golfpad.proto.ScoringSettings.getDefaultInstance()) {
      scoringSettings_ =
        com.pelsatro.golfpad.proto.ScoringSettings.newBuilder(scoringSettings_).mergeFrom(value).buildPartial();
    } else {
      scoringSettings_ = value;
    }
      bitField0_ |= 0x08000000;
  }
  private void clearScoringSettings() {  scoringSettings_ = null;
    bitField0_ = (bitField0_ & ~0x08000000);
  }

  public static final int FLAG_POSITION_FIELD_NUMBER = 32;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Position> flagPosition_;
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.Position> getFlagPositionList() {
    return flagPosition_;
  }
  public java.util.List<? extends com.pelsatro.golfpad.proto.PositionOrBuilder> 
      getFlagPositionOrBuilderList() {
    return flagPosition_;
  }
  @java.lang.Override
  public int getFlagPositionCount() {
    return flagPosition_.size();
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Position getFlagPosition(int index) {
    return flagPosition_.get(index);
  }
  public com.pelsatro.golfpad.proto.PositionOrBuilder getFlagPositionOrBuilder(
      int index) {
    return flagPosition_.get(index);
  }
  private void ensureFlagPositionIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Position> tmp = flagPosition_;
    if (!tmp.isModifiable()) {
      flagPosition_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setFlagPosition(
      int index, com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  ensureFlagPositionIsMutable();
    flagPosition_.set(index, value);
  }
  private void addFlagPosition(com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  ensureFlagPositionIsMutable();
    flagPosition_.add(value);
  }
  private void addFlagPosition(
      int index, com.pelsatro.golfpad.proto.Position value) {
    value.getClass();
  ensureFlagPositionIsMutable();
    flagPosition_.add(index, value);
  }
  private void addAllFlagPosition(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Position> values) {
    ensureFlagPositionIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, flagPosition_);
  }
  private void clearFlagPosition() {
    flagPosition_ = emptyProtobufList();
  }
  private void removeFlagPosition(int index) {
    ensureFlagPositionIsMutable();
    flagPosition_.remove(index);
  }

  public static final int IS_LIVE_ROUND_FIELD_NUMBER = 35;
  private boolean isLiveRound_;
  @java.lang.Override
  public boolean hasIsLiveRound() {
    return ((bitField0_ & 0x10000000) != 0);
  }
  @java.lang.Override
  public boolean getIsLiveRound() {
    return isLiveRound_;
  }
  private void setIsLiveRound(boolean value) {
      bitField0_ |= 0x10000000;
    isLiveRound_ = value;
  }
  private void clearIsLiveRound() {
    bitField0_ = (bitField0_ & ~0x10000000);
    isLiveRound_ = false;
  }

  public static final int IS_SHARED_FIELD_NUMBER = 38;
  private boolean isShared_;
  @java.lang.Override
  public boolean hasIsShared() {
    return ((bitField0_ & 0x20000000) != 0);
  }
  @java.lang.Override
  public boolean getIsShared() {
    return isShared_;
  }
  private void setIsShared(boolean value) {
      bitField0_ |= 0x20000000;
    isShared_ = value;
  }
  private void clearIsShared() {
    bitField0_ = (bitField0_ & ~0x20000000);
    isShared_ = false;
  }

  public static final int LAST_UPDATE_TS_FIELD_NUMBER = 37;
  private long lastUpdateTs_;
  @java.lang.Override
  public boolean hasLastUpdateTs() {
    return ((bitField0_ & 0x40000000) != 0);
  }
  @java.lang.Override
  public long getLastUpdateTs() {
    return lastUpdateTs_;
  }
  private void setLastUpdateTs(long value) {
      bitField0_ |= 0x40000000;
    lastUpdateTs_ = value;
  }
  private void clearLastUpdateTs() {
    bitField0_ = (bitField0_ & ~0x40000000);
    lastUpdateTs_ = 0L;
  }

  public static final int ROUND_LOG_FIELD_NUMBER = 36;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Round.LogRecord> roundLog_;
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.Round.LogRecord> getRoundLogList() {
    return roundLog_;
  }
  public java.util.List<? extends com.pelsatro.golfpad.proto.Round.LogRecordOrBuilder> 
      getRoundLogOrBuilderList() {
    return roundLog_;
  }
  @java.lang.Override
  public int getRoundLogCount() {
    return roundLog_.size();
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Round.LogRecord getRoundLog(int index) {
    return roundLog_.get(index);
  }
  public com.pelsatro.golfpad.proto.Round.LogRecordOrBuilder getRoundLogOrBuilder(
      int index) {
    return roundLog_.get(index);
  }
  private void ensureRoundLogIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Round.LogRecord> tmp = roundLog_;
    if (!tmp.isModifiable()) {
      roundLog_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setRoundLog(
      int index, com.pelsatro.golfpad.proto.Round.LogRecord value) {
    value.getClass();
  ensureRoundLogIsMutable();
    roundLog_.set(index, value);
  }
  private void addRoundLog(com.pelsatro.golfpad.proto.Round.LogRecord value) {
    value.getClass();
  ensureRoundLogIsMutable();
    roundLog_.add(value);
  }
  private void addRoundLog(
      int index, com.pelsatro.golfpad.proto.Round.LogRecord value) {
    value.getClass();
  ensureRoundLogIsMutable();
    roundLog_.add(index, value);
  }
  private void addAllRoundLog(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Round.LogRecord> values) {
    ensureRoundLogIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, roundLog_);
  }
  private void clearRoundLog() {
    roundLog_ = emptyProtobufList();
  }
  private void removeRoundLog(int index) {
    ensureRoundLogIsMutable();
    roundLog_.remove(index);
  }

  public static final int GROUP_ID_FIELD_NUMBER = 39;
  private java.lang.String groupId_;
  @java.lang.Override
  public boolean hasGroupId() {
    return ((bitField0_ & 0x80000000) != 0);
  }
  @java.lang.Override
  public java.lang.String getGroupId() {
    return groupId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGroupIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(groupId_);
  }
  private void setGroupId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x80000000;
    groupId_ = value;
  }
  private void clearGroupId() {
    bitField0_ = (bitField0_ & ~0x80000000);
    groupId_ = getDefaultInstance().getGroupId();
  }
  private void setGroupIdBytes(
      com.google.protobuf.ByteString value) {
    groupId_ = value.toStringUtf8();
    bitField0_ |= 0x80000000;
  }

  public static final int SUPER_TRACK_FIELD_NUMBER = 40;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.TrackRecord> superTrack_;
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.TrackRecord> getSuperTrackList() {
    return superTrack_;
  }
  public java.util.List<? extends com.pelsatro.golfpad.proto.TrackRecordOrBuilder> 
      getSuperTrackOrBuilderList() {
    return superTrack_;
  }
  @java.lang.Override
  public int getSuperTrackCount() {
    return superTrack_.size();
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.TrackRecord getSuperTrack(int index) {
    return superTrack_.get(index);
  }
  public com.pelsatro.golfpad.proto.TrackRecordOrBuilder getSuperTrackOrBuilder(
      int index) {
    return superTrack_.get(index);
  }
  private void ensureSuperTrackIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.TrackRecord> tmp = superTrack_;
    if (!tmp.isModifiable()) {
      superTrack_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setSuperTrack(
      int index, com.pelsatro.golfpad.proto.TrackRecord value) {
    value.getClass();
  ensureSuperTrackIsMutable();
    superTrack_.set(index, value);
  }
  private void addSuperTrack(com.pelsatro.golfpad.proto.TrackRecord value) {
    value.getClass();
  ensureSuperTrackIsMutable();
    superTrack_.add(value);
  }
  private void addSuperTrack(
      int index, com.pelsatro.golfpad.proto.TrackRecord value) {
    value.getClass();
  ensureSuperTrackIsMutable();
    superTrack_.add(index, value);
  }
  private void addAllSuperTrack(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.TrackRecord> values) {
    ensureSuperTrackIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, superTrack_);
  }
  private void clearSuperTrack() {
    superTrack_ = emptyProtobufList();
  }
  private void removeSuperTrack(int index) {
    ensureSuperTrackIsMutable();
    superTrack_.remove(index);
  }

  public static final int OWNER_COURSE_HANDICAP_OVERRIDE_FIELD_NUMBER = 41;
  private int ownerCourseHandicapOverride_;
  @java.lang.Override
  public boolean hasOwnerCourseHandicapOverride() {
    return ((bitField1_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public int getOwnerCourseHandicapOverride() {
    return ownerCourseHandicapOverride_;
  }
  private void setOwnerCourseHandicapOverride(int value) {
      bitField1_ |= 0x00000001;
    ownerCourseHandicapOverride_ = value;
  }
  private void clearOwnerCourseHandicapOverride() {
    bitField1_ = (bitField1_ & ~0x00000001);
    ownerCourseHandicapOverride_ = 0;
  }

  public static final int EXCLUDED_FROM_STATS_FIELD_NUMBER = 42;
  private boolean excludedFromStats_;
  @java.lang.Override
  public boolean hasExcludedFromStats() {
    return ((bitField1_ & 0x00000002) != 0);
  }
  @java.lang.Override
  public boolean getExcludedFromStats() {
    return excludedFromStats_;
  }
  private void setExcludedFromStats(boolean value) {
      bitField1_ |= 0x00000002;
    excludedFromStats_ = value;
  }
  private void clearExcludedFromStats() {
    bitField1_ = (bitField1_ & ~0x00000002);
    excludedFromStats_ = false;
  }

  public static final int TEAM_MODE_FIELD_NUMBER = 43;
  private int teamMode_;
  @java.lang.Override
  public boolean hasTeamMode() {
    return ((bitField1_ & 0x00000004) != 0);
  }
  @java.lang.Override
  public TeamMode getTeamMode() {
    TeamMode result = TeamMode.forNumber(teamMode_);
    return result == null ? TeamMode.NO_TEAMS : result;
  }
  private void setTeamMode(TeamMode value) {
    teamMode_ = value.getNumber();
      bitField1_ |= 0x00000004;
  }
  private void clearTeamMode() {
    bitField1_ = (bitField1_ & ~0x00000004);
    teamMode_ = 0;
  }

  public static final int TEAM_FIELD_NUMBER = 44;
  private com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Round.Team> team_;
  @java.lang.Override
  public java.util.List<com.pelsatro.golfpad.proto.Round.Team> getTeamList() {
    return team_;
  }
  public java.util.List<? extends com.pelsatro.golfpad.proto.Round.TeamOrBuilder> 
      getTeamOrBuilderList() {
    return team_;
  }
  @java.lang.Override
  public int getTeamCount() {
    return team_.size();
  }
  @java.lang.Override
  public com.pelsatro.golfpad.proto.Round.Team getTeam(int index) {
    return team_.get(index);
  }
  public com.pelsatro.golfpad.proto.Round.TeamOrBuilder getTeamOrBuilder(
      int index) {
    return team_.get(index);
  }
  private void ensureTeamIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.pelsatro.golfpad.proto.Round.Team> tmp = team_;
    if (!tmp.isModifiable()) {
      team_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setTeam(
      int index, com.pelsatro.golfpad.proto.Round.Team value) {
    value.getClass();
  ensureTeamIsMutable();
    team_.set(index, value);
  }
  private void addTeam(com.pelsatro.golfpad.proto.Round.Team value) {
    value.getClass();
  ensureTeamIsMutable();
    team_.add(value);
  }
  private void addTeam(
      int index, com.pelsatro.golfpad.proto.Round.Team value) {
    value.getClass();
  ensureTeamIsMutable();
    team_.add(index, value);
  }
  private void addAllTeam(
      java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Round.Team> values) {
    ensureTeamIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, team_);
  }
  private void clearTeam() {
    team_ = emptyProtobufList();
  }
  private void removeTeam(int index) {
    ensureTeamIsMutable();
    team_.remove(index);
  }

  public static final int NEW_EVENT_ID_FIELD_NUMBER = 45;
  private java.lang.String newEventId_;
  @java.lang.Override
  public boolean hasNewEventId() {
    return ((bitField1_ & 0x00000008) != 0);
  }
  @java.lang.Override
  public java.lang.String getNewEventId() {
    return newEventId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNewEventIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(newEventId_);
  }
  private void setNewEventId(
      java.lang.String value) {
    value.getClass();
  bitField1_ |= 0x00000008;
    newEventId_ = value;
  }
  private void clearNewEventId() {
    bitField1_ = (bitField1_ & ~0x00000008);
    newEventId_ = getDefaultInstance().getNewEventId();
  }
  private void setNewEventIdBytes(
      com.google.protobuf.ByteString value) {
    newEventId_ = value.toStringUtf8();
    bitField1_ |= 0x00000008;
  }

  public static final int FIRST_SCORING_TS_FIELD_NUMBER = 46;
  private long firstScoringTs_;
  @java.lang.Override
  public boolean hasFirstScoringTs() {
    return ((bitField1_ & 0x00000010) != 0);
  }
  @java.lang.Override
  public long getFirstScoringTs() {
    return firstScoringTs_;
  }
  private void setFirstScoringTs(long value) {
      bitField1_ |= 0x00000010;
    firstScoringTs_ = value;
  }
  private void clearFirstScoringTs() {
    bitField1_ = (bitField1_ & ~0x00000010);
    firstScoringTs_ = 0L;
  }

  public static final int LAST_SCORING_TS_FIELD_NUMBER = 47;
  private long lastScoringTs_;
  @java.lang.Override
  public boolean hasLastScoringTs() {
    return ((bitField1_ & 0x00000020) != 0);
  }
  @java.lang.Override
  public long getLastScoringTs() {
    return lastScoringTs_;
  }
  private void setLastScoringTs(long value) {
      bitField1_ |= 0x00000020;
    lastScoringTs_ = value;
  }
  private void clearLastScoringTs() {
    bitField1_ = (bitField1_ & ~0x00000020);
    lastScoringTs_ = 0L;
  }

  public static final int HOLE_RANGE_FIELD_NUMBER = 49;
  private int holeRange_;
  @java.lang.Override
  public boolean hasHoleRange() {
    return ((bitField1_ & 0x00000040) != 0);
  }
  @java.lang.Override
  public HoleRange getHoleRange() {
    HoleRange result = HoleRange.forNumber(holeRange_);
    return result == null ? HoleRange.ALL : result;
  }
  private void setHoleRange(HoleRange value) {
    holeRange_ = value.getNumber();
      bitField1_ |= 0x00000040;
  }
  private void clearHoleRange() {
    bitField1_ = (bitField1_ & ~0x00000040);
    holeRange_ = 0;
  }

  public static final int LEADERBOARD_ID_FIELD_NUMBER = 50;
  private java.lang.String leaderboardId_;
  @java.lang.Override
  public boolean hasLeaderboardId() {
    return ((bitField1_ & 0x00000080) != 0);
  }
  @java.lang.Override
  public java.lang.String getLeaderboardId() {
    return leaderboardId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLeaderboardIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(leaderboardId_);
  }
  private void setLeaderboardId(
      java.lang.String value) {
    value.getClass();
  bitField1_ |= 0x00000080;
    leaderboardId_ = value;
  }
  private void clearLeaderboardId() {
    bitField1_ = (bitField1_ & ~0x00000080);
    leaderboardId_ = getDefaultInstance().getLeaderboardId();
  }
  private void setLeaderboardIdBytes(
      com.google.protobuf.ByteString value) {
    leaderboardId_ = value.toStringUtf8();
    bitField1_ |= 0x00000080;
  }

  public static final int PUBLIC_EVENT_ID_FIELD_NUMBER = 52;
  private java.lang.String publicEventId_;
  @java.lang.Override
  public boolean hasPublicEventId() {
    return ((bitField1_ & 0x00000100) != 0);
  }
  @java.lang.Override
  public java.lang.String getPublicEventId() {
    return publicEventId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPublicEventIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(publicEventId_);
  }
  private void setPublicEventId(
      java.lang.String value) {
    value.getClass();
  bitField1_ |= 0x00000100;
    publicEventId_ = value;
  }
  private void clearPublicEventId() {
    bitField1_ = (bitField1_ & ~0x00000100);
    publicEventId_ = getDefaultInstance().getPublicEventId();
  }
  private void setPublicEventIdBytes(
      com.google.protobuf.ByteString value) {
    publicEventId_ = value.toStringUtf8();
    bitField1_ |= 0x00000100;
  }

  public static com.pelsatro.golfpad.proto.Round parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Round parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.Round parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.pelsatro.golfpad.proto.Round parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.pelsatro.golfpad.proto.Round prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.pelsatro.golfpad.proto.Round, Builder> implements
      com.pelsatro.golfpad.proto.RoundOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Round.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasRoundId() {
      return instance.hasRoundId();
    }
    @java.lang.Override
    public java.lang.String getRoundId() {
      return instance.getRoundId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRoundIdBytes() {
      return instance.getRoundIdBytes();
    }
    public Builder setRoundId(
        java.lang.String value) {
      copyOnWrite();
      instance.setRoundId(value);
      return this;
    }
    public Builder clearRoundId() {
      copyOnWrite();
      instance.clearRoundId();
      return this;
    }
    public Builder setRoundIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoundIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    @java.lang.Override
    public java.lang.String getInstallId() {
      return instance.getInstallId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    public Builder setInstallId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInstallId(value);
      return this;
    }
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    public Builder setInstallIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInstallIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasDeleted() {
      return instance.hasDeleted();
    }
    @java.lang.Override
    public boolean getDeleted() {
      return instance.getDeleted();
    }
    public Builder setDeleted(boolean value) {
      copyOnWrite();
      instance.setDeleted(value);
      return this;
    }
    public Builder clearDeleted() {
      copyOnWrite();
      instance.clearDeleted();
      return this;
    }

    @java.lang.Override
    public boolean hasSyncRevision() {
      return instance.hasSyncRevision();
    }
    @java.lang.Override
    public int getSyncRevision() {
      return instance.getSyncRevision();
    }
    public Builder setSyncRevision(int value) {
      copyOnWrite();
      instance.setSyncRevision(value);
      return this;
    }
    public Builder clearSyncRevision() {
      copyOnWrite();
      instance.clearSyncRevision();
      return this;
    }

    @java.lang.Override
    public boolean hasRoundToken() {
      return instance.hasRoundToken();
    }
    @java.lang.Override
    public java.lang.String getRoundToken() {
      return instance.getRoundToken();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRoundTokenBytes() {
      return instance.getRoundTokenBytes();
    }
    public Builder setRoundToken(
        java.lang.String value) {
      copyOnWrite();
      instance.setRoundToken(value);
      return this;
    }
    public Builder clearRoundToken() {
      copyOnWrite();
      instance.clearRoundToken();
      return this;
    }
    public Builder setRoundTokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoundTokenBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasTimezoneOffset() {
      return instance.hasTimezoneOffset();
    }
    @java.lang.Override
    public int getTimezoneOffset() {
      return instance.getTimezoneOffset();
    }
    public Builder setTimezoneOffset(int value) {
      copyOnWrite();
      instance.setTimezoneOffset(value);
      return this;
    }
    public Builder clearTimezoneOffset() {
      copyOnWrite();
      instance.clearTimezoneOffset();
      return this;
    }

    @java.lang.Override
    public boolean hasCourseId() {
      return instance.hasCourseId();
    }
    @java.lang.Override
    public java.lang.String getCourseId() {
      return instance.getCourseId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCourseIdBytes() {
      return instance.getCourseIdBytes();
    }
    public Builder setCourseId(
        java.lang.String value) {
      copyOnWrite();
      instance.setCourseId(value);
      return this;
    }
    public Builder clearCourseId() {
      copyOnWrite();
      instance.clearCourseId();
      return this;
    }
    public Builder setCourseIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCourseIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasCourse() {
      return instance.hasCourse();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Course getCourse() {
      return instance.getCourse();
    }
    public Builder setCourse(com.pelsatro.golfpad.proto.Course value) {
      copyOnWrite();
      instance.setCourse(value);
      return this;
      }
    public Builder setCourse(
        com.pelsatro.golfpad.proto.Course.Builder builderForValue) {
      copyOnWrite();
      instance.setCourse(builderForValue.build());
      return this;
    }
    public Builder mergeCourse(com.pelsatro.golfpad.proto.Course value) {
      copyOnWrite();
      instance.mergeCourse(value);
      return this;
    }
    public Builder clearCourse() {  copyOnWrite();
      instance.clearCourse();
      return this;
    }

    @java.lang.Override
    public boolean hasSecondCourseId() {
      return instance.hasSecondCourseId();
    }
    @java.lang.Override
    public java.lang.String getSecondCourseId() {
      return instance.getSecondCourseId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSecondCourseIdBytes() {
      return instance.getSecondCourseIdBytes();
    }
    public Builder setSecondCourseId(
        java.lang.String value) {
      copyOnWrite();
      instance.setSecondCourseId(value);
      return this;
    }
    public Builder clearSecondCourseId() {
      copyOnWrite();
      instance.clearSecondCourseId();
      return this;
    }
    public Builder setSecondCourseIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSecondCourseIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasSecondCourse() {
      return instance.hasSecondCourse();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Course getSecondCourse() {
      return instance.getSecondCourse();
    }
    public Builder setSecondCourse(com.pelsatro.golfpad.proto.Course value) {
      copyOnWrite();
      instance.setSecondCourse(value);
      return this;
      }
    public Builder setSecondCourse(
        com.pelsatro.golfpad.proto.Course.Builder builderForValue) {
      copyOnWrite();
      instance.setSecondCourse(builderForValue.build());
      return this;
    }
    public Builder mergeSecondCourse(com.pelsatro.golfpad.proto.Course value) {
      copyOnWrite();
      instance.mergeSecondCourse(value);
      return this;
    }
    public Builder clearSecondCourse() {  copyOnWrite();
      instance.clearSecondCourse();
      return this;
    }

    @java.lang.Override
    public boolean hasStartTimestampMs() {
      return instance.hasStartTimestampMs();
    }
    @java.lang.Override
    public long getStartTimestampMs() {
      return instance.getStartTimestampMs();
    }
    public Builder setStartTimestampMs(long value) {
      copyOnWrite();
      instance.setStartTimestampMs(value);
      return this;
    }
    public Builder clearStartTimestampMs() {
      copyOnWrite();
      instance.clearStartTimestampMs();
      return this;
    }

    @java.lang.Override
    public boolean hasFinishTimestampMs() {
      return instance.hasFinishTimestampMs();
    }
    @java.lang.Override
    public long getFinishTimestampMs() {
      return instance.getFinishTimestampMs();
    }
    public Builder setFinishTimestampMs(long value) {
      copyOnWrite();
      instance.setFinishTimestampMs(value);
      return this;
    }
    public Builder clearFinishTimestampMs() {
      copyOnWrite();
      instance.clearFinishTimestampMs();
      return this;
    }

    @java.lang.Override
    public boolean hasFitnessStats() {
      return instance.hasFitnessStats();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Round.FitnessStats getFitnessStats() {
      return instance.getFitnessStats();
    }
    public Builder setFitnessStats(com.pelsatro.golfpad.proto.Round.FitnessStats value) {
      copyOnWrite();
      instance.setFitnessStats(value);
      return this;
      }
    public Builder setFitnessStats(
        com.pelsatro.golfpad.proto.Round.FitnessStats.Builder builderForValue) {
      copyOnWrite();
      instance.setFitnessStats(builderForValue.build());
      return this;
    }
    public Builder mergeFitnessStats(com.pelsatro.golfpad.proto.Round.FitnessStats value) {
      copyOnWrite();
      instance.mergeFitnessStats(value);
      return this;
    }
    public Builder clearFitnessStats() {  copyOnWrite();
      instance.clearFitnessStats();
      return this;
    }

    @java.lang.Override
    public boolean hasTotalDistanceM() {
      return instance.hasTotalDistanceM();
    }
    @java.lang.Override
    public double getTotalDistanceM() {
      return instance.getTotalDistanceM();
    }
    public Builder setTotalDistanceM(double value) {
      copyOnWrite();
      instance.setTotalDistanceM(value);
      return this;
    }
    public Builder clearTotalDistanceM() {
      copyOnWrite();
      instance.clearTotalDistanceM();
      return this;
    }

    @java.lang.Override
    public boolean hasCurrentHoleIndex() {
      return instance.hasCurrentHoleIndex();
    }
    @java.lang.Override
    public int getCurrentHoleIndex() {
      return instance.getCurrentHoleIndex();
    }
    public Builder setCurrentHoleIndex(int value) {
      copyOnWrite();
      instance.setCurrentHoleIndex(value);
      return this;
    }
    public Builder clearCurrentHoleIndex() {
      copyOnWrite();
      instance.clearCurrentHoleIndex();
      return this;
    }

    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.HolePlay> getOwnerHoleList() {
      return java.util.Collections.unmodifiableList(
          instance.getOwnerHoleList());
    }
    @java.lang.Override
    public int getOwnerHoleCount() {
      return instance.getOwnerHoleCount();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.HolePlay getOwnerHole(int index) {
      return instance.getOwnerHole(index);
    }
    public Builder setOwnerHole(
        int index, com.pelsatro.golfpad.proto.HolePlay value) {
      copyOnWrite();
      instance.setOwnerHole(index, value);
      return this;
    }
    public Builder setOwnerHole(
        int index, com.pelsatro.golfpad.proto.HolePlay.Builder builderForValue) {
      copyOnWrite();
      instance.setOwnerHole(index, builderForValue.build());
      return this;
    }
    public Builder addOwnerHole(com.pelsatro.golfpad.proto.HolePlay value) {
      copyOnWrite();
      instance.addOwnerHole(value);
      return this;
    }
    public Builder addOwnerHole(
        int index, com.pelsatro.golfpad.proto.HolePlay value) {
      copyOnWrite();
      instance.addOwnerHole(index, value);
      return this;
    }
    public Builder addOwnerHole(
        com.pelsatro.golfpad.proto.HolePlay.Builder builderForValue) {
      copyOnWrite();
      instance.addOwnerHole(builderForValue.build());
      return this;
    }
    public Builder addOwnerHole(
        int index, com.pelsatro.golfpad.proto.HolePlay.Builder builderForValue) {
      copyOnWrite();
      instance.addOwnerHole(index, builderForValue.build());
      return this;
    }
    public Builder addAllOwnerHole(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.HolePlay> values) {
      copyOnWrite();
      instance.addAllOwnerHole(values);
      return this;
    }
    public Builder clearOwnerHole() {
      copyOnWrite();
      instance.clearOwnerHole();
      return this;
    }
    public Builder removeOwnerHole(int index) {
      copyOnWrite();
      instance.removeOwnerHole(index);
      return this;
    }

    @java.lang.Override
    public boolean hasOwnerContact() {
      return instance.hasOwnerContact();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Contact getOwnerContact() {
      return instance.getOwnerContact();
    }
    public Builder setOwnerContact(com.pelsatro.golfpad.proto.Contact value) {
      copyOnWrite();
      instance.setOwnerContact(value);
      return this;
      }
    public Builder setOwnerContact(
        com.pelsatro.golfpad.proto.Contact.Builder builderForValue) {
      copyOnWrite();
      instance.setOwnerContact(builderForValue.build());
      return this;
    }
    public Builder mergeOwnerContact(com.pelsatro.golfpad.proto.Contact value) {
      copyOnWrite();
      instance.mergeOwnerContact(value);
      return this;
    }
    public Builder clearOwnerContact() {  copyOnWrite();
      instance.clearOwnerContact();
      return this;
    }

    @java.lang.Override
    public boolean hasOwnerTeeId() {
      return instance.hasOwnerTeeId();
    }
    @java.lang.Override
    public int getOwnerTeeId() {
      return instance.getOwnerTeeId();
    }
    public Builder setOwnerTeeId(int value) {
      copyOnWrite();
      instance.setOwnerTeeId(value);
      return this;
    }
    public Builder clearOwnerTeeId() {
      copyOnWrite();
      instance.clearOwnerTeeId();
      return this;
    }

    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.PlayerScore> getPlayerList() {
      return java.util.Collections.unmodifiableList(
          instance.getPlayerList());
    }
    @java.lang.Override
    public int getPlayerCount() {
      return instance.getPlayerCount();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.PlayerScore getPlayer(int index) {
      return instance.getPlayer(index);
    }
    public Builder setPlayer(
        int index, com.pelsatro.golfpad.proto.PlayerScore value) {
      copyOnWrite();
      instance.setPlayer(index, value);
      return this;
    }
    public Builder setPlayer(
        int index, com.pelsatro.golfpad.proto.PlayerScore.Builder builderForValue) {
      copyOnWrite();
      instance.setPlayer(index, builderForValue.build());
      return this;
    }
    public Builder addPlayer(com.pelsatro.golfpad.proto.PlayerScore value) {
      copyOnWrite();
      instance.addPlayer(value);
      return this;
    }
    public Builder addPlayer(
        int index, com.pelsatro.golfpad.proto.PlayerScore value) {
      copyOnWrite();
      instance.addPlayer(index, value);
      return this;
    }
    public Builder addPlayer(
        com.pelsatro.golfpad.proto.PlayerScore.Builder builderForValue) {
      copyOnWrite();
      instance.addPlayer(builderForValue.build());
      return this;
    }
    public Builder addPlayer(
        int index, com.pelsatro.golfpad.proto.PlayerScore.Builder builderForValue) {
      copyOnWrite();
      instance.addPlayer(index, builderForValue.build());
      return this;
    }
    public Builder addAllPlayer(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.PlayerScore> values) {
      copyOnWrite();
      instance.addAllPlayer(values);
      return this;
    }
    public Builder clearPlayer() {
      copyOnWrite();
      instance.clearPlayer();
      return this;
    }
    public Builder removePlayer(int index) {
      copyOnWrite();
      instance.removePlayer(index);
      return this;
    }

    @java.lang.Override
    public boolean hasNotes() {
      return instance.hasNotes();
    }
    @java.lang.Override
    public java.lang.String getNotes() {
      return instance.getNotes();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNotesBytes() {
      return instance.getNotesBytes();
    }
    public Builder setNotes(
        java.lang.String value) {
      copyOnWrite();
      instance.setNotes(value);
      return this;
    }
    public Builder clearNotes() {
      copyOnWrite();
      instance.clearNotes();
      return this;
    }
    public Builder setNotesBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNotesBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasIsTournament() {
      return instance.hasIsTournament();
    }
    @java.lang.Override
    public boolean getIsTournament() {
      return instance.getIsTournament();
    }
    public Builder setIsTournament(boolean value) {
      copyOnWrite();
      instance.setIsTournament(value);
      return this;
    }
    public Builder clearIsTournament() {
      copyOnWrite();
      instance.clearIsTournament();
      return this;
    }

    @java.lang.Override
    public boolean hasRulesComplianceEnabled() {
      return instance.hasRulesComplianceEnabled();
    }
    @java.lang.Override
    public boolean getRulesComplianceEnabled() {
      return instance.getRulesComplianceEnabled();
    }
    public Builder setRulesComplianceEnabled(boolean value) {
      copyOnWrite();
      instance.setRulesComplianceEnabled(value);
      return this;
    }
    public Builder clearRulesComplianceEnabled() {
      copyOnWrite();
      instance.clearRulesComplianceEnabled();
      return this;
    }

    @java.lang.Override
    public boolean hasScoringMethod() {
      return instance.hasScoringMethod();
    }
    @java.lang.Override
    public ScoringMethod getScoringMethod() {
      return instance.getScoringMethod();
    }
    public Builder setScoringMethod(ScoringMethod value) {
      copyOnWrite();
      instance.setScoringMethod(value);
      return this;
    }
    public Builder clearScoringMethod() {
      copyOnWrite();
      instance.clearScoringMethod();
      return this;
    }

    @java.lang.Override
    public boolean hasScoringNet() {
      return instance.hasScoringNet();
    }
    @java.lang.Override
    public boolean getScoringNet() {
      return instance.getScoringNet();
    }
    public Builder setScoringNet(boolean value) {
      copyOnWrite();
      instance.setScoringNet(value);
      return this;
    }
    public Builder clearScoringNet() {
      copyOnWrite();
      instance.clearScoringNet();
      return this;
    }

    @java.lang.Override
    public boolean hasTrack() {
      return instance.hasTrack();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.GpsTrack getTrack() {
      return instance.getTrack();
    }
    public Builder setTrack(com.pelsatro.golfpad.proto.GpsTrack value) {
      copyOnWrite();
      instance.setTrack(value);
      return this;
      }
    public Builder setTrack(
        com.pelsatro.golfpad.proto.GpsTrack.Builder builderForValue) {
      copyOnWrite();
      instance.setTrack(builderForValue.build());
      return this;
    }
    public Builder mergeTrack(com.pelsatro.golfpad.proto.GpsTrack value) {
      copyOnWrite();
      instance.mergeTrack(value);
      return this;
    }
    public Builder clearTrack() {  copyOnWrite();
      instance.clearTrack();
      return this;
    }

    @java.lang.Override
    public boolean hasUnitsMetric() {
      return instance.hasUnitsMetric();
    }
    @java.lang.Override
    public boolean getUnitsMetric() {
      return instance.getUnitsMetric();
    }
    public Builder setUnitsMetric(boolean value) {
      copyOnWrite();
      instance.setUnitsMetric(value);
      return this;
    }
    public Builder clearUnitsMetric() {
      copyOnWrite();
      instance.clearUnitsMetric();
      return this;
    }

    @java.lang.Override
    public boolean hasRecomputeTimestampMs() {
      return instance.hasRecomputeTimestampMs();
    }
    @java.lang.Override
    public long getRecomputeTimestampMs() {
      return instance.getRecomputeTimestampMs();
    }
    public Builder setRecomputeTimestampMs(long value) {
      copyOnWrite();
      instance.setRecomputeTimestampMs(value);
      return this;
    }
    public Builder clearRecomputeTimestampMs() {
      copyOnWrite();
      instance.clearRecomputeTimestampMs();
      return this;
    }

    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.Round.Weather> getWeatherList() {
      return java.util.Collections.unmodifiableList(
          instance.getWeatherList());
    }
    @java.lang.Override
    public int getWeatherCount() {
      return instance.getWeatherCount();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Round.Weather getWeather(int index) {
      return instance.getWeather(index);
    }
    public Builder setWeather(
        int index, com.pelsatro.golfpad.proto.Round.Weather value) {
      copyOnWrite();
      instance.setWeather(index, value);
      return this;
    }
    public Builder setWeather(
        int index, com.pelsatro.golfpad.proto.Round.Weather.Builder builderForValue) {
      copyOnWrite();
      instance.setWeather(index, builderForValue.build());
      return this;
    }
    public Builder addWeather(com.pelsatro.golfpad.proto.Round.Weather value) {
      copyOnWrite();
      instance.addWeather(value);
      return this;
    }
    public Builder addWeather(
        int index, com.pelsatro.golfpad.proto.Round.Weather value) {
      copyOnWrite();
      instance.addWeather(index, value);
      return this;
    }
    public Builder addWeather(
        com.pelsatro.golfpad.proto.Round.Weather.Builder builderForValue) {
      copyOnWrite();
      instance.addWeather(builderForValue.build());
      return this;
    }
    public Builder addWeather(
        int index, com.pelsatro.golfpad.proto.Round.Weather.Builder builderForValue) {
      copyOnWrite();
      instance.addWeather(index, builderForValue.build());
      return this;
    }
    public Builder addAllWeather(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Round.Weather> values) {
      copyOnWrite();
      instance.addAllWeather(values);
      return this;
    }
    public Builder clearWeather() {
      copyOnWrite();
      instance.clearWeather();
      return this;
    }
    public Builder removeWeather(int index) {
      copyOnWrite();
      instance.removeWeather(index);
      return this;
    }

    @java.lang.Override
    public boolean hasAppVersion() {
      return instance.hasAppVersion();
    }
    @java.lang.Override
    public java.lang.String getAppVersion() {
      return instance.getAppVersion();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppVersionBytes() {
      return instance.getAppVersionBytes();
    }
    public Builder setAppVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppVersion(value);
      return this;
    }
    public Builder clearAppVersion() {
      copyOnWrite();
      instance.clearAppVersion();
      return this;
    }
    public Builder setAppVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAppVersionBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasIsExcludedFromHandicapCalc() {
      return instance.hasIsExcludedFromHandicapCalc();
    }
    @java.lang.Override
    public boolean getIsExcludedFromHandicapCalc() {
      return instance.getIsExcludedFromHandicapCalc();
    }
    public Builder setIsExcludedFromHandicapCalc(boolean value) {
      copyOnWrite();
      instance.setIsExcludedFromHandicapCalc(value);
      return this;
    }
    public Builder clearIsExcludedFromHandicapCalc() {
      copyOnWrite();
      instance.clearIsExcludedFromHandicapCalc();
      return this;
    }

    @java.lang.Override
    public boolean hasScoringSettings() {
      return instance.hasScoringSettings();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.ScoringSettings getScoringSettings() {
      return instance.getScoringSettings();
    }
    public Builder setScoringSettings(com.pelsatro.golfpad.proto.ScoringSettings value) {
      copyOnWrite();
      instance.setScoringSettings(value);
      return this;
      }
    public Builder setScoringSettings(
        com.pelsatro.golfpad.proto.ScoringSettings.Builder builderForValue) {
      copyOnWrite();
      instance.setScoringSettings(builderForValue.build());
      return this;
    }
    public Builder mergeScoringSettings(com.pelsatro.golfpad.proto.ScoringSettings value) {
      copyOnWrite();
      instance.mergeScoringSettings(value);
      return this;
    }
    public Builder clearScoringSettings() {  copyOnWrite();
      instance.clearScoringSettings();
      return this;
    }

    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.Position> getFlagPositionList() {
      return java.util.Collections.unmodifiableList(
          instance.getFlagPositionList());
    }
    @java.lang.Override
    public int getFlagPositionCount() {
      return instance.getFlagPositionCount();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Position getFlagPosition(int index) {
      return instance.getFlagPosition(index);
    }
    public Builder setFlagPosition(
        int index, com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.setFlagPosition(index, value);
      return this;
    }
    public Builder setFlagPosition(
        int index, com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.setFlagPosition(index, builderForValue.build());
      return this;
    }
    public Builder addFlagPosition(com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.addFlagPosition(value);
      return this;
    }
    public Builder addFlagPosition(
        int index, com.pelsatro.golfpad.proto.Position value) {
      copyOnWrite();
      instance.addFlagPosition(index, value);
      return this;
    }
    public Builder addFlagPosition(
        com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.addFlagPosition(builderForValue.build());
      return this;
    }
    public Builder addFlagPosition(
        int index, com.pelsatro.golfpad.proto.Position.Builder builderForValue) {
      copyOnWrite();
      instance.addFlagPosition(index, builderForValue.build());
      return this;
    }
    public Builder addAllFlagPosition(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Position> values) {
      copyOnWrite();
      instance.addAllFlagPosition(values);
      return this;
    }
    public Builder clearFlagPosition() {
      copyOnWrite();
      instance.clearFlagPosition();
      return this;
    }
    public Builder removeFlagPosition(int index) {
      copyOnWrite();
      instance.removeFlagPosition(index);
      return this;
    }

    @java.lang.Override
    public boolean hasIsLiveRound() {
      return instance.hasIsLiveRound();
    }
    @java.lang.Override
    public boolean getIsLiveRound() {
      return instance.getIsLiveRound();
    }
    public Builder setIsLiveRound(boolean value) {
      copyOnWrite();
      instance.setIsLiveRound(value);
      return this;
    }
    public Builder clearIsLiveRound() {
      copyOnWrite();
      instance.clearIsLiveRound();
      return this;
    }

    @java.lang.Override
    public boolean hasIsShared() {
      return instance.hasIsShared();
    }
    @java.lang.Override
    public boolean getIsShared() {
      return instance.getIsShared();
    }
    public Builder setIsShared(boolean value) {
      copyOnWrite();
      instance.setIsShared(value);
      return this;
    }
    public Builder clearIsShared() {
      copyOnWrite();
      instance.clearIsShared();
      return this;
    }

    @java.lang.Override
    public boolean hasLastUpdateTs() {
      return instance.hasLastUpdateTs();
    }
    @java.lang.Override
    public long getLastUpdateTs() {
      return instance.getLastUpdateTs();
    }
    public Builder setLastUpdateTs(long value) {
      copyOnWrite();
      instance.setLastUpdateTs(value);
      return this;
    }
    public Builder clearLastUpdateTs() {
      copyOnWrite();
      instance.clearLastUpdateTs();
      return this;
    }

    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.Round.LogRecord> getRoundLogList() {
      return java.util.Collections.unmodifiableList(
          instance.getRoundLogList());
    }
    @java.lang.Override
    public int getRoundLogCount() {
      return instance.getRoundLogCount();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Round.LogRecord getRoundLog(int index) {
      return instance.getRoundLog(index);
    }
    public Builder setRoundLog(
        int index, com.pelsatro.golfpad.proto.Round.LogRecord value) {
      copyOnWrite();
      instance.setRoundLog(index, value);
      return this;
    }
    public Builder setRoundLog(
        int index, com.pelsatro.golfpad.proto.Round.LogRecord.Builder builderForValue) {
      copyOnWrite();
      instance.setRoundLog(index, builderForValue.build());
      return this;
    }
    public Builder addRoundLog(com.pelsatro.golfpad.proto.Round.LogRecord value) {
      copyOnWrite();
      instance.addRoundLog(value);
      return this;
    }
    public Builder addRoundLog(
        int index, com.pelsatro.golfpad.proto.Round.LogRecord value) {
      copyOnWrite();
      instance.addRoundLog(index, value);
      return this;
    }
    public Builder addRoundLog(
        com.pelsatro.golfpad.proto.Round.LogRecord.Builder builderForValue) {
      copyOnWrite();
      instance.addRoundLog(builderForValue.build());
      return this;
    }
    public Builder addRoundLog(
        int index, com.pelsatro.golfpad.proto.Round.LogRecord.Builder builderForValue) {
      copyOnWrite();
      instance.addRoundLog(index, builderForValue.build());
      return this;
    }
    public Builder addAllRoundLog(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Round.LogRecord> values) {
      copyOnWrite();
      instance.addAllRoundLog(values);
      return this;
    }
    public Builder clearRoundLog() {
      copyOnWrite();
      instance.clearRoundLog();
      return this;
    }
    public Builder removeRoundLog(int index) {
      copyOnWrite();
      instance.removeRoundLog(index);
      return this;
    }

    @java.lang.Override
    public boolean hasGroupId() {
      return instance.hasGroupId();
    }
    @java.lang.Override
    public java.lang.String getGroupId() {
      return instance.getGroupId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGroupIdBytes() {
      return instance.getGroupIdBytes();
    }
    public Builder setGroupId(
        java.lang.String value) {
      copyOnWrite();
      instance.setGroupId(value);
      return this;
    }
    public Builder clearGroupId() {
      copyOnWrite();
      instance.clearGroupId();
      return this;
    }
    public Builder setGroupIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGroupIdBytes(value);
      return this;
    }

    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.TrackRecord> getSuperTrackList() {
      return java.util.Collections.unmodifiableList(
          instance.getSuperTrackList());
    }
    @java.lang.Override
    public int getSuperTrackCount() {
      return instance.getSuperTrackCount();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.TrackRecord getSuperTrack(int index) {
      return instance.getSuperTrack(index);
    }
    public Builder setSuperTrack(
        int index, com.pelsatro.golfpad.proto.TrackRecord value) {
      copyOnWrite();
      instance.setSuperTrack(index, value);
      return this;
    }
    public Builder setSuperTrack(
        int index, com.pelsatro.golfpad.proto.TrackRecord.Builder builderForValue) {
      copyOnWrite();
      instance.setSuperTrack(index, builderForValue.build());
      return this;
    }
    public Builder addSuperTrack(com.pelsatro.golfpad.proto.TrackRecord value) {
      copyOnWrite();
      instance.addSuperTrack(value);
      return this;
    }
    public Builder addSuperTrack(
        int index, com.pelsatro.golfpad.proto.TrackRecord value) {
      copyOnWrite();
      instance.addSuperTrack(index, value);
      return this;
    }
    public Builder addSuperTrack(
        com.pelsatro.golfpad.proto.TrackRecord.Builder builderForValue) {
      copyOnWrite();
      instance.addSuperTrack(builderForValue.build());
      return this;
    }
    public Builder addSuperTrack(
        int index, com.pelsatro.golfpad.proto.TrackRecord.Builder builderForValue) {
      copyOnWrite();
      instance.addSuperTrack(index, builderForValue.build());
      return this;
    }
    public Builder addAllSuperTrack(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.TrackRecord> values) {
      copyOnWrite();
      instance.addAllSuperTrack(values);
      return this;
    }
    public Builder clearSuperTrack() {
      copyOnWrite();
      instance.clearSuperTrack();
      return this;
    }
    public Builder removeSuperTrack(int index) {
      copyOnWrite();
      instance.removeSuperTrack(index);
      return this;
    }

    @java.lang.Override
    public boolean hasOwnerCourseHandicapOverride() {
      return instance.hasOwnerCourseHandicapOverride();
    }
    @java.lang.Override
    public int getOwnerCourseHandicapOverride() {
      return instance.getOwnerCourseHandicapOverride();
    }
    public Builder setOwnerCourseHandicapOverride(int value) {
      copyOnWrite();
      instance.setOwnerCourseHandicapOverride(value);
      return this;
    }
    public Builder clearOwnerCourseHandicapOverride() {
      copyOnWrite();
      instance.clearOwnerCourseHandicapOverride();
      return this;
    }

    @java.lang.Override
    public boolean hasExcludedFromStats() {
      return instance.hasExcludedFromStats();
    }
    @java.lang.Override
    public boolean getExcludedFromStats() {
      return instance.getExcludedFromStats();
    }
    public Builder setExcludedFromStats(boolean value) {
      copyOnWrite();
      instance.setExcludedFromStats(value);
      return this;
    }
    public Builder clearExcludedFromStats() {
      copyOnWrite();
      instance.clearExcludedFromStats();
      return this;
    }

    @java.lang.Override
    public boolean hasTeamMode() {
      return instance.hasTeamMode();
    }
    @java.lang.Override
    public TeamMode getTeamMode() {
      return instance.getTeamMode();
    }
    public Builder setTeamMode(TeamMode value) {
      copyOnWrite();
      instance.setTeamMode(value);
      return this;
    }
    public Builder clearTeamMode() {
      copyOnWrite();
      instance.clearTeamMode();
      return this;
    }

    @java.lang.Override
    public java.util.List<com.pelsatro.golfpad.proto.Round.Team> getTeamList() {
      return java.util.Collections.unmodifiableList(
          instance.getTeamList());
    }
    @java.lang.Override
    public int getTeamCount() {
      return instance.getTeamCount();
    }
    @java.lang.Override
    public com.pelsatro.golfpad.proto.Round.Team getTeam(int index) {
      return instance.getTeam(index);
    }
    public Builder setTeam(
        int index, com.pelsatro.golfpad.proto.Round.Team value) {
      copyOnWrite();
      instance.setTeam(index, value);
      return this;
    }
    public Builder setTeam(
        int index, com.pelsatro.golfpad.proto.Round.Team.Builder builderForValue) {
      copyOnWrite();
      instance.setTeam(index, builderForValue.build());
      return this;
    }
    public Builder addTeam(com.pelsatro.golfpad.proto.Round.Team value) {
      copyOnWrite();
      instance.addTeam(value);
      return this;
    }
    public Builder addTeam(
        int index, com.pelsatro.golfpad.proto.Round.Team value) {
      copyOnWrite();
      instance.addTeam(index, value);
      return this;
    }
    public Builder addTeam(
        com.pelsatro.golfpad.proto.Round.Team.Builder builderForValue) {
      copyOnWrite();
      instance.addTeam(builderForValue.build());
      return this;
    }
    public Builder addTeam(
        int index, com.pelsatro.golfpad.proto.Round.Team.Builder builderForValue) {
      copyOnWrite();
      instance.addTeam(index, builderForValue.build());
      return this;
    }
    public Builder addAllTeam(
        java.lang.Iterable<? extends com.pelsatro.golfpad.proto.Round.Team> values) {
      copyOnWrite();
      instance.addAllTeam(values);
      return this;
    }
    public Builder clearTeam() {
      copyOnWrite();
      instance.clearTeam();
      return this;
    }
    public Builder removeTeam(int index) {
      copyOnWrite();
      instance.removeTeam(index);
      return this;
    }

    @java.lang.Override
    public boolean hasNewEventId() {
      return instance.hasNewEventId();
    }
    @java.lang.Override
    public java.lang.String getNewEventId() {
      return instance.getNewEventId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNewEventIdBytes() {
      return instance.getNewEventIdBytes();
    }
    public Builder setNewEventId(
        java.lang.String value) {
      copyOnWrite();
      instance.setNewEventId(value);
      return this;
    }
    public Builder clearNewEventId() {
      copyOnWrite();
      instance.clearNewEventId();
      return this;
    }
    public Builder setNewEventIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNewEventIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasFirstScoringTs() {
      return instance.hasFirstScoringTs();
    }
    @java.lang.Override
    public long getFirstScoringTs() {
      return instance.getFirstScoringTs();
    }
    public Builder setFirstScoringTs(long value) {
      copyOnWrite();
      instance.setFirstScoringTs(value);
      return this;
    }
    public Builder clearFirstScoringTs() {
      copyOnWrite();
      instance.clearFirstScoringTs();
      return this;
    }

    @java.lang.Override
    public boolean hasLastScoringTs() {
      return instance.hasLastScoringTs();
    }
    @java.lang.Override
    public long getLastScoringTs() {
      return instance.getLastScoringTs();
    }
    public Builder setLastScoringTs(long value) {
      copyOnWrite();
      instance.setLastScoringTs(value);
      return this;
    }
    public Builder clearLastScoringTs() {
      copyOnWrite();
      instance.clearLastScoringTs();
      return this;
    }

    @java.lang.Override
    public boolean hasHoleRange() {
      return instance.hasHoleRange();
    }
    @java.lang.Override
    public HoleRange getHoleRange() {
      return instance.getHoleRange();
    }
    public Builder setHoleRange(HoleRange value) {
      copyOnWrite();
      instance.setHoleRange(value);
      return this;
    }
    public Builder clearHoleRange() {
      copyOnWrite();
      instance.clearHoleRange();
      return this;
    }

    @java.lang.Override
    public boolean hasLeaderboardId() {
      return instance.hasLeaderboardId();
    }
    @java.lang.Override
    public java.lang.String getLeaderboardId() {
      return instance.getLeaderboardId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLeaderboardIdBytes() {
      return instance.getLeaderboardIdBytes();
    }
    public Builder setLeaderboardId(
        java.lang.String value) {
      copyOnWrite();
      instance.setLeaderboardId(value);
      return this;
    }
    public Builder clearLeaderboardId() {
      copyOnWrite();
      instance.clearLeaderboardId();
      return this;
    }
    public Builder setLeaderboardIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLeaderboardIdBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasPublicEventId() {
      return instance.hasPublicEventId();
    }
    @java.lang.Override
    public java.lang.String getPublicEventId() {
      return instance.getPublicEventId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPublicEventIdBytes() {
      return instance.getPublicEventIdBytes();
    }
    public Builder setPublicEventId(
        java.lang.String value) {
      copyOnWrite();
      instance.setPublicEventId(value);
      return this;
    }
    public Builder clearPublicEventId() {
      copyOnWrite();
      instance.clearPublicEventId();
      return this;
    }
    public Builder setPublicEventIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPublicEventIdBytes(value);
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
        return new com.pelsatro.golfpad.proto.Round();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_", "bitField1_", "courseId_", "startTimestampMs_", "ownerHole_",
            com.pelsatro.golfpad.proto.HolePlay.class, "course_", "currentHoleIndex_", "track_", "totalDistanceM_",
            "finishTimestampMs_", "secondCourseId_", "secondCourse_", "roundId_", "deleted_",
            "syncRevision_", "timezoneOffset_", "roundToken_", "installId_", "ownerContact_", "player_",
            com.pelsatro.golfpad.proto.PlayerScore.class, "notes_", "scoringMethod_", ScoringMethod.internalGetVerifier(),
            "unitsMetric_", "ownerTeeId_", "scoringNet_", "recomputeTimestampMs_", "weather_",
            com.pelsatro.golfpad.proto.Round.Weather.class, "appVersion_", "isTournament_", "isExcludedFromHandicapCalc_",
            "scoringSettings_", "flagPosition_", com.pelsatro.golfpad.proto.Position.class, "isLiveRound_", "roundLog_",
            com.pelsatro.golfpad.proto.Round.LogRecord.class, "lastUpdateTs_", "isShared_", "groupId_", "superTrack_",
            com.pelsatro.golfpad.proto.TrackRecord.class,
            "ownerCourseHandicapOverride_", "excludedFromStats_", "teamMode_",
            TeamMode.internalGetVerifier(), "team_", com.pelsatro.golfpad.proto.Round.Team.class, "newEventId_", "firstScoringTs_",
            "lastScoringTs_", "rulesComplianceEnabled_", "holeRange_", HoleRange.internalGetVerifier(),
            "leaderboardId_", "fitnessStats_", "publicEventId_",
          };
          java.lang.String info =
              "\u00010\0\u0002\u000140\0\u0007\0\u0001\u1008\u0006\u0002\u1002\n\u0003\u001b\u0004\u1009\u0007\u0005\u1004\u000e\u0006\u1009\u0016\u0007\u1000\r\b\u1002\u000b\t\u1008\b\n\u1009\t\u000b\u1008\0\f\u1007\u0002\r\u1004\u0003\u000e\u1004\u0005\u000f\u1008\u0004\u0010\u1008\u0001\u0011\u1009\u000f\u0012\u001b\u0015\u1008\u0011\u0016\u100c\u0014\u0017\u1007\u0017\u0018\u1004\u0010\u0019\u1007\u0015\u001a\u1002\u0018\u001b\u001b\u001c\u1008\u0019\u001d\u1007\u0012\u001e\u1007\u001a\u001f\u1009\u001b \u001b#\u1007\u001c$\u001b%\u1002\u001e&\u1007\u001d'\u1008\u001f(\u001b)\u1004 *\u1007!+\u100c\",\u001b-\u1008#.\u1002$/\u1002%0\u1007\u00131\u100c&2\u1008'3\u1009\f4\u1008(";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.pelsatro.golfpad.proto.Round> parser = PARSER;
        if (parser == null) {
          synchronized (com.pelsatro.golfpad.proto.Round.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.pelsatro.golfpad.proto.Round>(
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


  private static final com.pelsatro.golfpad.proto.Round DEFAULT_INSTANCE;
  static {
    Round defaultInstance = new Round();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Round.class, defaultInstance);
  }

  public static com.pelsatro.golfpad.proto.Round getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.pelsatro.golfpad.proto.Round> PARSER;

  public static com.google.protobuf.Parser<com.pelsatro.golfpad.proto.Round> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
