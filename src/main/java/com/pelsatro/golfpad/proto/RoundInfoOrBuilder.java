/*
 * Declares the read accessors for a round summary message; RoundInfoList hands out its RoundInfo
 * entries through this type, so callers can read a round without its concrete class. Optional
 * scalars pair a has* presence check with a getter, string fields add a UTF-8 ByteString view, and
 * repeated fields expose a list, a count and indexed access.
 */
package com.pelsatro.golfpad.proto;

public interface RoundInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Check the has* method before trusting a getter, since an unset field still reads as its
   * default value.
   */
  boolean hasInstallId();

  java.lang.String getInstallId();

  com.google.protobuf.ByteString getInstallIdBytes();

  boolean hasRoundId();

  java.lang.String getRoundId();

  com.google.protobuf.ByteString getRoundIdBytes();

  boolean hasRoundToken();

  java.lang.String getRoundToken();

  com.google.protobuf.ByteString getRoundTokenBytes();

  boolean hasSyncRevision();

  int getSyncRevision();

  boolean hasCourseId();

  java.lang.String getCourseId();

  com.google.protobuf.ByteString getCourseIdBytes();

  boolean hasCourseName();

  java.lang.String getCourseName();

  com.google.protobuf.ByteString getCourseNameBytes();

  boolean hasTimestamp();

  long getTimestamp();

  boolean hasTimezoneOffset();

  int getTimezoneOffset();

  java.util.List<java.lang.String> getPlayerNamesList();

  int getPlayerNamesCount();

  /**
   * Index is zero-based and must stay below getPlayerNamesCount().
   */
  java.lang.String getPlayerNames(int index);

  com.google.protobuf.ByteString getPlayerNamesBytes(int index);

  java.util.List<java.lang.String> getPlayerIdsList();

  int getPlayerIdsCount();

  java.lang.String getPlayerIds(int index);

  com.google.protobuf.ByteString getPlayerIdsBytes(int index);

  boolean hasStrokesFront();

  int getStrokesFront();

  boolean hasStrokesBack();

  int getStrokesBack();

  boolean hasHoleFinished();

  int getHoleFinished();

  boolean hasScoring();

  Scoring getScoring();

  boolean hasScore();

  int getScore();

  boolean hasRelativePar();

  int getRelativePar();

  boolean hasTotalPutts();

  int getTotalPutts();

  boolean hasTotalGir();

  int getTotalGir();

  boolean hasDeleted();

  boolean getDeleted();

  boolean hasTeamMode();

  Round.TeamMode getTeamMode();

  boolean hasTeamsCount();

  int getTeamsCount();
}
