package com.pelsatro.golfpad.proto;

/**
 * Read-only view shared by BookingMetro and its Builder, so code that only reads can take either.
 * An unset field reads as its default: empty string, zero, or the default Position, never null.
 * Use the has methods to tell "unset" apart from an explicit empty or zero value. Each Bytes
 * getter encodes the stored string as UTF-8 again on every call.
 */
public interface BookingMetroOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return Whether the name field is set.
   */
  boolean hasName();
  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <pre>
   * Name of the metro area.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <pre>
   * Center position of the metro area.
   * </pre>
   *
   * <code>optional Position center = 2;</code>
   */
  boolean hasCenter();
  /**
   * <pre>
   * Center position of the metro area.
   * </pre>
   *
   * <code>optional Position center = 2;</code>
   */
  Position getCenter();

  /**
   * <pre>
   * Radius, in meters
   * </pre>
   *
   * <code>optional int32 radius_m = 3;</code>
   * @return Whether the radiusM field is set.
   */
  boolean hasRadiusM();
  /**
   * <pre>
   * Radius, in meters
   * </pre>
   *
   * <code>optional int32 radius_m = 3;</code>
   * @return The radiusM.
   */
  int getRadiusM();

  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   * @return Whether the promoText field is set.
   */
  boolean hasPromoText();
  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   * @return The promoText.
   */
  java.lang.String getPromoText();
  /**
   * <pre>
   * Optional promotional text.
   * </pre>
   *
   * <code>optional string promo_text = 4;</code>
   * @return The bytes for promoText.
   */
  com.google.protobuf.ByteString
      getPromoTextBytes();

  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   * @return Whether the mobileUrl field is set.
   */
  boolean hasMobileUrl();
  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   * @return The mobileUrl.
   */
  java.lang.String getMobileUrl();
  /**
   * <pre>
   * Optional mobile url for the metro area.
   * </pre>
   *
   * <code>optional string mobile_url = 5;</code>
   * @return The bytes for mobileUrl.
   */
  com.google.protobuf.ByteString
      getMobileUrlBytes();
}
