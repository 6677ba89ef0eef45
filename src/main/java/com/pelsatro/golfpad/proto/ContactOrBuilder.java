/*
 * Read-only accessors for a contact record, implemented by the message and its builder. Each
 * field's presence check is paired with its getter, and each string field also has a ByteString
 * form.
 */
package com.pelsatro.golfpad.proto;

public interface ContactOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.Contact)
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasContactId();
  java.lang.String getContactId();
  com.google.protobuf.ByteString
      getContactIdBytes();

  boolean hasContactEid();
  java.lang.String getContactEid();
  com.google.protobuf.ByteString
      getContactEidBytes();

  boolean hasName();
  java.lang.String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  boolean hasEmail();
  java.lang.String getEmail();
  com.google.protobuf.ByteString
      getEmailBytes();

  boolean hasHandicapSystem();
  com.pelsatro.golfpad.proto.HandicapSystem getHandicapSystem();

  /**
   * This deprecated pair returns a HandicapSystem, the same type as getHandicapSystem, while
   * getHandicapSource returns the separate HandicapSource type.
   */
  @java.lang.Deprecated boolean hasDeprecatedHandicapSource();
  @java.lang.Deprecated com.pelsatro.golfpad.proto.HandicapSystem getDeprecatedHandicapSource();

  boolean hasHandicapIndex();
  /**
   * Handicap values are floats, so hasHandicapIndex is how an unset index is told apart from a
   * stored 0.0.
   */
  float getHandicapIndex();

  boolean hasHandicapSource();
  com.pelsatro.golfpad.proto.HandicapSource getHandicapSource();

  boolean hasHandicapAllowance();
  float getHandicapAllowance();

  boolean hasGender();
  com.pelsatro.golfpad.proto.Gender getGender();

  boolean hasActive();
  boolean getActive();

  boolean hasUsgaInfo();
  /**
   * UsgaInfo is a type nested inside Contact.
   */
  com.pelsatro.golfpad.proto.Contact.UsgaInfo getUsgaInfo();

  boolean hasPostScoreToEvents();
  boolean getPostScoreToEvents();

  boolean hasPhotoFileName();
  java.lang.String getPhotoFileName();
  com.google.protobuf.ByteString
      getPhotoFileNameBytes();
}
