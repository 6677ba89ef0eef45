/*
 * Declares read-only accessors for a Stroke protobuf lite message; each field pairs a hasX
 * presence check with a getX getter, so callers can tell an unset field from one holding its
 * default value.
 */
package com.pelsatro.golfpad.proto;

public interface StrokeOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasType();

  Stroke.StrokeType getType();

  boolean hasSource();

  Stroke.StrokeSource getSource();

  boolean hasGpsState();

  GpsEvent getGpsState();

  boolean hasClub();

  Club getClub();

  boolean hasClubId();

  int getClubId();

  boolean hasInStats();

  Stroke.StatsState getInStats();

  boolean hasElevation();

  float getElevation();

  boolean hasLieType();

  Stroke.LieType getLieType();

  boolean hasPenaltyType();

  Stroke.PenaltyType getPenaltyType();
}
