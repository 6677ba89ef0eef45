/*
 * Read-only accessors for every field of a RequestContext: seven text fields, nested Platform and
 * Product values, two booleans, a Position and a repeated list of features. Each single-valued
 * field pairs its getter with a has method that reports whether the field was set. Each text field
 * has two getters: one returns a String, the other its ByteString form.
 */
package com.pelsatro.golfpad.proto;

public interface RequestContextOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasDeviceId();

  java.lang.String getDeviceId();

  com.google.protobuf.ByteString getDeviceIdBytes();

  boolean hasAppVersion();

  java.lang.String getAppVersion();

  com.google.protobuf.ByteString getAppVersionBytes();

  boolean hasPlatform();

  RequestContext.Platform getPlatform();

  boolean hasDeviceModel();

  java.lang.String getDeviceModel();

  com.google.protobuf.ByteString getDeviceModelBytes();

  boolean hasOsVersion();

  java.lang.String getOsVersion();

  com.google.protobuf.ByteString getOsVersionBytes();

  boolean hasIsPremium();

  boolean getIsPremium();

  boolean hasIsPebbleConnected();

  boolean getIsPebbleConnected();

  /**
   * The repeated features field has no has method, so check getFeaturesCount instead; getFeatures
   * takes an index from 0 to that count minus one.
   */
  java.util.List<RequestContext.Feature> getFeaturesList();

  int getFeaturesCount();

  RequestContext.Feature getFeatures(int index);

  boolean hasUserPosition();

  Position getUserPosition();

  boolean hasUserCountry();

  java.lang.String getUserCountry();

  com.google.protobuf.ByteString getUserCountryBytes();

  boolean hasUserState();

  java.lang.String getUserState();

  com.google.protobuf.ByteString getUserStateBytes();

  boolean hasPairedWatchesInfo();

  java.lang.String getPairedWatchesInfo();

  com.google.protobuf.ByteString getPairedWatchesInfoBytes();

  boolean hasProduct();

  RequestContext.Product getProduct();
}
