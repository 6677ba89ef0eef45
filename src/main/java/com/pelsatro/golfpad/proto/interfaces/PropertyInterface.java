package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Property;

/**
 * Property is defined by key and value, with its modification timestamp.
 */
public interface PropertyInterface {
  public boolean hasKey();
  public String getKey();

  public boolean hasValue();
  public String getValue();

  public boolean hasModTs();
  public long getModTs();

  public boolean hasIid();
  public String getIid();

  // Marks the property as deleted
  public boolean hasDeleted();
  /**
   * Deleted marks the property as removed, and overrideDeleted can set that state aside; read both
   * through their has methods.
   */
  public boolean getDeleted();

  // Overrides the deleted state of the property
  public boolean hasOverrideDeleted();
  public boolean getOverrideDeleted();

  // Server timestamp which indicates last time the instance was saved
  public boolean hasCommitTs();
  /**
   * Server save time, kept separate from getModTs, the modification timestamp.
   */
  public long getCommitTs();

  Property toJavaObject();
}
