/*
 * Read-only view of an ordered property list, read by count and index or as one list.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.PropertyList;

import java.util.List;

public interface PropertyListInterface {
  public int getPropertyCount();
  public PropertyInterface getProperty(int index);
  public List<? extends PropertyInterface> getPropertyList();

  PropertyList toJavaObject();
}
