package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.RequestContext;

import java.util.List;

// Standard server client request context.
public interface RequestContextInterface {
  public boolean hasDeviceId();
  public String getDeviceId();

  public int getFeaturesCount();
  /**
   * Features are enum values indexed from 0 to getFeaturesCount() - 1; the list type here is
   * concrete, not a wildcard.
   */
  public RequestContext.Feature getFeatures(int index);
  public List<RequestContext.Feature> getFeaturesList();

  public boolean hasDeviceModel();
  public String getDeviceModel();

  public boolean hasOsVersion();
  public String getOsVersion();

  public boolean hasAppVersion();
  public String getAppVersion();

  public boolean hasPlatform();
  /**
   * Check hasPlatform so that an unset platform is not read as the enum default.
   */
  public RequestContext.Platform getPlatform();

  // Position of the user.
  public boolean hasUserPosition();
  public PositionInterface getUserPosition();

  // Country of the user.
  public boolean hasUserCountry();
  public String getUserCountry();

  // State of the user.
  public boolean hasUserState();
  public String getUserState();

  // GearWatch app version.
  public boolean hasGearWatchAppVersion();
  public String getGearWatchAppVersion();

  // This is set true when a Pebble watch is connected to phone.
  public boolean hasIsPebbleConnected();
  /**
   * Check hasIsPebbleConnected first, since false alone does not show the flag was sent.
   */
  public boolean getIsPebbleConnected();

  // This is set to mark user has premium status or not
  public boolean hasIsPremium();
  public boolean getIsPremium();

  RequestContext toJavaObject();
}
