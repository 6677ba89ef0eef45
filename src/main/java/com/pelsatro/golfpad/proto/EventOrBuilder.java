/*
 * Read accessors for one event message: each optional field pairs a has-check reporting presence
 * with a getter, and string fields add a ByteString form of the same text.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasUid();
  java.lang.String getUid();
  com.google.protobuf.ByteString
      getUidBytes();

  boolean hasOwnerName();
  java.lang.String getOwnerName();
  com.google.protobuf.ByteString
      getOwnerNameBytes();

  boolean hasOwnerIid();
  java.lang.String getOwnerIid();
  com.google.protobuf.ByteString
      getOwnerIidBytes();

  boolean hasName();
  java.lang.String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  boolean hasPublicUntilMs();
  long getPublicUntilMs();

  boolean hasRegistrationStartMs();
  long getRegistrationStartMs();

  boolean hasRegistrationFinishMs();
  long getRegistrationFinishMs();

  boolean hasMaxPlayers();
  int getMaxPlayers();

  boolean hasAuthType();
  Event.AuthType getAuthType();

  /**
   * Scoring and course are nested messages rather than scalar fields, and course is typed as a
   * CourseList.
   */
  boolean hasScoring();
  Scoring getScoring();

  boolean hasCourse();
  CourseList getCourse();

  boolean hasMinAppVersion();
  int getMinAppVersion();
}
