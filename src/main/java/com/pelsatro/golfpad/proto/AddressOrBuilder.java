package com.pelsatro.golfpad.proto;

/**
 * Read-only view shared by Address and its Builder, so code can read either one. A has method
 * reports whether the field was set, while its get method returns an empty string when unset.
 * Setting an empty string still makes has return true, and only clear resets it. Each Bytes method
 * encodes the string as UTF-8 on every call.
 */
public interface AddressOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   *Country
   * </pre>
   */
  boolean hasCountry();
  /**
   * <pre>
   *Country
   * </pre>
   */
  java.lang.String getCountry();
  /**
   * <pre>
   *Country
   * </pre>
   */
  com.google.protobuf.ByteString
      getCountryBytes();

  /**
   * <pre>
   *State or Province
   * </pre>
   */
  boolean hasState();
  /**
   * <pre>
   *State or Province
   * </pre>
   */
  java.lang.String getState();
  /**
   * <pre>
   *State or Province
   * </pre>
   */
  com.google.protobuf.ByteString
      getStateBytes();

  /**
   * <pre>
   *City or town
   * </pre>
   */
  boolean hasCity();
  /**
   * <pre>
   *City or town
   * </pre>
   */
  java.lang.String getCity();
  /**
   * <pre>
   *City or town
   * </pre>
   */
  com.google.protobuf.ByteString
      getCityBytes();

  /**
   * <pre>
   *Street address
   * </pre>
   */
  boolean hasStreetAddress();
  /**
   * <pre>
   *Street address
   * </pre>
   */
  java.lang.String getStreetAddress();
  /**
   * <pre>
   *Street address
   * </pre>
   */
  com.google.protobuf.ByteString
      getStreetAddressBytes();

  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  boolean hasPostalCode();
  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  java.lang.String getPostalCode();
  /**
   * <pre>
   *Postal code or zip code
   * </pre>
   */
  com.google.protobuf.ByteString
      getPostalCodeBytes();

  /**
   * <pre>
   *Phone number
   * </pre>
   */
  boolean hasPhone();
  /**
   * <pre>
   *Phone number
   * </pre>
   */
  java.lang.String getPhone();
  /**
   * <pre>
   *Phone number
   * </pre>
   */
  com.google.protobuf.ByteString
      getPhoneBytes();

  /**
   * <pre>
   *Website URL
   * </pre>
   */
  boolean hasWebsite();
  /**
   * <pre>
   *Website URL
   * </pre>
   */
  java.lang.String getWebsite();
  /**
   * <pre>
   *Website URL
   * </pre>
   */
  com.google.protobuf.ByteString
      getWebsiteBytes();
}
