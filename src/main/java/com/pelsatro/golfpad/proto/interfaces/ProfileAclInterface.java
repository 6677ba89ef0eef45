package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ProfileAcl;

public interface ProfileAclInterface {
  // True when player is hidden
  public boolean hasHidden();
  /**
   * Check hasHidden first; false from the getter does not show the flag was set.
   */
  public boolean getHidden();

  ProfileAcl toJavaObject();
}
