/*
 * Maps the wire numbers 0, 1 and 2 to enum constants and back for the protobuf lite runtime.
 * forNumber is the one lookup: valueOf, the value map and the verifier all call it, so an unknown
 * number gives null or false everywhere.
 */
package com.pelsatro.golfpad.proto;

/**
 * Protobuf enum {@code com.pelsatro.golfpad.proto.HandicapSource}
 */
public enum HandicapSource
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>MANUAL = 0;</code>
   */
  MANUAL(0),
  /**
   * <code>GAE = 1;</code>
   */
  GAE(1),
  /**
   * <code>GHIN = 2;</code>
   */
  GHIN(2),
  ;

  /**
   * <code>MANUAL = 0;</code>
   */
  public static final int MANUAL_VALUE = 0;
  /**
   * <code>GAE = 1;</code>
   */
  public static final int GAE_VALUE = 1;
  /**
   * <code>GHIN = 2;</code>
   */
  public static final int GHIN_VALUE = 2;


  @java.lang.Override
  public final int getNumber() { return value; }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static HandicapSource valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null instead of throwing for any number outside 0–2, for example 3, so callers must
   * check the result.
   */
  public static HandicapSource forNumber(int value) {
    switch (value) {
      case 0: return MANUAL;
      case 1: return GAE;
      case 2: return GHIN;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<HandicapSource>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Single shared lookup object that internalGetValueMap hands to the runtime; it adds nothing
   * beyond forNumber.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      HandicapSource> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<HandicapSource>() {
          @java.lang.Override
          public HandicapSource findValueByNumber(int number) {
            return HandicapSource.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return HandicapSourceVerifier.INSTANCE;
  }

  private static final class HandicapSourceVerifier implements
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier 
              INSTANCE = new HandicapSourceVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // A number is in range exactly when forNumber finds a constant, so adding a case to
            // that switch also widens this check.
            return HandicapSource.forNumber(number) != null;
          }
        };

  /**
   * Wire number set once per constant by the constructor and returned by getNumber.
   */
  private final int value;

  private HandicapSource(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.pelsatro.golfpad.proto.HandicapSource)
}
