package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ManageEventResponse;

/**
 * The response to ManageEventRequest.
 *
 */
public interface ManageEventResponseInterface {
  // Status of the operation.
  public boolean hasStatus();
  /**
   * Check hasStatus first so an absent status is not mistaken for the enum's default value.
   */
  public ManageEventResponse.Status getStatus();

  ManageEventResponse toJavaObject();
}
