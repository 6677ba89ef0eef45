package com.pelsatro.golfpad.proto;

public interface DataExportRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .RequestContext context = 1;</code>
   * @return Whether the context field is set.
   */
  boolean hasContext();
  /**
   * <code>optional .RequestContext context = 1;</code>
   * @return The context.
   */
  com.pelsatro.golfpad.proto.RequestContext getContext();

  /**
   * <code>optional string iid = 2;</code>
   * @return Whether the iid field is set.
   */
  boolean hasIid();
  /**
   * <code>optional string iid = 2;</code>
   * @return The iid.
   */
  String getIid();
  /**
   * <code>optional string iid = 2;</code>
   * @return The bytes for iid.
   */
  com.google.protobuf.ByteString
      getIidBytes();

  /**
   * <code>optional string email = 3;</code>
   * @return Whether the email field is set.
   */
  boolean hasEmail();
  /**
   * <code>optional string email = 3;</code>
   * @return The email.
   */
  String getEmail();
  /**
   * <code>optional string email = 3;</code>
   * @return The bytes for email.
   */
  com.google.protobuf.ByteString
      getEmailBytes();

  /**
   * <code>optional bool rounds_only = 4 [default = true];</code>
   * @return Whether the roundsOnly field is set.
   */
  boolean hasRoundsOnly();
  /**
   * <code>optional bool rounds_only = 4 [default = true];</code>
   * @return The roundsOnly.
   */
  boolean getRoundsOnly();
}
