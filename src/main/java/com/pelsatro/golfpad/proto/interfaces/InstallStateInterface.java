package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.InstallState;

import java.util.List;

// InstallState contains state of installation. Specifically, list of recent rounds is
// stored here.
public interface InstallStateInterface {
  // Install id uniquely identifies the GolfPad app on device.
  public boolean hasInstallId();
  public String getInstallId();

  // Login information for the GolfPad.
  public boolean hasLoginId();
  public String getLoginId();

  // Information about the logged in user.
  public boolean hasLoginUserInfo();
  public String getLoginUserInfo();

  // List of recent played rounds.
  public int getRoundCount();
  /**
   * Rounds are indexed from 0 to getRoundCount() - 1; with no recent rounds the count is 0 and the
   * list is empty.
   */
  public RoundInterface getRound(int index);
  public List<? extends RoundInterface> getRoundList();

  // ClientInfo passes additional client state info
  public boolean hasClientInfo();
  /**
   * Nested message; test hasClientInfo before reading from it.
   */
  public ClientInfoInterface getClientInfo();

  InstallState toJavaObject();
}
