package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ManageProfileRequest;

import java.util.List;

// Manage profile request allows to create the profile, or update current profile
// state or get update from server.
public interface ManageProfileRequestInterface {
  // Standard request context
  public boolean hasContext();
  public RequestContextInterface getContext();

  // Id of installation
  public boolean hasInstallId();
  public String getInstallId();

  // Login e-mail of the user.
  public boolean hasLoginEmail();
  public String getLoginEmail();

  // Login name of the user.
  public boolean hasLoginName();
  public String getLoginName();

  // Indicator if user requested to reset the password.
  public boolean hasRequestPasswordReset();
  public boolean getRequestPasswordReset();

  // Control parameter to determine if the profile needs to be created
  // if it does not exist.
  public boolean hasCreateIfMissing();
  /**
   * Check hasCreateIfMissing too; false from the getter alone does not show whether the client
   * asked for creation.
   */
  public boolean getCreateIfMissing();

  // Hash of the client state.
  public boolean hasClientHash();
  public String getClientHash();

  // Client time in milliseconds.
  public boolean hasClientTimeMs();
  public long getClientTimeMs();

  // Client state as key, value properties.
  public int getClientStateCount();
  public PropertyInterface getClientState(int index);
  /**
   * Client state entries are indexed from 0 to getClientStateCount() - 1; each is a keyed property
   * with its own modification timestamp.
   */
  public List<? extends PropertyInterface> getClientStateList();

  // Token returned by the social login
  public boolean hasSocialLoginToken();
  public String getSocialLoginToken();

  ManageProfileRequest toJavaObject();
}
