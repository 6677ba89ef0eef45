/*
 * Holds one club recommendation: the suggested club type, a SOFT, NORMAL or STRONG strength, and
 * two optional club options. The constructor sets only these; distance, weather, temperature,
 * pressure and altitude are public fields left for callers to fill.
 */
package com.pelsatro.golfpad.clubrecommendation.services;

import com.pelsatro.golfpad.CourseData;

public final class RecommendedClub {

  public CourseData.Club.ClubType club;
  public double distance;

  public CourseData.Round.Weather weather;
  public Float temperature;
  public Float pressure;

  public double altitude;
  private Strength strength;

  public enum Strength {
    SOFT,
    NORMAL,
    STRONG
  }

  public final ClubOption first;
  public final ClubOption second;

  public RecommendedClub(CourseData.Club.ClubType club, Strength strength, ClubOption first, ClubOption second) {
    this.club = club;
    this.strength = strength;
    this.first = first;
    this.second = second;
  }

  /**
   * Gives "soft" or "strong". NORMAL matches no case and returns the empty string. A null strength
   * makes the switch throw NullPointerException.
   */
  public final String getStrengthLabel() {
    String result = "";
    switch (strength) {
      case SOFT:
        result = "soft";
        break;
      case STRONG:
        result = "strong";
        break;
    }
    return result;
  }

  /**
   * An absent option gives null rather than throwing.
   */
  public final CourseData.Club.ClubType getFirstClub() {
    return this.first == null ? null : this.first.clubType;
  }

  public final CourseData.Club.ClubType getSecondClub() {
    return this.second == null ? null : this.second.clubType;

  }
}
