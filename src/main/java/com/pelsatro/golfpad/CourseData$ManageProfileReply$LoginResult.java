package com.pelsatro.golfpad;

import com.google.protobuf.Internal;

/**
 * Login and account outcomes, each tied to the number used on the wire; numbers 4 to 9 have no
 * constant.
 */
public enum CourseData$ManageProfileReply$LoginResult {
  INPUT_MISSING(0),
  ACCOUNT_VERIFIED(1),
  ACCOUNT_CREATED(2),
  PASSWORD_RESET_INITIATED(3),
  NO_ACCOUNT(10),
  BAD_PASSWORD(11),
  ERROR(12),
  ;

  /**
   * Returns null for any number without a constant, such as 5 or 13; the reply parser then keeps
   * the raw number as unknown data.
   */
  public static CourseData$ManageProfileReply$LoginResult forNumber(int value) {
    switch (value) {
      case 0: return INPUT_MISSING;
      case 1: return ACCOUNT_VERIFIED;
      case 2: return ACCOUNT_CREATED;
      case 3: return PASSWORD_RESET_INITIATED;
      case 10: return NO_ACCOUNT;
      case 11: return BAD_PASSWORD;
      case 12: return ERROR;
      default: return null;
    }
  }

  private static Internal.EnumLiteMap<CourseData$ManageProfileReply$LoginResult>
      internalValueMap =
        new LoginResultInternalMap();

  /**
   * Number written to the wire for this constant by the reply's serializer.
   */
  final int value;

  private CourseData$ManageProfileReply$LoginResult(int value) {
    this.value = value;
  }
}
