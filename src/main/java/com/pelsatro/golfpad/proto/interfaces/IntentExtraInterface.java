package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.IntentExtra;

// This structure is used to store intent content.
public interface IntentExtraInterface {
  public boolean hasName();
  public String getName();

  // Value can be stored in some of the fields
  public boolean hasStringValue();
  /**
   * Read the value through the field whose has method returns true; the name alone does not say
   * which type it carries.
   */
  public String getStringValue();

  public boolean hasLongValue();
  public long getLongValue();

  public boolean hasBoolValue();
  public boolean getBoolValue();

  public boolean hasDoubleValue();
  public double getDoubleValue();

  IntentExtra toJavaObject();
}
