/*
 * Defines a protobuf status enum whose five constants carry the wire numbers 0 to 4, and converts
 * numbers back to constants. forNumber is the single lookup that valueOf, the value map and the
 * verifier all call, so adding a constant means adding both its constructor argument and a
 * forNumber case. An unknown number gives null from the lookups and false from the verifier.
 */
package com.pelsatro.golfpad.proto;

/**
 * Protobuf enum {@code GhinResponseStatus}
 */
public enum GhinResponseStatus
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>OK = 0;</code>
   */
  OK(0),
  /**
   * <code>BAD_REQUEST = 1;</code>
   */
  BAD_REQUEST(1),
  /**
   * <code>FORBIDDEN = 2;</code>
   */
  FORBIDDEN(2),
  /**
   * <code>NOT_FOUND = 3;</code>
   */
  NOT_FOUND(3),
  /**
   * <code>INTERNAL_ERROR = 4;</code>
   */
  INTERNAL_ERROR(4),
  /**
   * The lone semicolon closes the constant list so fields and methods can follow.
   */
  ;

  /**
   * <code>OK = 0;</code>
   */
  public static final int OK_VALUE = 0;
  /**
   * <code>BAD_REQUEST = 1;</code>
   */
  public static final int BAD_REQUEST_VALUE = 1;
  /**
   * <code>FORBIDDEN = 2;</code>
   */
  public static final int FORBIDDEN_VALUE = 2;
  /**
   * <code>NOT_FOUND = 3;</code>
   */
  public static final int NOT_FOUND_VALUE = 3;
  /**
   * <code>INTERNAL_ERROR = 4;</code>
   */
  public static final int INTERNAL_ERROR_VALUE = 4;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static GhinResponseStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Any number outside 0 to 4 falls to the default branch, so forNumber(5) or forNumber(-1)
   * returns null instead of throwing, and callers must check for null.
   */
  public static GhinResponseStatus forNumber(int value) {
    switch (value) {
      case 0: return OK;
      case 1: return BAD_REQUEST;
      case 2: return FORBIDDEN;
      case 3: return NOT_FOUND;
      case 4: return INTERNAL_ERROR;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<GhinResponseStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      GhinResponseStatus> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<GhinResponseStatus>() {
          @Override
          public GhinResponseStatus findValueByNumber(int number) {
            return GhinResponseStatus.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return GhinResponseStatusVerifier.INSTANCE;
  }

  private static final class GhinResponseStatusVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new GhinResponseStatusVerifier();
          @Override
          public boolean isInRange(int number) {
            // The range check is just a null test on forNumber: isInRange(4) is true and
            // isInRange(5) is false.
            return GhinResponseStatus.forNumber(number) != null;
          }
        };

  /**
   * Set once by the private constructor and returned by getNumber, so each constant's number must
   * match its matching _VALUE constant, for example NOT_FOUND(3) and NOT_FOUND_VALUE = 3.
   */
  private final int value;

  private GhinResponseStatus(int value) {
    this.value = value;
  }

}

