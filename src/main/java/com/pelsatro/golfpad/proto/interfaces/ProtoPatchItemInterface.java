/*
 * Read-only view of one patch item: a field number, a field index and an operation. It has value
 * slots for string, bool, integer, double, float and bytes data, and each slot has its own
 * has-check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ProtoPatchItem;
import com.google.protobuf.ByteString;

public interface ProtoPatchItemInterface {
  public boolean hasFieldNumber();
  public int getFieldNumber();

  public boolean hasFieldIndex();
  public int getFieldIndex();

  public boolean hasOperation();
  public ProtoPatchItem.Operation getOperation();

  public boolean hasStringValue();
  public String getStringValue();

  public boolean hasBoolValue();
  public boolean getBoolValue();

  /**
   * Integer values are read as long, so values outside the int range still fit.
   */
  public boolean hasIntValue();
  public long getIntValue();

  public boolean hasDoubleValue();
  public double getDoubleValue();

  public boolean hasFloatValue();
  public float getFloatValue();

  public boolean hasBytesValue();
  public ByteString getBytesValue();

  ProtoPatchItem toJavaObject();
}
