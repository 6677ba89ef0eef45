package com.pelsatro.golfpad.proto;

public interface HoleTeeInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional int32 par_override = 1;</code>
   * @return Whether the parOverride field is set.
   */
  boolean hasParOverride();
  /**
   * <code>optional int32 par_override = 1;</code>
   * @return The parOverride.
   */
  int getParOverride();

  /**
   * <code>optional int32 handicap_override = 5;</code>
   * @return Whether the handicapOverride field is set.
   */
  boolean hasHandicapOverride();
  /**
   * <code>optional int32 handicap_override = 5;</code>
   * @return The handicapOverride.
   */
  int getHandicapOverride();

  /**
   * <code>optional int32 secondary_handicap_override = 6;</code>
   * @return Whether the secondaryHandicapOverride field is set.
   */
  boolean hasSecondaryHandicapOverride();
  /**
   * <code>optional int32 secondary_handicap_override = 6;</code>
   * @return The secondaryHandicapOverride.
   */
  int getSecondaryHandicapOverride();
}
