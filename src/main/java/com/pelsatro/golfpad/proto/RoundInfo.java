package com.pelsatro.golfpad.proto;

/**
 * Meta information about a Round to identify it.
 */
public final class RoundInfo extends
    com.google.protobuf.GeneratedMessageLite<
        RoundInfo, RoundInfo.Builder> implements
    RoundInfoOrBuilder {
  private RoundInfo() {
    installId_ = "";
    roundId_ = "";
    roundToken_ = "";
    courseId_ = "";
    courseName_ = "";
    playerNames_ = emptyProtobufList();
    playerIds_ = emptyProtobufList();
    scoring_ = null;
  }
  private int bitField0_;
  public static final int INSTALL_ID_FIELD_NUMBER = 1;
  private java.lang.String installId_;
  /**
   * @return Whether the installId field is set.
   */
  @java.lang.Override
  public boolean hasInstallId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The installId.
   */
  @java.lang.Override
  public java.lang.String getInstallId() {
    return installId_;
  }
  /**
   * @return The bytes for installId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getInstallIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(installId_);
  }
  /**
   * @param value The installId to set.
   */
  private void setInstallId(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    installId_ = value;
  }
  private void clearInstallId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    installId_ = getDefaultInstance().getInstallId();
  }
  /**
   * @param value The bytes for installId to set.
   */
  private void setInstallIdBytes(
      com.google.protobuf.ByteString value) {
    installId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int ROUND_ID_FIELD_NUMBER = 2;
  private java.lang.String roundId_;
  /**
   * @return Whether the roundId field is set.
   */
  @java.lang.Override
  public boolean hasRoundId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The roundId.
   */
  @java.lang.Override
  public java.lang.String getRoundId() {
    return roundId_;
  }
  /**
   * @return The bytes for roundId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRoundIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundId_);
  }
  /**
   * @param value The roundId to set.
   */
  private void setRoundId(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    roundId_ = value;
  }
  private void clearRoundId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    roundId_ = getDefaultInstance().getRoundId();
  }
  /**
   * @param value The bytes for roundId to set.
   */
  private void setRoundIdBytes(
      com.google.protobuf.ByteString value) {
    roundId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int ROUND_TOKEN_FIELD_NUMBER = 3;
  private java.lang.String roundToken_;
  /**
   * @return Whether the roundToken field is set.
   */
  @java.lang.Override
  public boolean hasRoundToken() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The roundToken.
   */
  @java.lang.Override
  public java.lang.String getRoundToken() {
    return roundToken_;
  }
  /**
   * @return The bytes for roundToken.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRoundTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(roundToken_);
  }
  /**
   * @param value The roundToken to set.
   */
  private void setRoundToken(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000004;
    roundToken_ = value;
  }
  private void clearRoundToken() {
    bitField0_ = (bitField0_ & ~0x00000004);
    roundToken_ = getDefaultInstance().getRoundToken();
  }
  /**
   * @param value The bytes for roundToken to set.
   */
  private void setRoundTokenBytes(
      com.google.protobuf.ByteString value) {
    roundToken_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int SYNC_REVISION_FIELD_NUMBER = 4;
  private int syncRevision_;
  /**
   * @return Whether the syncRevision field is set.
   */
  @java.lang.Override
  public boolean hasSyncRevision() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * @return The syncRevision.
   */
  @java.lang.Override
  public int getSyncRevision() {
    return syncRevision_;
  }
  /**
   * @param value The syncRevision to set.
   */
  private void setSyncRevision(int value) {
    bitField0_ |= 0x00000008;
    syncRevision_ = value;
  }
  private void clearSyncRevision() {
    bitField0_ = (bitField0_ & ~0x00000008);
    syncRevision_ = 0;
  }

  public static final int COURSE_ID_FIELD_NUMBER = 5;
  private java.lang.String courseId_;
  /**
   * @return Whether the courseId field is set.
   */
  @java.lang.Override
  public boolean hasCourseId() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * @return The courseId.
   */
  @java.lang.Override
  public java.lang.String getCourseId() {
    return courseId_;
  }
  /**
   * @return The bytes for courseId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCourseIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(courseId_);
  }
  /**
   * @param value The courseId to set.
   */
  private void setCourseId(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000010;
    courseId_ = value;
  }
  private void clearCourseId() {
    bitField0_ = (bitField0_ & ~0x00000010);
    courseId_ = getDefaultInstance().getCourseId();
  }
  /**
   * @param value The bytes for courseId to set.
   */
  private void setCourseIdBytes(
      com.google.protobuf.ByteString value) {
    courseId_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static final int COURSE_NAME_FIELD_NUMBER = 6;
  private java.lang.String courseName_;
  /**
   * @return Whether the courseName field is set.
   */
  @java.lang.Override
  public boolean hasCourseName() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * @return The courseName.
   */
  @java.lang.Override
  public java.lang.String getCourseName() {
    return courseName_;
  }
  /**
   * @return The bytes for courseName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCourseNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(courseName_);
  }
  /**
   * @param value The courseName to set.
   */
  private void setCourseName(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000020;
    courseName_ = value;
  }
  private void clearCourseName() {
    bitField0_ = (bitField0_ & ~0x00000020);
    courseName_ = getDefaultInstance().getCourseName();
  }
  /**
   * @param value The bytes for courseName to set.
   */
  private void setCourseNameBytes(
      com.google.protobuf.ByteString value) {
    courseName_ = value.toStringUtf8();
    bitField0_ |= 0x00000020;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 7;
  private long timestamp_;
  /**
   * @return Whether the timestamp field is set.
   */
  @java.lang.Override
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * @return The timestamp.
   */
  @java.lang.Override
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {
    bitField0_ |= 0x00000040;
    timestamp_ = value;
  }
  private void clearTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000040);
    timestamp_ = 0L;
  }

  public static final int TIMEZONE_OFFSET_FIELD_NUMBER = 8;
  private int timezoneOffset_;
  /**
   * @return Whether the timezoneOffset field is set.
   */
  @java.lang.Override
  public boolean hasTimezoneOffset() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * @return The timezoneOffset.
   */
  @java.lang.Override
  public int getTimezoneOffset() {
    return timezoneOffset_;
  }
  /**
   * @param value The timezoneOffset to set.
   */
  private void setTimezoneOffset(int value) {
    bitField0_ |= 0x00000080;
    timezoneOffset_ = value;
  }
  private void clearTimezoneOffset() {
    bitField0_ = (bitField0_ & ~0x00000080);
    timezoneOffset_ = 0;
  }

  public static final int PLAYER_NAMES_FIELD_NUMBER = 9;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> playerNames_;
  /**
   * @return A list containing the playerNames.
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getPlayerNamesList() {
    return playerNames_;
  }
  /**
   * @return The count of playerNames.
   */
  @java.lang.Override
  public int getPlayerNamesCount() {
    return playerNames_.size();
  }
  /**
   * @param index The index of the element to return.
   * @return The playerNames at the given index.
   */
  @java.lang.Override
  public java.lang.String getPlayerNames(int index) {
    return playerNames_.get(index);
  }
  /**
   * @param index The index of the value to return.
   * @return The bytes of the playerNames at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPlayerNamesBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        playerNames_.get(index));
  }
  private void ensurePlayerNamesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = playerNames_;
    if (!tmp.isModifiable()) {
      playerNames_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * @param index The index to set the value at.
   * @param value The playerNames to set.
   */
  private void setPlayerNames(
      int index, java.lang.String value) {
    value.getClass();
    ensurePlayerNamesIsMutable();
    playerNames_.set(index, value);
  }
  /**
   * @param value The playerNames to add.
   */
  private void addPlayerNames(
      java.lang.String value) {
    value.getClass();
    ensurePlayerNamesIsMutable();
    playerNames_.add(value);
  }
  /**
   * @param values The playerNames to add.
   */
  private void addAllPlayerNames(
      java.lang.Iterable<java.lang.String> values) {
    ensurePlayerNamesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, playerNames_);
  }
  private void clearPlayerNames() {
    playerNames_ = emptyProtobufList();
  }
  /**
   * @param value The bytes of the playerNames to add.
   */
  private void addPlayerNamesBytes(
      com.google.protobuf.ByteString value) {
    ensurePlayerNamesIsMutable();
    playerNames_.add(value.toStringUtf8());
  }

  public static final int PLAYER_IDS_FIELD_NUMBER = 10;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> playerIds_;
  /**
   * @return A list containing the playerIds.
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getPlayerIdsList() {
    return playerIds_;
  }
  /**
   * @return The count of playerIds.
   */
  @java.lang.Override
  public int getPlayerIdsCount() {
    return playerIds_.size();
  }
  /**
   * @param index The index of the element to return.
   * @return The playerIds at the given index.
   */
  @java.lang.Override
  public java.lang.String getPlayerIds(int index) {
    return playerIds_.get(index);
  }
  /**
   * @param index The index of the value to return.
   * @return The bytes of the playerIds at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPlayerIdsBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        playerIds_.get(index));
  }
  private void ensurePlayerIdsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = playerIds_;
    if (!tmp.isModifiable()) {
      playerIds_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * @param index The index to set the value at.
   * @param value The playerIds to set.
   */
  private void setPlayerIds(
      int index, java.lang.String value) {
    value.getClass();
    ensurePlayerIdsIsMutable();
    playerIds_.set(index, value);
  }
  /**
   * @param value The playerIds to add.
   */
  private void addPlayerIds(
      java.lang.String value) {
    value.getClass();
    ensurePlayerIdsIsMutable();
    playerIds_.add(value);
  }
  /**
   * @param values The playerIds to add.
   */
  private void addAllPlayerIds(
      java.lang.Iterable<java.lang.String> values) {
    ensurePlayerIdsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, playerIds_);
  }
  private void clearPlayerIds() {
    playerIds_ = emptyProtobufList();
  }
  /**
   * @param value The bytes of the playerIds to add.
   */
  private void addPlayerIdsBytes(
      com.google.protobuf.ByteString value) {
    ensurePlayerIdsIsMutable();
    playerIds_.add(value.toStringUtf8());
  }

  public static final int STROKES_FRONT_FIELD_NUMBER = 11;
  private int strokesFront_;
  /**
   * @return Whether the strokesFront field is set.
   */
  @java.lang.Override
  public boolean hasStrokesFront() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * @return The strokesFront.
   */
  @java.lang.Override
  public int getStrokesFront() {
    return strokesFront_;
  }
  /**
   * @param value The strokesFront to set.
   */
  private void setStrokesFront(int value) {
    bitField0_ |= 0x00000100;
    strokesFront_ = value;
  }
  private void clearStrokesFront() {
    bitField0_ = (bitField0_ & ~0x00000100);
    strokesFront_ = 0;
  }

  public static final int STROKES_BACK_FIELD_NUMBER = 12;
  private int strokesBack_;
  /**
   * @return Whether the strokesBack field is set.
   */
  @java.lang.Override
  public boolean hasStrokesBack() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * @return The strokesBack.
   */
  @java.lang.Override
  public int getStrokesBack() {
    return strokesBack_;
  }
  /**
   * @param value The strokesBack to set.
   */
  private void setStrokesBack(int value) {
    bitField0_ |= 0x00000200;
    strokesBack_ = value;
  }
  private void clearStrokesBack() {
    bitField0_ = (bitField0_ & ~0x00000200);
    strokesBack_ = 0;
  }

  public static final int HOLE_FINISHED_FIELD_NUMBER = 13;
  private int holeFinished_;
  /**
   * @return Whether the holeFinished field is set.
   */
  @java.lang.Override
  public boolean hasHoleFinished() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * @return The holeFinished.
   */
  @java.lang.Override
  public int getHoleFinished() {
    return holeFinished_;
  }
  /**
   * @param value The holeFinished to set.
   */
  private void setHoleFinished(int value) {
    bitField0_ |= 0x00000400;
    holeFinished_ = value;
  }
  private void clearHoleFinished() {
    bitField0_ = (bitField0_ & ~0x00000400);
    holeFinished_ = 0;
  }

  public static final int SCORING_FIELD_NUMBER = 14;
  private Scoring scoring_;
  @java.lang.Override
  public boolean hasScoring() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  @java.lang.Override
  public Scoring getScoring() {
    return scoring_ == null
        ? Scoring.getDefaultInstance()
        : scoring_;
  }
  private void setScoring(Scoring value) {
    value.getClass();
    scoring_ = value;
    bitField0_ |= 0x00000800;
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeScoring(Scoring value) {
    value.getClass();
    if (scoring_ != null &&
        scoring_ != Scoring.getDefaultInstance()) {
      scoring_ =
        Scoring.newBuilder(scoring_).mergeFrom(value).buildPartial();
    } else {
      scoring_ = value;
    }
    bitField0_ |= 0x00000800;
  }
  private void clearScoring() {  scoring_ = null;
    bitField0_ = (bitField0_ & ~0x00000800);
  }

  public static final int SCORE_FIELD_NUMBER = 15;
  private int score_;
  /**
   * @return Whether the score field is set.
   */
  @java.lang.Override
  public boolean hasScore() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  /**
   * @return The score.
   */
  @java.lang.Override
  public int getScore() {
    return score_;
  }
  /**
   * @param value The score to set.
   */
  private void setScore(int value) {
    bitField0_ |= 0x00001000;
    score_ = value;
  }
  private void clearScore() {
    bitField0_ = (bitField0_ & ~0x00001000);
    score_ = 0;
  }

  public static final int RELATIVE_PAR_FIELD_NUMBER = 16;
  private int relativePar_;
  /**
   * @return Whether the relativePar field is set.
   */
  @java.lang.Override
  public boolean hasRelativePar() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  /**
   * @return The relativePar.
   */
  @java.lang.Override
  public int getRelativePar() {
    return relativePar_;
  }
  /**
   * @param value The relativePar to set.
   */
  private void setRelativePar(int value) {
    bitField0_ |= 0x00002000;
    relativePar_ = value;
  }
  private void clearRelativePar() {
    bitField0_ = (bitField0_ & ~0x00002000);
    relativePar_ = 0;
  }

  public static final int TOTAL_PUTTS_FIELD_NUMBER = 17;
  private int totalPutts_;
  /**
   * @return Whether the totalPutts field is set.
   */
  @java.lang.Override
  public boolean hasTotalPutts() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  /**
   * @return The totalPutts.
   */
  @java.lang.Override
  public int getTotalPutts() {
    return totalPutts_;
  }
  /**
   * @param value The totalPutts to set.
   */
  private void setTotalPutts(int value) {
    bitField0_ |= 0x00004000;
    totalPutts_ = value;
  }
  private void clearTotalPutts() {
    bitField0_ = (bitField0_ & ~0x00004000);
    totalPutts_ = 0;
  }

  public static final int TOTAL_GIR_FIELD_NUMBER = 18;
  private int totalGir_;
  /**
   * @return Whether the totalGir field is set.
   */
  @java.lang.Override
  public boolean hasTotalGir() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  /**
   * @return The totalGir.
   */
  @java.lang.Override
  public int getTotalGir() {
    return totalGir_;
  }
  /**
   * @param value The totalGir to set.
   */
  private void setTotalGir(int value) {
    bitField0_ |= 0x00008000;
    totalGir_ = value;
  }
  private void clearTotalGir() {
    bitField0_ = (bitField0_ & ~0x00008000);
    totalGir_ = 0;
  }

  public static final int DELETED_FIELD_NUMBER = 19;
  private boolean deleted_;
  /**
   * @return Whether the deleted field is set.
   */
  @java.lang.Override
  public boolean hasDeleted() {
    return ((bitField0_ & 0x00010000) != 0);
  }
  /**
   * @return The deleted.
   */
  @java.lang.Override
  public boolean getDeleted() {
    return deleted_;
  }
  /**
   * @param value The deleted to set.
   */
  private void setDeleted(boolean value) {
    bitField0_ |= 0x00010000;
    deleted_ = value;
  }
  private void clearDeleted() {
    bitField0_ = (bitField0_ & ~0x00010000);
    deleted_ = false;
  }

  public static final int TEAM_MODE_FIELD_NUMBER = 20;
  private int teamMode_;
  /**
   * @return Whether the teamMode field is set.
   */
  @java.lang.Override
  public boolean hasTeamMode() {
    return ((bitField0_ & 0x00020000) != 0);
  }
  /**
   * @return The teamMode.
   */
  @java.lang.Override
  public Round.TeamMode getTeamMode() {
    Round.TeamMode result = Round.TeamMode.forNumber(teamMode_);
    return result == null ? Round.TeamMode.NO_TEAMS : result;
  }
  /**
   * @param value The teamMode to set.
   */
  private void setTeamMode(Round.TeamMode value) {
    teamMode_ = value.getNumber();
    bitField0_ |= 0x00020000;
  }
  private void clearTeamMode() {
    bitField0_ = (bitField0_ & ~0x00020000);
    teamMode_ = 0;
  }

  public static final int TEAMS_COUNT_FIELD_NUMBER = 21;
  private int teamsCount_;
  /**
   * @return Whether the teamsCount field is set.
   */
  @java.lang.Override
  public boolean hasTeamsCount() {
    return ((bitField0_ & 0x00040000) != 0);
  }
  /**
   * @return The teamsCount.
   */
  @java.lang.Override
  public int getTeamsCount() {
    return teamsCount_;
  }
  /**
   * @param value The teamsCount to set.
   */
  private void setTeamsCount(int value) {
    bitField0_ |= 0x00040000;
    teamsCount_ = value;
  }
  private void clearTeamsCount() {
    bitField0_ = (bitField0_ & ~0x00040000);
    teamsCount_ = 0;
  }

  public static RoundInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RoundInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoundInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RoundInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoundInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RoundInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoundInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RoundInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoundInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RoundInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoundInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RoundInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RoundInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RoundInfo, Builder> implements
      RoundInfoOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.RoundInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return Whether the installId field is set.
     */
    @java.lang.Override
    public boolean hasInstallId() {
      return instance.hasInstallId();
    }
    /**
     * @return The installId.
     */
    @java.lang.Override
    public java.lang.String getInstallId() {
      return instance.getInstallId();
    }
    /**
     * @return The bytes for installId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInstallIdBytes() {
      return instance.getInstallIdBytes();
    }
    /**
     * @param value The installId to set.
     * @return This builder for chaining.
     */
    public Builder setInstallId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInstallId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearInstallId() {
      copyOnWrite();
      instance.clearInstallId();
      return this;
    }
    /**
     * @param value The bytes for installId to set.
     * @return This builder for chaining.
     */
    public Builder setInstallIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInstallIdBytes(value);
      return this;
    }

    /**
     * @return Whether the roundId field is set.
     */
    @java.lang.Override
    public boolean hasRoundId() {
      return instance.hasRoundId();
    }
    /**
     * @return The roundId.
     */
    @java.lang.Override
    public java.lang.String getRoundId() {
      return instance.getRoundId();
    }
    /**
     * @return The bytes for roundId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRoundIdBytes() {
      return instance.getRoundIdBytes();
    }
    /**
     * @param value The roundId to set.
     * @return This builder for chaining.
     */
    public Builder setRoundId(
        java.lang.String value) {
      copyOnWrite();
      instance.setRoundId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearRoundId() {
      copyOnWrite();
      instance.clearRoundId();
      return this;
    }
    /**
     * @param value The bytes for roundId to set.
     * @return This builder for chaining.
     */
    public Builder setRoundIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoundIdBytes(value);
      return this;
    }

    /**
     * @return Whether the roundToken field is set.
     */
    @java.lang.Override
    public boolean hasRoundToken() {
      return instance.hasRoundToken();
    }
    /**
     * @return The roundToken.
     */
    @java.lang.Override
    public java.lang.String getRoundToken() {
      return instance.getRoundToken();
    }
    /**
     * @return The bytes for roundToken.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRoundTokenBytes() {
      return instance.getRoundTokenBytes();
    }
    /**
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
     * @return This builder for chaining.
     */
    public Builder clearRoundToken() {
      copyOnWrite();
      instance.clearRoundToken();
      return this;
    }
    /**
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
     * @return Whether the syncRevision field is set.
     */
    @java.lang.Override
    public boolean hasSyncRevision() {
      return instance.hasSyncRevision();
    }
    /**
     * @return The syncRevision.
     */
    @java.lang.Override
    public int getSyncRevision() {
      return instance.getSyncRevision();
    }
    /**
     * @param value The syncRevision to set.
     * @return This builder for chaining.
     */
    public Builder setSyncRevision(int value) {
      copyOnWrite();
      instance.setSyncRevision(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSyncRevision() {
      copyOnWrite();
      instance.clearSyncRevision();
      return this;
    }

    /**
     * @return Whether the courseId field is set.
     */
    @java.lang.Override
    public boolean hasCourseId() {
      return instance.hasCourseId();
    }
    /**
     * @return The courseId.
     */
    @java.lang.Override
    public java.lang.String getCourseId() {
      return instance.getCourseId();
    }
    /**
     * @return The bytes for courseId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCourseIdBytes() {
      return instance.getCourseIdBytes();
    }
    /**
     * @param value The courseId to set.
     * @return This builder for chaining.
     */
    public Builder setCourseId(
        java.lang.String value) {
      copyOnWrite();
      instance.setCourseId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearCourseId() {
      copyOnWrite();
      instance.clearCourseId();
      return this;
    }
    /**
     * @param value The bytes for courseId to set.
     * @return This builder for chaining.
     */
    public Builder setCourseIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCourseIdBytes(value);
      return this;
    }

    /**
     * @return Whether the courseName field is set.
     */
    @java.lang.Override
    public boolean hasCourseName() {
      return instance.hasCourseName();
    }
    /**
     * @return The courseName.
     */
    @java.lang.Override
    public java.lang.String getCourseName() {
      return instance.getCourseName();
    }
    /**
     * @return The bytes for courseName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCourseNameBytes() {
      return instance.getCourseNameBytes();
    }
    /**
     * @param value The courseName to set.
     * @return This builder for chaining.
     */
    public Builder setCourseName(
        java.lang.String value) {
      copyOnWrite();
      instance.setCourseName(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearCourseName() {
      copyOnWrite();
      instance.clearCourseName();
      return this;
    }
    /**
     * @param value The bytes for courseName to set.
     * @return This builder for chaining.
     */
    public Builder setCourseNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCourseNameBytes(value);
      return this;
    }

    /**
     * @return Whether the timestamp field is set.
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return instance.hasTimestamp();
    }
    /**
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    /**
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }

    /**
     * @return Whether the timezoneOffset field is set.
     */
    @java.lang.Override
    public boolean hasTimezoneOffset() {
      return instance.hasTimezoneOffset();
    }
    /**
     * @return The timezoneOffset.
     */
    @java.lang.Override
    public int getTimezoneOffset() {
      return instance.getTimezoneOffset();
    }
    /**
     * @param value The timezoneOffset to set.
     * @return This builder for chaining.
     */
    public Builder setTimezoneOffset(int value) {
      copyOnWrite();
      instance.setTimezoneOffset(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTimezoneOffset() {
      copyOnWrite();
      instance.clearTimezoneOffset();
      return this;
    }

    /**
     * @return A list containing the playerNames.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getPlayerNamesList() {
      return java.util.Collections.unmodifiableList(
          instance.getPlayerNamesList());
    }
    /**
     * @return The count of playerNames.
     */
    @java.lang.Override
    public int getPlayerNamesCount() {
      return instance.getPlayerNamesCount();
    }
    /**
     * @param index The index of the element to return.
     * @return The playerNames at the given index.
     */
    @java.lang.Override
    public java.lang.String getPlayerNames(int index) {
      return instance.getPlayerNames(index);
    }
    /**
     * @param index The index of the value to return.
     * @return The bytes of the playerNames at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPlayerNamesBytes(int index) {
      return instance.getPlayerNamesBytes(index);
    }
    /**
     * @param index The index to set the value at.
     * @param value The playerNames to set.
     * @return This builder for chaining.
     */
    public Builder setPlayerNames(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setPlayerNames(index, value);
      return this;
    }
    /**
     * @param value The playerNames to add.
     * @return This builder for chaining.
     */
    public Builder addPlayerNames(
        java.lang.String value) {
      copyOnWrite();
      instance.addPlayerNames(value);
      return this;
    }
    /**
     * @param values The playerNames to add.
     * @return This builder for chaining.
     */
    public Builder addAllPlayerNames(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllPlayerNames(values);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearPlayerNames() {
      copyOnWrite();
      instance.clearPlayerNames();
      return this;
    }
    /**
     * @param value The bytes of the playerNames to add.
     * @return This builder for chaining.
     */
    public Builder addPlayerNamesBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addPlayerNamesBytes(value);
      return this;
    }

    /**
     * @return A list containing the playerIds.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getPlayerIdsList() {
      return java.util.Collections.unmodifiableList(
          instance.getPlayerIdsList());
    }
    /**
     * @return The count of playerIds.
     */
    @java.lang.Override
    public int getPlayerIdsCount() {
      return instance.getPlayerIdsCount();
    }
    /**
     * @param index The index of the element to return.
     * @return The playerIds at the given index.
     */
    @java.lang.Override
    public java.lang.String getPlayerIds(int index) {
      return instance.getPlayerIds(index);
    }
    /**
     * @param index The index of the value to return.
     * @return The bytes of the playerIds at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPlayerIdsBytes(int index) {
      return instance.getPlayerIdsBytes(index);
    }
    /**
     * @param index The index to set the value at.
     * @param value The playerIds to set.
     * @return This builder for chaining.
     */
    public Builder setPlayerIds(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setPlayerIds(index, value);
      return this;
    }
    /**
     * @param value The playerIds to add.
     * @return This builder for chaining.
     */
    public Builder addPlayerIds(
        java.lang.String value) {
      copyOnWrite();
      instance.addPlayerIds(value);
      return this;
    }
    /**
     * @param values The playerIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllPlayerIds(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllPlayerIds(values);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearPlayerIds() {
      copyOnWrite();
      instance.clearPlayerIds();
      return this;
    }
    /**
     * @param value The bytes of the playerIds to add.
     * @return This builder for chaining.
     */
    public Builder addPlayerIdsBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addPlayerIdsBytes(value);
      return this;
    }

    /**
     * @return Whether the strokesFront field is set.
     */
    @java.lang.Override
    public boolean hasStrokesFront() {
      return instance.hasStrokesFront();
    }
    /**
     * @return The strokesFront.
     */
    @java.lang.Override
    public int getStrokesFront() {
      return instance.getStrokesFront();
    }
    /**
     * @param value The strokesFront to set.
     * @return This builder for chaining.
     */
    public Builder setStrokesFront(int value) {
      copyOnWrite();
      instance.setStrokesFront(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStrokesFront() {
      copyOnWrite();
      instance.clearStrokesFront();
      return this;
    }

    /**
     * @return Whether the strokesBack field is set.
     */
    @java.lang.Override
    public boolean hasStrokesBack() {
      return instance.hasStrokesBack();
    }
    /**
     * @return The strokesBack.
     */
    @java.lang.Override
    public int getStrokesBack() {
      return instance.getStrokesBack();
    }
    /**
     * @param value The strokesBack to set.
     * @return This builder for chaining.
     */
    public Builder setStrokesBack(int value) {
      copyOnWrite();
      instance.setStrokesBack(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStrokesBack() {
      copyOnWrite();
      instance.clearStrokesBack();
      return this;
    }

    /**
     * @return Whether the holeFinished field is set.
     */
    @java.lang.Override
    public boolean hasHoleFinished() {
      return instance.hasHoleFinished();
    }
    /**
     * @return The holeFinished.
     */
    @java.lang.Override
    public int getHoleFinished() {
      return instance.getHoleFinished();
    }
    /**
     * @param value The holeFinished to set.
     * @return This builder for chaining.
     */
    public Builder setHoleFinished(int value) {
      copyOnWrite();
      instance.setHoleFinished(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearHoleFinished() {
      copyOnWrite();
      instance.clearHoleFinished();
      return this;
    }

    @java.lang.Override
    public boolean hasScoring() {
      return instance.hasScoring();
    }
    @java.lang.Override
    public Scoring getScoring() {
      return instance.getScoring();
    }
    public Builder setScoring(Scoring value) {
      copyOnWrite();
      instance.setScoring(value);
      return this;
    }
    public Builder setScoring(
        Scoring.Builder builderForValue) {
      copyOnWrite();
      instance.setScoring(builderForValue.build());
      return this;
    }
    public Builder mergeScoring(Scoring value) {
      copyOnWrite();
      instance.mergeScoring(value);
      return this;
    }
    public Builder clearScoring() {  copyOnWrite();
      instance.clearScoring();
      return this;
    }

    /**
     * @return Whether the score field is set.
     */
    @java.lang.Override
    public boolean hasScore() {
      return instance.hasScore();
    }
    /**
     * @return The score.
     */
    @java.lang.Override
    public int getScore() {
      return instance.getScore();
    }
    /**
     * @param value The score to set.
     * @return This builder for chaining.
     */
    public Builder setScore(int value) {
      copyOnWrite();
      instance.setScore(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearScore() {
      copyOnWrite();
      instance.clearScore();
      return this;
    }

    /**
     * @return Whether the relativePar field is set.
     */
    @java.lang.Override
    public boolean hasRelativePar() {
      return instance.hasRelativePar();
    }
    /**
     * @return The relativePar.
     */
    @java.lang.Override
    public int getRelativePar() {
      return instance.getRelativePar();
    }
    /**
     * @param value The relativePar to set.
     * @return This builder for chaining.
     */
    public Builder setRelativePar(int value) {
      copyOnWrite();
      instance.setRelativePar(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearRelativePar() {
      copyOnWrite();
      instance.clearRelativePar();
      return this;
    }

    /**
     * @return Whether the totalPutts field is set.
     */
    @java.lang.Override
    public boolean hasTotalPutts() {
      return instance.hasTotalPutts();
    }
    /**
     * @return The totalPutts.
     */
    @java.lang.Override
    public int getTotalPutts() {
      return instance.getTotalPutts();
    }
    /**
     * @param value The totalPutts to set.
     * @return This builder for chaining.
     */
    public Builder setTotalPutts(int value) {
      copyOnWrite();
      instance.setTotalPutts(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTotalPutts() {
      copyOnWrite();
      instance.clearTotalPutts();
      return this;
    }

    /**
     * @return Whether the totalGir field is set.
     */
    @java.lang.Override
    public boolean hasTotalGir() {
      return instance.hasTotalGir();
    }
    /**
     * @return The totalGir.
     */
    @java.lang.Override
    public int getTotalGir() {
      return instance.getTotalGir();
    }
    /**
     * @param value The totalGir to set.
     * @return This builder for chaining.
     */
    public Builder setTotalGir(int value) {
      copyOnWrite();
      instance.setTotalGir(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTotalGir() {
      copyOnWrite();
      instance.clearTotalGir();
      return this;
    }

    /**
     * @return Whether the deleted field is set.
     */
    @java.lang.Override
    public boolean hasDeleted() {
      return instance.hasDeleted();
    }
    /**
     * @return The deleted.
     */
    @java.lang.Override
    public boolean getDeleted() {
      return instance.getDeleted();
    }
    /**
     * @param value The deleted to set.
     * @return This builder for chaining.
     */
    public Builder setDeleted(boolean value) {
      copyOnWrite();
      instance.setDeleted(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDeleted() {
      copyOnWrite();
      instance.clearDeleted();
      return this;
    }

    /**
     * @return Whether the teamMode field is set.
     */
    @java.lang.Override
    public boolean hasTeamMode() {
      return instance.hasTeamMode();
    }
    /**
     * @return The teamMode.
     */
    @java.lang.Override
    public Round.TeamMode getTeamMode() {
      return instance.getTeamMode();
    }
    /**
     * @param value The teamMode to set.
     * @return This builder for chaining.
     */
    public Builder setTeamMode(Round.TeamMode value) {
      copyOnWrite();
      instance.setTeamMode(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTeamMode() {
      copyOnWrite();
      instance.clearTeamMode();
      return this;
    }

    /**
     * @return Whether the teamsCount field is set.
     */
    @java.lang.Override
    public boolean hasTeamsCount() {
      return instance.hasTeamsCount();
    }
    /**
     * @return The teamsCount.
     */
    @java.lang.Override
    public int getTeamsCount() {
      return instance.getTeamsCount();
    }
    /**
     * @param value The teamsCount to set.
     * @return This builder for chaining.
     */
    public Builder setTeamsCount(int value) {
      copyOnWrite();
      instance.setTeamsCount(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTeamsCount() {
      copyOnWrite();
      instance.clearTeamsCount();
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
        return new RoundInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "installId_",
            "roundId_",
            "roundToken_",
            "syncRevision_",
            "courseId_",
            "courseName_",
            "timestamp_",
            "timezoneOffset_",
            "playerNames_",
            "playerIds_",
            "strokesFront_",
            "strokesBack_",
            "holeFinished_",
            "scoring_",
            "score_",
            "relativePar_",
            "totalPutts_",
            "totalGir_",
            "deleted_",
            "teamMode_",
            Round.TeamMode.internalGetVerifier(),
            "teamsCount_",
          };
          java.lang.String info =
              "\u0001\u0015\u0000\u0001\u0001\u0015\u0015\u0000\u0002\u0000\u0001\u1008\u0000" +
              "\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1008\u0004\u0006" +
              "\u1008\u0005\u0007\u1002\u0006\b\u1004\u0007\t\u001a\n\u001a\u000b\u1004\b" +
              "\f\u1004\t\r\u1004\n\u000e\u1009\u000b\u000f\u1004\f\u0010\u1004\r\u0011" +
              "\u1004\u000e\u0012\u1004\u000f\u0013\u1007\u0010\u0014\u100c\u0011\u0015\u1004" +
              "\u0012";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RoundInfo> parser = PARSER;
        if (parser == null) {
          synchronized (RoundInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RoundInfo>(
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


  private static final RoundInfo DEFAULT_INSTANCE;
  static {
    RoundInfo defaultInstance = new RoundInfo();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RoundInfo.class, defaultInstance);
  }

  public static RoundInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoundInfo> PARSER;

  public static com.google.protobuf.Parser<RoundInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
