package com.pelsatro.golfpad.proto;

/**
 * Read view shared by the request and its builder. getInstallId returns a value even when the
 * field is unset, so use hasInstallId to tell unset from set-to-default. The repeated fields
 * groupId, knownRevision and roundToken each have their own count, and nothing here pairs their
 * entries by index.
 */
public interface GetLiveRoundsRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return Whether the installId field is set.
   */
  boolean hasInstallId();
  /**
   * @return The installId.
   */
  java.lang.String getInstallId();
  /**
   * @return The bytes for installId.
   */
  com.google.protobuf.ByteString
      getInstallIdBytes();

  /**
   * @return A list containing the groupId.
   */
  java.util.List<java.lang.String>
      getGroupIdList();
  /**
   * @return The count of groupId.
   */
  int getGroupIdCount();
  /**
   * @param index The index of the element to return.
   * @return The groupId at the given index.
   */
  java.lang.String getGroupId(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the groupId at the given index.
   */
  com.google.protobuf.ByteString
      getGroupIdBytes(int index);

  /**
   * @return A list containing the knownRevision.
   */
  java.util.List<java.lang.Integer> getKnownRevisionList();
  /**
   * @return The count of knownRevision.
   */
  int getKnownRevisionCount();
  /**
   * @param index The index of the element to return.
   * @return The knownRevision at the given index.
   */
  int getKnownRevision(int index);

  /**
   * @return A list containing the roundToken.
   */
  java.util.List<java.lang.String>
      getRoundTokenList();
  /**
   * @return The count of roundToken.
   */
  int getRoundTokenCount();
  /**
   * @param index The index of the element to return.
   * @return The roundToken at the given index.
   */
  java.lang.String getRoundToken(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the roundToken at the given index.
   */
  com.google.protobuf.ByteString
      getRoundTokenBytes(int index);
}
