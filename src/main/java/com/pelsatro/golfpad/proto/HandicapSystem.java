package com.pelsatro.golfpad.proto;

/**
 * Protobuf enum {@code com.pelsatro.golfpad.proto.HandicapSystem}
 */
public enum HandicapSystem
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>NONE = 0;</code>
   */
  NONE(0),
  /**
   * <code>USGA = 1 [deprecated = true];</code>
   */
  @java.lang.Deprecated USGA(1),
  /**
   * <code>CONGU = 2 [deprecated = true];</code>
   */
  @java.lang.Deprecated CONGU(2),
  /**
   * <code>EGA = 3 [deprecated = true];</code>
   */
  @java.lang.Deprecated EGA(3),
  /**
   * <code>GA = 4 [deprecated = true];</code>
   */
  @java.lang.Deprecated GA(4),
  /**
   * <code>SAGA = 5 [deprecated = true];</code>
   */
  @java.lang.Deprecated SAGA(5),
  /**
   * <code>WHS = 6;</code>
   */
  WHS(6),
  /**
   * <code>WHS_AU = 7;</code>
   */
  WHS_AU(7),
  /**
   * <code>WHS_UK = 8;</code>
   */
  WHS_UK(8),
  /**
   * <code>WHS_SCT = 9 [deprecated = true];</code>
   */
  @java.lang.Deprecated WHS_SCT(9),
  ;

  /**
   * <code>CONGU = 2 [deprecated = true];</code>
   */
  @java.lang.Deprecated public static final int CONGU_VALUE = 2;
  /**
   * <code>EGA = 3 [deprecated = true];</code>
   */
  @java.lang.Deprecated public static final int EGA_VALUE = 3;
  /**
   * <code>GA = 4 [deprecated = true];</code>
   */
  @java.lang.Deprecated public static final int GA_VALUE = 4;
  /**
   * <code>NONE = 0;</code>
   */
  public static final int NONE_VALUE = 0;
  /**
   * <code>SAGA = 5 [deprecated = true];</code>
   */
  @java.lang.Deprecated public static final int SAGA_VALUE = 5;
  /**
   * <code>USGA = 1 [deprecated = true];</code>
   */
  @java.lang.Deprecated public static final int USGA_VALUE = 1;
  /**
   * <code>WHS_AU = 7;</code>
   */
  public static final int WHS_AU_VALUE = 7;
  /**
   * <code>WHS_SCT = 9 [deprecated = true];</code>
   */
  @java.lang.Deprecated public static final int WHS_SCT_VALUE = 9;
  /**
   * <code>WHS_UK = 8;</code>
   */
  public static final int WHS_UK_VALUE = 8;
  /**
   * <code>WHS = 6;</code>
   */
  public static final int WHS_VALUE = 6;


  @java.lang.Override
  public final int getNumber() { return value; }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static HandicapSystem valueOf(int value) {
    // Plain alias of forNumber, so it also returns null for unknown numbers.
    return forNumber(value);
  }

  /**
   * The deprecated numbers 1 to 5 and 9 still map to their constants, so stored values using them
   * resolve instead of becoming null. Only numbers outside 0..9 return null.
   */
  public static HandicapSystem forNumber(int value) {
    switch (value) {
      case 0: return NONE;
      case 1: return USGA;
      case 2: return CONGU;
      case 3: return EGA;
      case 4: return GA;
      case 5: return SAGA;
      case 6: return WHS;
      case 7: return WHS_AU;
      case 8: return WHS_UK;
      case 9: return WHS_SCT;
      default: return null;
    }
  }

  /**
   * The protobuf runtime uses this lookup. It delegates to forNumber, so it also yields null for
   * unknown numbers.
   */
  public static com.google.protobuf.Internal.EnumLiteMap<HandicapSystem>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      HandicapSystem> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<HandicapSystem>() {
          @java.lang.Override
          public HandicapSystem findValueByNumber(int number) {
            return HandicapSystem.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return HandicapSystemVerifier.INSTANCE;
  }

  /**
   * Accepts exactly 0..9, including the deprecated numbers. It cannot drift from forNumber because
   * it calls it.
   */
  private static final class HandicapSystemVerifier implements
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier 
              INSTANCE = new HandicapSystemVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            return HandicapSystem.forNumber(number) != null;
          }
        };

  /**
   * Serialization uses this wire number, not ordinal(), so constants may be reordered. A number
   * must not be given to another constant.
   */
  private final int value;

  private HandicapSystem(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.pelsatro.golfpad.proto.HandicapSystem)
}
