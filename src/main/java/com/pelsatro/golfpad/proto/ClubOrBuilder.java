/*
 * Read-only view of a club record, implemented by the message and its builder so either can be
 * read the same way. Each field pairs a has method, which tells an unset field from one set to its
 * default, with its getter. Each string field also exposes its encoded bytes as a ByteString.
 */
package com.pelsatro.golfpad.proto;

public interface ClubOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.Club)
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasUid();
  int getUid();

  boolean hasNfcId();
  java.lang.String getNfcId();
  com.google.protobuf.ByteString
      getNfcIdBytes();

  boolean hasType();
  /**
   * ClubType is a type nested inside Club.
   */
  com.pelsatro.golfpad.proto.Club.ClubType getType();

  boolean hasLoft();
  /**
   * Loft is a string here, not a number.
   */
  java.lang.String getLoft();
  com.google.protobuf.ByteString
      getLoftBytes();

  boolean hasShaftStiffness();
  java.lang.String getShaftStiffness();
  com.google.protobuf.ByteString
      getShaftStiffnessBytes();

  boolean hasShaftMaterial();
  java.lang.String getShaftMaterial();
  com.google.protobuf.ByteString
      getShaftMaterialBytes();

  boolean hasShaftMake();
  java.lang.String getShaftMake();
  com.google.protobuf.ByteString
      getShaftMakeBytes();

  boolean hasShaftModel();
  java.lang.String getShaftModel();
  com.google.protobuf.ByteString
      getShaftModelBytes();

  boolean hasGripMake();
  java.lang.String getGripMake();
  com.google.protobuf.ByteString
      getGripMakeBytes();

  boolean hasGripModel();
  java.lang.String getGripModel();
  com.google.protobuf.ByteString
      getGripModelBytes();

  /**
   * Boolean flags come as a has and get pair with no bytes form.
   */
  boolean hasInBag();
  boolean getInBag();

  boolean hasMake();
  java.lang.String getMake();
  com.google.protobuf.ByteString
      getMakeBytes();

  boolean hasModel();
  java.lang.String getModel();
  com.google.protobuf.ByteString
      getModelBytes();

  boolean hasName();
  java.lang.String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  boolean hasDeleted();
  boolean getDeleted();

  boolean hasClubDistance();
  /**
   * Returns a nested ClubDistance message rather than a scalar value.
   */
  com.pelsatro.golfpad.proto.ClubDistance getClubDistance();
}
