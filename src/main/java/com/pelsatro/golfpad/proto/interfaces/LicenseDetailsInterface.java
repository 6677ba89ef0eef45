/*
 * Read-only view of license data: its source, expiration time, type, billing details, a message
 * and debug text. Each value has a has-check, and toJavaObject converts the view back.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.LicenseDetails;

/**
 * The structure that stores license info.
 */
public interface LicenseDetailsInterface {
  public boolean hasSource();
  public LicenseDetails.Source getSource();

  public boolean hasExpirationTs();
  public long getExpirationTs();

  public boolean hasType();
  public String getType();

  public boolean hasBillingInfo();
  public BillingInfoInterface getBillingInfo();

  public boolean hasMessage();
  public String getMessage();

  public boolean hasDebugInfo();
  public String getDebugInfo();

  LicenseDetails toJavaObject();
}
