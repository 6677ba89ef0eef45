package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.PlaceAddress;

public interface PlaceAddressInterface {
  // Formatted address string of place.
  public boolean hasFormattedString();
  public String getFormattedString();

  // Location related to given place
  public boolean hasPos();
  /**
   * The position is a nested message; check hasPos before reading coordinates.
   */
  public PositionInterface getPos();

  PlaceAddress toJavaObject();
}
