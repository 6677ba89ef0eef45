package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundInfo;

import java.util.List;

// Information about single round.
public interface RoundInfoInterface {
  // Installation id of the device.
  public boolean hasInstallId();
  public String getInstallId();

  // Round ID.
  public boolean hasRoundId();
  public String getRoundId();

  // Revision counter, it is needed to sync the state of round between client
  // and server.
  public boolean hasSyncRevision();
  /**
   * This is the counter that RoundInterface and RoundRevisionInterface expose under the same name.
   */
  public int getSyncRevision();

  // Token of the round.
  public boolean hasRoundToken();
  public String getRoundToken();

  // Name of the course played.
  public boolean hasCourseName();
  public String getCourseName();

  // Course ID.
  public boolean hasCourseId();
  public String getCourseId();

  // Names of players playing round.
  public int getPlayerNamesCount();
  public String getPlayerNames(int index);
  /**
   * Names and IDs are separate lists; compare both counts before pairing entries by index.
   */
  public List<String> getPlayerNamesList();

  // IDs of players playing round.
  public int getPlayerIdsCount();
  public String getPlayerIds(int index);
  public List<String> getPlayerIdsList();

  public boolean hasTimezoneOffset();
  /**
   * Check hasTimezoneOffset, since 0 is also a valid offset.
   */
  public int getTimezoneOffset();

  public boolean hasTimestamp();
  public long getTimestamp();

  public boolean hasHoleFinished();
  public int getHoleFinished();

  public boolean hasScore();
  public int getScore();

  public boolean hasRelativePar();
  public int getRelativePar();

  // Strokes on the front nine
  public boolean hasStrokesFront();
  public int getStrokesFront();

  // Strokes on the back nine
  public boolean hasStrokesBack();
  public int getStrokesBack();

  // Total number of GIR
  public boolean hasTotalGir();
  public int getTotalGir();

  // Total number of putts
  public boolean hasTotalPutts();
  public int getTotalPutts();

  // Scoring is extended set of scoring data
  public boolean hasScoring();
  public ScoringInterface getScoring();

  // corresponds to same field in Round message.
  public boolean hasDeleted();
  public boolean getDeleted();

  // Number of teams in the round
  public boolean hasTeamsCount();
  /**
   * Team count goes with getTeamMode; check both has methods before reading either.
   */
  public int getTeamsCount();

  // Team game mode for teams
  public boolean hasTeamMode();
  public Round.TeamMode getTeamMode();

  RoundInfo toJavaObject();
}
