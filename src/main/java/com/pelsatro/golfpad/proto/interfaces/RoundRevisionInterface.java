package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.RoundRevision;

// Identification of a round by RoundId and RoundToken together with its revision.
public interface RoundRevisionInterface {
  public boolean hasInstallId();
  public String getInstallId();

  // Id of round
  public boolean hasRoundId();
  public String getRoundId();

  // Token of round
  public boolean hasRoundToken();
  public String getRoundToken();

  // Revision for the round
  public boolean hasSyncRevision();
  /**
   * Check hasSyncRevision first, since 0 from the getter alone could mean the revision is unset.
   */
  public int getSyncRevision();

  RoundRevision toJavaObject();
}
