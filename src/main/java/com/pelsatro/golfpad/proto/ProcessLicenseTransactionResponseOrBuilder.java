package com.pelsatro.golfpad.proto;

import com.google.protobuf.t1_2;
import com.google.protobuf.u1_2;

/**
 * Shared by message and Builder; getLicense returns the default instance when unset.
 */
public
interface ProcessLicenseTransactionResponseOrBuilder extends
        u1_2 {

  @Override
  t1_2 getDefaultInstanceForType();

  /**
   * <code>.LicenseDetails license = 1;</code>
   */
  boolean hasLicense();
  /**
   * <code>.LicenseDetails license = 1;</code>
   */
  LicenseDetails getLicense();

  @Override
  boolean isInitialized();
}
