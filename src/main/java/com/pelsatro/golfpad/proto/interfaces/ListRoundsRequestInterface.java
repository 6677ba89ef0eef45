/*
 * Read-only view of a round-list request carrying a request context and an install id. Each value
 * has a has-check to use before reading it.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ListRoundsRequest;

public interface ListRoundsRequestInterface {
  // Standard request context
  public boolean hasContext();
  public RequestContextInterface getContext();

  // Id of installation
  public boolean hasInstallId();
  public String getInstallId();

  ListRoundsRequest toJavaObject();
}
