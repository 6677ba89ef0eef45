/*
 * Read-only accessors shared by the license response message and its Builder, whose getters
 * forward each call to the instance being built.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public
interface ProcessLicenseTransactionResponseOrBuilder extends
        MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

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
