package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.PlaceAddressRequest;

public interface PlaceAddressRequestInterface {
  // Standard request context
  public boolean hasContext();
  public RequestContextInterface getContext();

  // Id of installation
  public boolean hasInstallId();
  public String getInstallId();

  // Place to look up the address for
  public boolean hasPlace();
  /**
   * The place is given as a string to look up, not as a position; check hasPlace first.
   */
  public String getPlace();

  PlaceAddressRequest toJavaObject();
}
