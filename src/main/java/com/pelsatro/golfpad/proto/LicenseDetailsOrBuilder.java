package com.pelsatro.golfpad.proto;

/**
 * Read-only view shared by LicenseDetails and its Builder. Getters never return null: an unset
 * field reads as its default, so check the has* method to tell "unset" from "set to the default".
 * getBillingInfo falls back to BillingInfo's default instance, and getSource maps an unset or
 * unrecognised number to GENERIC. Each *Bytes getter builds a new UTF-8 ByteString on every call.
 */
public interface LicenseDetailsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional string type = 1;</code>
   * @return Whether the type field is set.
   */
  boolean hasType();
  /**
   * <code>optional string type = 1;</code>
   * @return The type.
   */
  java.lang.String getType();
  /**
   * <code>optional string type = 1;</code>
   * @return The bytes for type.
   */
  com.google.protobuf.ByteString
      getTypeBytes();

  /**
   * <code>optional string message = 2;</code>
   * @return Whether the message field is set.
   */
  boolean hasMessage();
  /**
   * <code>optional string message = 2;</code>
   * @return The message.
   */
  java.lang.String getMessage();
  /**
   * <code>optional string message = 2;</code>
   * @return The bytes for message.
   */
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * <code>optional int64 expiration_ts = 3;</code>
   * @return Whether the expirationTs field is set.
   */
  boolean hasExpirationTs();
  /**
   * <code>optional int64 expiration_ts = 3;</code>
   * @return The expirationTs.
   */
  long getExpirationTs();

  /**
   * <code>optional bool is_trial = 8;</code>
   * @return Whether the isTrial field is set.
   */
  boolean hasIsTrial();
  /**
   * <code>optional bool is_trial = 8;</code>
   * @return The isTrial.
   */
  boolean getIsTrial();

  /**
   * <code>optional BillingInfo billing_info = 6;</code>
   */
  boolean hasBillingInfo();
  /**
   * <code>optional BillingInfo billing_info = 6;</code>
   */
  com.pelsatro.golfpad.proto.BillingInfo getBillingInfo();

  /**
   * <code>optional string debug_info = 5;</code>
   * @return Whether the debugInfo field is set.
   */
  boolean hasDebugInfo();
  /**
   * <code>optional string debug_info = 5;</code>
   * @return The debugInfo.
   */
  java.lang.String getDebugInfo();
  /**
   * <code>optional string debug_info = 5;</code>
   * @return The bytes for debugInfo.
   */
  com.google.protobuf.ByteString
      getDebugInfoBytes();

  /**
   * <code>optional LicenseDetails.Source source = 7;</code>
   * @return Whether the source field is set.
   */
  boolean hasSource();
  /**
   * <code>optional LicenseDetails.Source source = 7;</code>
   * @return The source.
   */
  com.pelsatro.golfpad.proto.LicenseDetails.Source getSource();
}
