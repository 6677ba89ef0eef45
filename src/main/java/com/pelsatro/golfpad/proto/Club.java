package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code Club}
 */
public final class Club extends
        com.google.protobuf.GeneratedMessageLite<
                Club, Club.Builder> implements
        // @@protoc_insertion_point(message_implements:Club)
        ClubOrBuilder {
  private Club() {
    name_ = "";
    nfcId_ = "";
    make_ = "";
    model_ = "";
    loft_ = "";
    shaftMake_ = "";
    shaftModel_ = "";
    shaftStiffness_ = "";
    shaftMaterial_ = "";
    gripMake_ = "";
    gripModel_ = "";
  }
  /**
   * Protobuf enum {@code Club.ClubType}
   */
  public enum ClubType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>DRIVER = 1;</code>
     */
    DRIVER(1),
    /**
     * <code>WOOD_2 = 2;</code>
     */
    WOOD_2(2),
    /**
     * <code>WOOD_3 = 3;</code>
     */
    WOOD_3(3),
    /**
     * <code>WOOD_4 = 4;</code>
     */
    WOOD_4(4),
    /**
     * <code>WOOD_5 = 5;</code>
     */
    WOOD_5(5),
    /**
     * <code>WOOD_6 = 6;</code>
     */
    WOOD_6(6),
    /**
     * <code>WOOD_7 = 7;</code>
     */
    WOOD_7(7),
    /**
     * <code>WOOD_8 = 8;</code>
     */
    WOOD_8(8),
    /**
     * <code>WOOD_9 = 9;</code>
     */
    WOOD_9(9),
    /**
     * <code>HYBRID_1 = 11;</code>
     */
    HYBRID_1(11),
    /**
     * <code>HYBRID_2 = 12;</code>
     */
    HYBRID_2(12),
    /**
     * <code>HYBRID_3 = 13;</code>
     */
    HYBRID_3(13),
    /**
     * <code>HYBRID_4 = 14;</code>
     */
    HYBRID_4(14),
    /**
     * <code>HYBRID_5 = 15;</code>
     */
    HYBRID_5(15),
    /**
     * <code>HYBRID_6 = 16;</code>
     */
    HYBRID_6(16),
    /**
     * <code>HYBRID_7 = 17;</code>
     */
    HYBRID_7(17),
    /**
     * <code>HYBRID_8 = 18;</code>
     */
    HYBRID_8(18),
    /**
     * <code>HYBRID_9 = 19;</code>
     */
    HYBRID_9(19),
    /**
     * <code>IRON_1 = 21;</code>
     */
    IRON_1(21),
    /**
     * <code>IRON_2 = 22;</code>
     */
    IRON_2(22),
    /**
     * <code>IRON_3 = 23;</code>
     */
    IRON_3(23),
    /**
     * <code>IRON_4 = 24;</code>
     */
    IRON_4(24),
    /**
     * <code>IRON_5 = 25;</code>
     */
    IRON_5(25),
    /**
     * <code>IRON_6 = 26;</code>
     */
    IRON_6(26),
    /**
     * <code>IRON_7 = 27;</code>
     */
    IRON_7(27),
    /**
     * <code>IRON_8 = 28;</code>
     */
    IRON_8(28),
    /**
     * <code>IRON_9 = 29;</code>
     */
    IRON_9(29),
    /**
     * <code>WEDGE_PITCHING = 31;</code>
     */
    WEDGE_PITCHING(31),
    /**
     * <code>WEDGE_APPROACH = 33;</code>
     */
    WEDGE_APPROACH(33),
    /**
     * <code>WEDGE_GAP = 35;</code>
     */
    WEDGE_GAP(35),
    /**
     * <code>WEDGE_UTILITY = 52;</code>
     */
    WEDGE_UTILITY(52),
    /**
     * <code>WEDGE_SAND = 32;</code>
     */
    WEDGE_SAND(32),
    /**
     * <code>WEDGE_LOB = 34;</code>
     */
    WEDGE_LOB(34),
    /**
     * <code>WEDGE_ULTRA_LOB = 36;</code>
     */
    WEDGE_ULTRA_LOB(36),
    /**
     * <code>WEDGE_46 = 37;</code>
     */
    WEDGE_46(37),
    /**
     * <code>WEDGE_48 = 38;</code>
     */
    WEDGE_48(38),
    /**
     * <code>WEDGE_50 = 39;</code>
     */
    WEDGE_50(39),
    /**
     * <code>WEDGE_52 = 40;</code>
     */
    WEDGE_52(40),
    /**
     * <code>WEDGE_54 = 41;</code>
     */
    WEDGE_54(41),
    /**
     * <code>WEDGE_56 = 42;</code>
     */
    WEDGE_56(42),
    /**
     * <code>WEDGE_58 = 43;</code>
     */
    WEDGE_58(43),
    /**
     * <code>WEDGE_60 = 44;</code>
     */
    WEDGE_60(44),
    /**
     * <code>WEDGE_62 = 45;</code>
     */
    WEDGE_62(45),
    /**
     * <code>WEDGE_64 = 46;</code>
     */
    WEDGE_64(46),
    /**
     * <code>WEDGE_66 = 47;</code>
     */
    WEDGE_66(47),
    /**
     * <code>WEDGE_68 = 48;</code>
     */
    WEDGE_68(48),
    /**
     * <code>WEDGE_70 = 49;</code>
     */
    WEDGE_70(49),
    /**
     * <code>CHIPPER = 51;</code>
     */
    CHIPPER(51),
    /**
     * <code>PUTTER = 50;</code>
     */
    PUTTER(50),
    /**
     * <code>WEDGE_BY_LOFT = 53;</code>
     */
    WEDGE_BY_LOFT(53),
    /**
     * <code>IRON_BY_LOFT = 54;</code>
     */
    IRON_BY_LOFT(54),
    /**
     * <code>WOOD_BY_LOFT = 55;</code>
     */
    WOOD_BY_LOFT(55),
    /**
     * <code>HYBRID_BY_LOFT = 56;</code>
     */
    HYBRID_BY_LOFT(56),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>DRIVER = 1;</code>
     */
    public static final int DRIVER_VALUE = 1;
    /**
     * <code>WOOD_2 = 2;</code>
     */
    public static final int WOOD_2_VALUE = 2;
    /**
     * <code>WOOD_3 = 3;</code>
     */
    public static final int WOOD_3_VALUE = 3;
    /**
     * <code>WOOD_4 = 4;</code>
     */
    public static final int WOOD_4_VALUE = 4;
    /**
     * <code>WOOD_5 = 5;</code>
     */
    public static final int WOOD_5_VALUE = 5;
    /**
     * <code>WOOD_6 = 6;</code>
     */
    public static final int WOOD_6_VALUE = 6;
    /**
     * <code>WOOD_7 = 7;</code>
     */
    public static final int WOOD_7_VALUE = 7;
    /**
     * <code>WOOD_8 = 8;</code>
     */
    public static final int WOOD_8_VALUE = 8;
    /**
     * <code>WOOD_9 = 9;</code>
     */
    public static final int WOOD_9_VALUE = 9;
    /**
     * <code>HYBRID_1 = 11;</code>
     */
    public static final int HYBRID_1_VALUE = 11;
    /**
     * <code>HYBRID_2 = 12;</code>
     */
    public static final int HYBRID_2_VALUE = 12;
    /**
     * <code>HYBRID_3 = 13;</code>
     */
    public static final int HYBRID_3_VALUE = 13;
    /**
     * <code>HYBRID_4 = 14;</code>
     */
    public static final int HYBRID_4_VALUE = 14;
    /**
     * <code>HYBRID_5 = 15;</code>
     */
    public static final int HYBRID_5_VALUE = 15;
    /**
     * <code>HYBRID_6 = 16;</code>
     */
    public static final int HYBRID_6_VALUE = 16;
    /**
     * <code>HYBRID_7 = 17;</code>
     */
    public static final int HYBRID_7_VALUE = 17;
    /**
     * <code>HYBRID_8 = 18;</code>
     */
    public static final int HYBRID_8_VALUE = 18;
    /**
     * <code>HYBRID_9 = 19;</code>
     */
    public static final int HYBRID_9_VALUE = 19;
    /**
     * <code>IRON_1 = 21;</code>
     */
    public static final int IRON_1_VALUE = 21;
    /**
     * <code>IRON_2 = 22;</code>
     */
    public static final int IRON_2_VALUE = 22;
    /**
     * <code>IRON_3 = 23;</code>
     */
    public static final int IRON_3_VALUE = 23;
    /**
     * <code>IRON_4 = 24;</code>
     */
    public static final int IRON_4_VALUE = 24;
    /**
     * <code>IRON_5 = 25;</code>
     */
    public static final int IRON_5_VALUE = 25;
    /**
     * <code>IRON_6 = 26;</code>
     */
    public static final int IRON_6_VALUE = 26;
    /**
     * <code>IRON_7 = 27;</code>
     */
    public static final int IRON_7_VALUE = 27;
    /**
     * <code>IRON_8 = 28;</code>
     */
    public static final int IRON_8_VALUE = 28;
    /**
     * <code>IRON_9 = 29;</code>
     */
    public static final int IRON_9_VALUE = 29;
    /**
     * <code>WEDGE_PITCHING = 31;</code>
     */
    public static final int WEDGE_PITCHING_VALUE = 31;
    /**
     * <code>WEDGE_APPROACH = 33;</code>
     */
    public static final int WEDGE_APPROACH_VALUE = 33;
    /**
     * <code>WEDGE_GAP = 35;</code>
     */
    public static final int WEDGE_GAP_VALUE = 35;
    /**
     * <code>WEDGE_UTILITY = 52;</code>
     */
    public static final int WEDGE_UTILITY_VALUE = 52;
    /**
     * <code>WEDGE_SAND = 32;</code>
     */
    public static final int WEDGE_SAND_VALUE = 32;
    /**
     * <code>WEDGE_LOB = 34;</code>
     */
    public static final int WEDGE_LOB_VALUE = 34;
    /**
     * <code>WEDGE_ULTRA_LOB = 36;</code>
     */
    public static final int WEDGE_ULTRA_LOB_VALUE = 36;
    /**
     * <code>WEDGE_46 = 37;</code>
     */
    public static final int WEDGE_46_VALUE = 37;
    /**
     * <code>WEDGE_48 = 38;</code>
     */
    public static final int WEDGE_48_VALUE = 38;
    /**
     * <code>WEDGE_50 = 39;</code>
     */
    public static final int WEDGE_50_VALUE = 39;
    /**
     * <code>WEDGE_52 = 40;</code>
     */
    public static final int WEDGE_52_VALUE = 40;
    /**
     * <code>WEDGE_54 = 41;</code>
     */
    public static final int WEDGE_54_VALUE = 41;
    /**
     * <code>WEDGE_56 = 42;</code>
     */
    public static final int WEDGE_56_VALUE = 42;
    /**
     * <code>WEDGE_58 = 43;</code>
     */
    public static final int WEDGE_58_VALUE = 43;
    /**
     * <code>WEDGE_60 = 44;</code>
     */
    public static final int WEDGE_60_VALUE = 44;
    /**
     * <code>WEDGE_62 = 45;</code>
     */
    public static final int WEDGE_62_VALUE = 45;
    /**
     * <code>WEDGE_64 = 46;</code>
     */
    public static final int WEDGE_64_VALUE = 46;
    /**
     * <code>WEDGE_66 = 47;</code>
     */
    public static final int WEDGE_66_VALUE = 47;
    /**
     * <code>WEDGE_68 = 48;</code>
     */
    public static final int WEDGE_68_VALUE = 48;
    /**
     * <code>WEDGE_70 = 49;</code>
     */
    public static final int WEDGE_70_VALUE = 49;
    /**
     * <code>PUTTER = 50;</code>
     */
    public static final int PUTTER_VALUE = 50;
    /**
     * <code>CHIPPER = 51;</code>
     */
    public static final int CHIPPER_VALUE = 51;
    /**
     * <code>WEDGE_BY_LOFT = 53;</code>
     */
    public static final int WEDGE_BY_LOFT_VALUE = 53;
    /**
     * <code>IRON_BY_LOFT = 54;</code>
     */
    public static final int IRON_BY_LOFT_VALUE = 54;
    /**
     * <code>WOOD_BY_LOFT = 55;</code>
     */
    public static final int WOOD_BY_LOFT_VALUE = 55;
    /**
     * <code>HYBRID_BY_LOFT = 56;</code>
     */
    public static final int HYBRID_BY_LOFT_VALUE = 56;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ClubType valueOf(int value) {
      return forNumber(value);
    }

    public static ClubType forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return DRIVER;
        case 2: return WOOD_2;
        case 3: return WOOD_3;
        case 4: return WOOD_4;
        case 5: return WOOD_5;
        case 6: return WOOD_6;
        case 7: return WOOD_7;
        case 8: return WOOD_8;
        case 9: return WOOD_9;
        case 11: return HYBRID_1;
        case 12: return HYBRID_2;
        case 13: return HYBRID_3;
        case 14: return HYBRID_4;
        case 15: return HYBRID_5;
        case 16: return HYBRID_6;
        case 17: return HYBRID_7;
        case 18: return HYBRID_8;
        case 19: return HYBRID_9;
        case 21: return IRON_1;
        case 22: return IRON_2;
        case 23: return IRON_3;
        case 24: return IRON_4;
        case 25: return IRON_5;
        case 26: return IRON_6;
        case 27: return IRON_7;
        case 28: return IRON_8;
        case 29: return IRON_9;
        case 31: return WEDGE_PITCHING;
        case 32: return WEDGE_SAND;
        case 33: return WEDGE_APPROACH;
        case 34: return WEDGE_LOB;
        case 35: return WEDGE_GAP;
        case 36: return WEDGE_ULTRA_LOB;
        case 37: return WEDGE_46;
        case 38: return WEDGE_48;
        case 39: return WEDGE_50;
        case 40: return WEDGE_52;
        case 41: return WEDGE_54;
        case 42: return WEDGE_56;
        case 43: return WEDGE_58;
        case 44: return WEDGE_60;
        case 45: return WEDGE_62;
        case 46: return WEDGE_64;
        case 47: return WEDGE_66;
        case 48: return WEDGE_68;
        case 49: return WEDGE_70;
        case 50: return PUTTER;
        case 51: return CHIPPER;
        case 52: return WEDGE_UTILITY;
        case 53: return WEDGE_BY_LOFT;
        case 54: return IRON_BY_LOFT;
        case 55: return WOOD_BY_LOFT;
        case 56: return HYBRID_BY_LOFT;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ClubType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ClubType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ClubType>() {
            public ClubType findValueByNumber(int number) {
              return ClubType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return ClubTypeVerifier.INSTANCE;
    }

    private static final class ClubTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ClubTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return ClubType.forNumber(number) != null;
            }
          };

    private final int value;

    private ClubType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:Club.ClubType)
  }

  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * <code>optional .Club.ClubType type = 1;</code>
   * @return Whether the type field is set.
   */
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .Club.ClubType type = 1;</code>
   * @return The type.
   */
  @Override
  public ClubType getType() {
    ClubType result = ClubType.forNumber(type_);
    return result == null ? ClubType.UNKNOWN : result;
  }
  /**
   * <code>optional .Club.ClubType type = 1;</code>
   * @param value The type to set.
   */
  private void setType(ClubType value) {
    type_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .Club.ClubType type = 1;</code>
   */
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 0;
  }

  public static final int NAME_FIELD_NUMBER = 17;
  private String name_;
  /**
   * <code>optional string name = 17;</code>
   * @return Whether the name field is set.
   */
  @Override
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string name = 17;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    return name_;
  }
  /**
   * <code>optional string name = 17;</code>
   * @return The bytes for name.
   */
  @Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>optional string name = 17;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    name_ = value;
  }
  /**
   * <code>optional string name = 17;</code>
   */
  private void clearName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>optional string name = 17;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    name_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int IN_BAG_FIELD_NUMBER = 2;
  private boolean inBag_;
  /**
   * <code>optional bool in_bag = 2;</code>
   * @return Whether the inBag field is set.
   */
  @Override
  public boolean hasInBag() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional bool in_bag = 2;</code>
   * @return The inBag.
   */
  @Override
  public boolean getInBag() {
    return inBag_;
  }
  /**
   * <code>optional bool in_bag = 2;</code>
   * @param value The inBag to set.
   */
  private void setInBag(boolean value) {
    bitField0_ |= 0x00000004;
    inBag_ = value;
  }
  /**
   * <code>optional bool in_bag = 2;</code>
   */
  private void clearInBag() {
    bitField0_ = (bitField0_ & ~0x00000004);
    inBag_ = false;
  }

  public static final int NFC_ID_FIELD_NUMBER = 3;
  private String nfcId_;
  /**
   * <code>optional string nfc_id = 3;</code>
   * @return Whether the nfcId field is set.
   */
  @Override
  public boolean hasNfcId() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string nfc_id = 3;</code>
   * @return The nfcId.
   */
  @Override
  public String getNfcId() {
    return nfcId_;
  }
  /**
   * <code>optional string nfc_id = 3;</code>
   * @return The bytes for nfcId.
   */
  @Override
  public com.google.protobuf.ByteString
      getNfcIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(nfcId_);
  }
  /**
   * <code>optional string nfc_id = 3;</code>
   * @param value The nfcId to set.
   */
  private void setNfcId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000008;
    nfcId_ = value;
  }
  /**
   * <code>optional string nfc_id = 3;</code>
   */
  private void clearNfcId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    nfcId_ = getDefaultInstance().getNfcId();
  }
  /**
   * <code>optional string nfc_id = 3;</code>
   * @param value The bytes for nfcId to set.
   */
  private void setNfcIdBytes(
      com.google.protobuf.ByteString value) {
    nfcId_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int UID_FIELD_NUMBER = 19;
  private int uid_;
  /**
   * <code>optional int32 uid = 19;</code>
   * @return Whether the uid field is set.
   */
  @Override
  public boolean hasUid() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional int32 uid = 19;</code>
   * @return The uid.
   */
  @Override
  public int getUid() {
    return uid_;
  }
  /**
   * <code>optional int32 uid = 19;</code>
   * @param value The uid to set.
   */
  private void setUid(int value) {
    bitField0_ |= 0x00000010;
    uid_ = value;
  }
  /**
   * <code>optional int32 uid = 19;</code>
   */
  private void clearUid() {
    bitField0_ = (bitField0_ & ~0x00000010);
    uid_ = 0;
  }

  public static final int MAKE_FIELD_NUMBER = 20;
  private String make_;
  /**
   * <code>optional string make = 20;</code>
   * @return Whether the make field is set.
   */
  @Override
  public boolean hasMake() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>optional string make = 20;</code>
   * @return The make.
   */
  @Override
  public String getMake() {
    return make_;
  }
  /**
   * <code>optional string make = 20;</code>
   * @return The bytes for make.
   */
  @Override
  public com.google.protobuf.ByteString
      getMakeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(make_);
  }
  /**
   * <code>optional string make = 20;</code>
   * @param value The make to set.
   */
  private void setMake(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000020;
    make_ = value;
  }
  /**
   * <code>optional string make = 20;</code>
   */
  private void clearMake() {
    bitField0_ = (bitField0_ & ~0x00000020);
    make_ = getDefaultInstance().getMake();
  }
  /**
   * <code>optional string make = 20;</code>
   * @param value The bytes for make to set.
   */
  private void setMakeBytes(
      com.google.protobuf.ByteString value) {
    make_ = value.toStringUtf8();
    bitField0_ |= 0x00000020;
  }

  public static final int MODEL_FIELD_NUMBER = 21;
  private String model_;
  /**
   * <code>optional string model = 21;</code>
   * @return Whether the model field is set.
   */
  @Override
  public boolean hasModel() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional string model = 21;</code>
   * @return The model.
   */
  @Override
  public String getModel() {
    return model_;
  }
  /**
   * <code>optional string model = 21;</code>
   * @return The bytes for model.
   */
  @Override
  public com.google.protobuf.ByteString
      getModelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(model_);
  }
  /**
   * <code>optional string model = 21;</code>
   * @param value The model to set.
   */
  private void setModel(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000040;
    model_ = value;
  }
  /**
   * <code>optional string model = 21;</code>
   */
  private void clearModel() {
    bitField0_ = (bitField0_ & ~0x00000040);
    model_ = getDefaultInstance().getModel();
  }
  /**
   * <code>optional string model = 21;</code>
   * @param value The bytes for model to set.
   */
  private void setModelBytes(
      com.google.protobuf.ByteString value) {
    model_ = value.toStringUtf8();
    bitField0_ |= 0x00000040;
  }

  public static final int LOFT_FIELD_NUMBER = 22;
  private String loft_;
  /**
   * <code>optional string loft = 22;</code>
   * @return Whether the loft field is set.
   */
  @Override
  public boolean hasLoft() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <code>optional string loft = 22;</code>
   * @return The loft.
   */
  @Override
  public String getLoft() {
    return loft_;
  }
  /**
   * <code>optional string loft = 22;</code>
   * @return The bytes for loft.
   */
  @Override
  public com.google.protobuf.ByteString
      getLoftBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(loft_);
  }
  /**
   * <code>optional string loft = 22;</code>
   * @param value The loft to set.
   */
  private void setLoft(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000080;
    loft_ = value;
  }
  /**
   * <code>optional string loft = 22;</code>
   */
  private void clearLoft() {
    bitField0_ = (bitField0_ & ~0x00000080);
    loft_ = getDefaultInstance().getLoft();
  }
  /**
   * <code>optional string loft = 22;</code>
   * @param value The bytes for loft to set.
   */
  private void setLoftBytes(
      com.google.protobuf.ByteString value) {
    loft_ = value.toStringUtf8();
    bitField0_ |= 0x00000080;
  }

  public static final int SHAFT_MAKE_FIELD_NUMBER = 23;
  private String shaftMake_;
  /**
   * <pre>
   * Shaft Make
   * </pre>
   *
   * <code>optional string shaft_make = 23;</code>
   * @return Whether the shaftMake field is set.
   */
  @Override
  public boolean hasShaftMake() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <pre>
   * Shaft Make
   * </pre>
   *
   * <code>optional string shaft_make = 23;</code>
   * @return The shaftMake.
   */
  @Override
  public String getShaftMake() {
    return shaftMake_;
  }
  /**
   * <pre>
   * Shaft Make
   * </pre>
   *
   * <code>optional string shaft_make = 23;</code>
   * @return The bytes for shaftMake.
   */
  @Override
  public com.google.protobuf.ByteString
      getShaftMakeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(shaftMake_);
  }
  /**
   * <pre>
   * Shaft Make
   * </pre>
   *
   * <code>optional string shaft_make = 23;</code>
   * @param value The shaftMake to set.
   */
  private void setShaftMake(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000100;
    shaftMake_ = value;
  }
  /**
   * <pre>
   * Shaft Make
   * </pre>
   *
   * <code>optional string shaft_make = 23;</code>
   */
  private void clearShaftMake() {
    bitField0_ = (bitField0_ & ~0x00000100);
    shaftMake_ = getDefaultInstance().getShaftMake();
  }
  /**
   * <pre>
   * Shaft Make
   * </pre>
   *
   * <code>optional string shaft_make = 23;</code>
   * @param value The bytes for shaftMake to set.
   */
  private void setShaftMakeBytes(
      com.google.protobuf.ByteString value) {
    shaftMake_ = value.toStringUtf8();
    bitField0_ |= 0x00000100;
  }

  public static final int SHAFT_MODEL_FIELD_NUMBER = 24;
  private String shaftModel_;
  /**
   * <code>optional string shaft_model = 24;</code>
   * @return Whether the shaftModel field is set.
   */
  @Override
  public boolean hasShaftModel() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <code>optional string shaft_model = 24;</code>
   * @return The shaftModel.
   */
  @Override
  public String getShaftModel() {
    return shaftModel_;
  }
  /**
   * <code>optional string shaft_model = 24;</code>
   * @return The bytes for shaftModel.
   */
  @Override
  public com.google.protobuf.ByteString
      getShaftModelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(shaftModel_);
  }
  /**
   * <code>optional string shaft_model = 24;</code>
   * @param value The shaftModel to set.
   */
  private void setShaftModel(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000200;
    shaftModel_ = value;
  }
  /**
   * <code>optional string shaft_model = 24;</code>
   */
  private void clearShaftModel() {
    bitField0_ = (bitField0_ & ~0x00000200);
    shaftModel_ = getDefaultInstance().getShaftModel();
  }
  /**
   * <code>optional string shaft_model = 24;</code>
   * @param value The bytes for shaftModel to set.
   */
  private void setShaftModelBytes(
      com.google.protobuf.ByteString value) {
    shaftModel_ = value.toStringUtf8();
    bitField0_ |= 0x00000200;
  }

  public static final int SHAFT_STIFFNESS_FIELD_NUMBER = 25;
  private String shaftStiffness_;
  /**
   * <code>optional string shaft_stiffness = 25;</code>
   * @return Whether the shaftStiffness field is set.
   */
  @Override
  public boolean hasShaftStiffness() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <code>optional string shaft_stiffness = 25;</code>
   * @return The shaftStiffness.
   */
  @Override
  public String getShaftStiffness() {
    return shaftStiffness_;
  }
  /**
   * <code>optional string shaft_stiffness = 25;</code>
   * @return The bytes for shaftStiffness.
   */
  @Override
  public com.google.protobuf.ByteString
      getShaftStiffnessBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(shaftStiffness_);
  }
  /**
   * <code>optional string shaft_stiffness = 25;</code>
   * @param value The shaftStiffness to set.
   */
  private void setShaftStiffness(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000400;
    shaftStiffness_ = value;
  }
  /**
   * <code>optional string shaft_stiffness = 25;</code>
   */
  private void clearShaftStiffness() {
    bitField0_ = (bitField0_ & ~0x00000400);
    shaftStiffness_ = getDefaultInstance().getShaftStiffness();
  }
  /**
   * <code>optional string shaft_stiffness = 25;</code>
   * @param value The bytes for shaftStiffness to set.
   */
  private void setShaftStiffnessBytes(
      com.google.protobuf.ByteString value) {
    shaftStiffness_ = value.toStringUtf8();
    bitField0_ |= 0x00000400;
  }

  public static final int SHAFT_MATERIAL_FIELD_NUMBER = 26;
  private String shaftMaterial_;
  /**
   * <code>optional string shaft_material = 26;</code>
   * @return Whether the shaftMaterial field is set.
   */
  @Override
  public boolean hasShaftMaterial() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * <code>optional string shaft_material = 26;</code>
   * @return The shaftMaterial.
   */
  @Override
  public String getShaftMaterial() {
    return shaftMaterial_;
  }
  /**
   * <code>optional string shaft_material = 26;</code>
   * @return The bytes for shaftMaterial.
   */
  @Override
  public com.google.protobuf.ByteString
      getShaftMaterialBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(shaftMaterial_);
  }
  /**
   * <code>optional string shaft_material = 26;</code>
   * @param value The shaftMaterial to set.
   */
  private void setShaftMaterial(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000800;
    shaftMaterial_ = value;
  }
  /**
   * <code>optional string shaft_material = 26;</code>
   */
  private void clearShaftMaterial() {
    bitField0_ = (bitField0_ & ~0x00000800);
    shaftMaterial_ = getDefaultInstance().getShaftMaterial();
  }
  /**
   * <code>optional string shaft_material = 26;</code>
   * @param value The bytes for shaftMaterial to set.
   */
  private void setShaftMaterialBytes(
      com.google.protobuf.ByteString value) {
    shaftMaterial_ = value.toStringUtf8();
    bitField0_ |= 0x00000800;
  }

  public static final int GRIP_MAKE_FIELD_NUMBER = 27;
  private String gripMake_;
  /**
   * <pre>
   * Grip Make
   * </pre>
   *
   * <code>optional string grip_make = 27;</code>
   * @return Whether the gripMake field is set.
   */
  @Override
  public boolean hasGripMake() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  /**
   * <pre>
   * Grip Make
   * </pre>
   *
   * <code>optional string grip_make = 27;</code>
   * @return The gripMake.
   */
  @Override
  public String getGripMake() {
    return gripMake_;
  }
  /**
   * <pre>
   * Grip Make
   * </pre>
   *
   * <code>optional string grip_make = 27;</code>
   * @return The bytes for gripMake.
   */
  @Override
  public com.google.protobuf.ByteString
      getGripMakeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gripMake_);
  }
  /**
   * <pre>
   * Grip Make
   * </pre>
   *
   * <code>optional string grip_make = 27;</code>
   * @param value The gripMake to set.
   */
  private void setGripMake(
      String value) {
    value.getClass();
  bitField0_ |= 0x00001000;
    gripMake_ = value;
  }
  /**
   * <pre>
   * Grip Make
   * </pre>
   *
   * <code>optional string grip_make = 27;</code>
   */
  private void clearGripMake() {
    bitField0_ = (bitField0_ & ~0x00001000);
    gripMake_ = getDefaultInstance().getGripMake();
  }
  /**
   * <pre>
   * Grip Make
   * </pre>
   *
   * <code>optional string grip_make = 27;</code>
   * @param value The bytes for gripMake to set.
   */
  private void setGripMakeBytes(
      com.google.protobuf.ByteString value) {
    gripMake_ = value.toStringUtf8();
    bitField0_ |= 0x00001000;
  }

  public static final int GRIP_MODEL_FIELD_NUMBER = 28;
  private String gripModel_;
  /**
   * <code>optional string grip_model = 28;</code>
   * @return Whether the gripModel field is set.
   */
  @Override
  public boolean hasGripModel() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  /**
   * <code>optional string grip_model = 28;</code>
   * @return The gripModel.
   */
  @Override
  public String getGripModel() {
    return gripModel_;
  }
  /**
   * <code>optional string grip_model = 28;</code>
   * @return The bytes for gripModel.
   */
  @Override
  public com.google.protobuf.ByteString
      getGripModelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gripModel_);
  }
  /**
   * <code>optional string grip_model = 28;</code>
   * @param value The gripModel to set.
   */
  private void setGripModel(
      String value) {
    value.getClass();
  bitField0_ |= 0x00002000;
    gripModel_ = value;
  }
  /**
   * <code>optional string grip_model = 28;</code>
   */
  private void clearGripModel() {
    bitField0_ = (bitField0_ & ~0x00002000);
    gripModel_ = getDefaultInstance().getGripModel();
  }
  /**
   * <code>optional string grip_model = 28;</code>
   * @param value The bytes for gripModel to set.
   */
  private void setGripModelBytes(
      com.google.protobuf.ByteString value) {
    gripModel_ = value.toStringUtf8();
    bitField0_ |= 0x00002000;
  }

  public static final int DELETED_FIELD_NUMBER = 29;
  private boolean deleted_;
  /**
   * <code>optional bool deleted = 29;</code>
   * @return Whether the deleted field is set.
   */
  @Override
  public boolean hasDeleted() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  /**
   * <code>optional bool deleted = 29;</code>
   * @return The deleted.
   */
  @Override
  public boolean getDeleted() {
    return deleted_;
  }
  /**
   * <code>optional bool deleted = 29;</code>
   * @param value The deleted to set.
   */
  private void setDeleted(boolean value) {
    bitField0_ |= 0x00004000;
    deleted_ = value;
  }
  /**
   * <code>optional bool deleted = 29;</code>
   */
  private void clearDeleted() {
    bitField0_ = (bitField0_ & ~0x00004000);
    deleted_ = false;
  }

  public static final int CLUB_DISTANCE_FIELD_NUMBER = 30;
  private ClubDistance clubDistance_;
  /**
   * <pre>
   * Club Distance associated with the club
   * </pre>
   *
   * <code>optional .ClubDistance club_distance = 30;</code>
   */
  @Override
  public boolean hasClubDistance() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  /**
   * <pre>
   * Club Distance associated with the club
   * </pre>
   *
   * <code>optional .ClubDistance club_distance = 30;</code>
   */
  @Override
  public ClubDistance getClubDistance() {
    return clubDistance_ == null ? ClubDistance.getDefaultInstance() : clubDistance_;
  }
  /**
   * <pre>
   * Club Distance associated with the club
   * </pre>
   *
   * <code>optional .ClubDistance club_distance = 30;</code>
   */
  private void setClubDistance(ClubDistance value) {
    value.getClass();
    clubDistance_ = value;
    bitField0_ |= 0x00008000;
    }
  /**
   * <pre>
   * Club Distance associated with the club
   * </pre>
   *
   * <code>optional .ClubDistance club_distance = 30;</code>
   */
  private void mergeClubDistance(ClubDistance value) {
    value.getClass();
    if (clubDistance_ != null &&
        clubDistance_ != ClubDistance.getDefaultInstance()) {
      clubDistance_ =
        ClubDistance.newBuilder(clubDistance_).mergeFrom(value).buildPartial();
    } else {
      clubDistance_ = value;
    }
    bitField0_ |= 0x00008000;
  }
  /**
   * <pre>
   * Club Distance associated with the club
   * </pre>
   *
   * <code>optional .ClubDistance club_distance = 30;</code>
   */
  private void clearClubDistance() {  clubDistance_ = null;
    bitField0_ = (bitField0_ & ~0x00008000);
  }

  public static Club parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Club parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Club parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Club parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Club parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Club parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Club parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Club parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Club parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Club parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Club parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Club parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Club prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code Club}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Club, Builder> implements
      // @@protoc_insertion_point(builder_implements:Club)
      ClubOrBuilder {
    // Construct using Club.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .Club.ClubType type = 1;</code>
     * @return Whether the type field is set.
     */
    @Override
    public boolean hasType() {
      return instance.hasType();
    }
    /**
     * <code>optional .Club.ClubType type = 1;</code>
     * @return The type.
     */
    @Override
    public ClubType getType() {
      return instance.getType();
    }
    /**
     * <code>optional .Club.ClubType type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(ClubType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>optional .Club.ClubType type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>optional string name = 17;</code>
     * @return Whether the name field is set.
     */
    @Override
    public boolean hasName() {
      return instance.hasName();
    }
    /**
     * <code>optional string name = 17;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      return instance.getName();
    }
    /**
     * <code>optional string name = 17;</code>
     * @return The bytes for name.
     */
    @Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>optional string name = 17;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>optional string name = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>optional string name = 17;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>optional bool in_bag = 2;</code>
     * @return Whether the inBag field is set.
     */
    @Override
    public boolean hasInBag() {
      return instance.hasInBag();
    }
    /**
     * <code>optional bool in_bag = 2;</code>
     * @return The inBag.
     */
    @Override
    public boolean getInBag() {
      return instance.getInBag();
    }
    /**
     * <code>optional bool in_bag = 2;</code>
     * @param value The inBag to set.
     * @return This builder for chaining.
     */
    public Builder setInBag(boolean value) {
      copyOnWrite();
      instance.setInBag(value);
      return this;
    }
    /**
     * <code>optional bool in_bag = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearInBag() {
      copyOnWrite();
      instance.clearInBag();
      return this;
    }

    /**
     * <code>optional string nfc_id = 3;</code>
     * @return Whether the nfcId field is set.
     */
    @Override
    public boolean hasNfcId() {
      return instance.hasNfcId();
    }
    /**
     * <code>optional string nfc_id = 3;</code>
     * @return The nfcId.
     */
    @Override
    public String getNfcId() {
      return instance.getNfcId();
    }
    /**
     * <code>optional string nfc_id = 3;</code>
     * @return The bytes for nfcId.
     */
    @Override
    public com.google.protobuf.ByteString
        getNfcIdBytes() {
      return instance.getNfcIdBytes();
    }
    /**
     * <code>optional string nfc_id = 3;</code>
     * @param value The nfcId to set.
     * @return This builder for chaining.
     */
    public Builder setNfcId(
        String value) {
      copyOnWrite();
      instance.setNfcId(value);
      return this;
    }
    /**
     * <code>optional string nfc_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearNfcId() {
      copyOnWrite();
      instance.clearNfcId();
      return this;
    }
    /**
     * <code>optional string nfc_id = 3;</code>
     * @param value The bytes for nfcId to set.
     * @return This builder for chaining.
     */
    public Builder setNfcIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNfcIdBytes(value);
      return this;
    }

    /**
     * <code>optional int32 uid = 19;</code>
     * @return Whether the uid field is set.
     */
    @Override
    public boolean hasUid() {
      return instance.hasUid();
    }
    /**
     * <code>optional int32 uid = 19;</code>
     * @return The uid.
     */
    @Override
    public int getUid() {
      return instance.getUid();
    }
    /**
     * <code>optional int32 uid = 19;</code>
     * @param value The uid to set.
     * @return This builder for chaining.
     */
    public Builder setUid(int value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * <code>optional int32 uid = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }

    /**
     * <code>optional string make = 20;</code>
     * @return Whether the make field is set.
     */
    @Override
    public boolean hasMake() {
      return instance.hasMake();
    }
    /**
     * <code>optional string make = 20;</code>
     * @return The make.
     */
    @Override
    public String getMake() {
      return instance.getMake();
    }
    /**
     * <code>optional string make = 20;</code>
     * @return The bytes for make.
     */
    @Override
    public com.google.protobuf.ByteString
        getMakeBytes() {
      return instance.getMakeBytes();
    }
    /**
     * <code>optional string make = 20;</code>
     * @param value The make to set.
     * @return This builder for chaining.
     */
    public Builder setMake(
        String value) {
      copyOnWrite();
      instance.setMake(value);
      return this;
    }
    /**
     * <code>optional string make = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearMake() {
      copyOnWrite();
      instance.clearMake();
      return this;
    }
    /**
     * <code>optional string make = 20;</code>
     * @param value The bytes for make to set.
     * @return This builder for chaining.
     */
    public Builder setMakeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMakeBytes(value);
      return this;
    }

    /**
     * <code>optional string model = 21;</code>
     * @return Whether the model field is set.
     */
    @Override
    public boolean hasModel() {
      return instance.hasModel();
    }
    /**
     * <code>optional string model = 21;</code>
     * @return The model.
     */
    @Override
    public String getModel() {
      return instance.getModel();
    }
    /**
     * <code>optional string model = 21;</code>
     * @return The bytes for model.
     */
    @Override
    public com.google.protobuf.ByteString
        getModelBytes() {
      return instance.getModelBytes();
    }
    /**
     * <code>optional string model = 21;</code>
     * @param value The model to set.
     * @return This builder for chaining.
     */
    public Builder setModel(
        String value) {
      copyOnWrite();
      instance.setModel(value);
      return this;
    }
    /**
     * <code>optional string model = 21;</code>
     * @return This builder for chaining.
     */
    public Builder clearModel() {
      copyOnWrite();
      instance.clearModel();
      return this;
    }
    /**
     * <code>optional string model = 21;</code>
     * @param value The bytes for model to set.
     * @return This builder for chaining.
     */
    public Builder setModelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setModelBytes(value);
      return this;
    }

    /**
     * <code>optional string loft = 22;</code>
     * @return Whether the loft field is set.
     */
    @Override
    public boolean hasLoft() {
      return instance.hasLoft();
    }
    /**
     * <code>optional string loft = 22;</code>
     * @return The loft.
     */
    @Override
    public String getLoft() {
      return instance.getLoft();
    }
    /**
     * <code>optional string loft = 22;</code>
     * @return The bytes for loft.
     */
    @Override
    public com.google.protobuf.ByteString
        getLoftBytes() {
      return instance.getLoftBytes();
    }
    /**
     * <code>optional string loft = 22;</code>
     * @param value The loft to set.
     * @return This builder for chaining.
     */
    public Builder setLoft(
        String value) {
      copyOnWrite();
      instance.setLoft(value);
      return this;
    }
    /**
     * <code>optional string loft = 22;</code>
     * @return This builder for chaining.
     */
    public Builder clearLoft() {
      copyOnWrite();
      instance.clearLoft();
      return this;
    }
    /**
     * <code>optional string loft = 22;</code>
     * @param value The bytes for loft to set.
     * @return This builder for chaining.
     */
    public Builder setLoftBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLoftBytes(value);
      return this;
    }

    /**
     * <pre>
     * Shaft Make
     * </pre>
     *
     * <code>optional string shaft_make = 23;</code>
     * @return Whether the shaftMake field is set.
     */
    @Override
    public boolean hasShaftMake() {
      return instance.hasShaftMake();
    }
    /**
     * <pre>
     * Shaft Make
     * </pre>
     *
     * <code>optional string shaft_make = 23;</code>
     * @return The shaftMake.
     */
    @Override
    public String getShaftMake() {
      return instance.getShaftMake();
    }
    /**
     * <pre>
     * Shaft Make
     * </pre>
     *
     * <code>optional string shaft_make = 23;</code>
     * @return The bytes for shaftMake.
     */
    @Override
    public com.google.protobuf.ByteString
        getShaftMakeBytes() {
      return instance.getShaftMakeBytes();
    }
    /**
     * <pre>
     * Shaft Make
     * </pre>
     *
     * <code>optional string shaft_make = 23;</code>
     * @param value The shaftMake to set.
     * @return This builder for chaining.
     */
    public Builder setShaftMake(
        String value) {
      copyOnWrite();
      instance.setShaftMake(value);
      return this;
    }
    /**
     * <pre>
     * Shaft Make
     * </pre>
     *
     * <code>optional string shaft_make = 23;</code>
     * @return This builder for chaining.
     */
    public Builder clearShaftMake() {
      copyOnWrite();
      instance.clearShaftMake();
      return this;
    }
    /**
     * <pre>
     * Shaft Make
     * </pre>
     *
     * <code>optional string shaft_make = 23;</code>
     * @param value The bytes for shaftMake to set.
     * @return This builder for chaining.
     */
    public Builder setShaftMakeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setShaftMakeBytes(value);
      return this;
    }

    /**
     * <code>optional string shaft_model = 24;</code>
     * @return Whether the shaftModel field is set.
     */
    @Override
    public boolean hasShaftModel() {
      return instance.hasShaftModel();
    }
    /**
     * <code>optional string shaft_model = 24;</code>
     * @return The shaftModel.
     */
    @Override
    public String getShaftModel() {
      return instance.getShaftModel();
    }
    /**
     * <code>optional string shaft_model = 24;</code>
     * @return The bytes for shaftModel.
     */
    @Override
    public com.google.protobuf.ByteString
        getShaftModelBytes() {
      return instance.getShaftModelBytes();
    }
    /**
     * <code>optional string shaft_model = 24;</code>
     * @param value The shaftModel to set.
     * @return This builder for chaining.
     */
    public Builder setShaftModel(
        String value) {
      copyOnWrite();
      instance.setShaftModel(value);
      return this;
    }
    /**
     * <code>optional string shaft_model = 24;</code>
     * @return This builder for chaining.
     */
    public Builder clearShaftModel() {
      copyOnWrite();
      instance.clearShaftModel();
      return this;
    }
    /**
     * <code>optional string shaft_model = 24;</code>
     * @param value The bytes for shaftModel to set.
     * @return This builder for chaining.
     */
    public Builder setShaftModelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setShaftModelBytes(value);
      return this;
    }

    /**
     * <code>optional string shaft_stiffness = 25;</code>
     * @return Whether the shaftStiffness field is set.
     */
    @Override
    public boolean hasShaftStiffness() {
      return instance.hasShaftStiffness();
    }
    /**
     * <code>optional string shaft_stiffness = 25;</code>
     * @return The shaftStiffness.
     */
    @Override
    public String getShaftStiffness() {
      return instance.getShaftStiffness();
    }
    /**
     * <code>optional string shaft_stiffness = 25;</code>
     * @return The bytes for shaftStiffness.
     */
    @Override
    public com.google.protobuf.ByteString
        getShaftStiffnessBytes() {
      return instance.getShaftStiffnessBytes();
    }
    /**
     * <code>optional string shaft_stiffness = 25;</code>
     * @param value The shaftStiffness to set.
     * @return This builder for chaining.
     */
    public Builder setShaftStiffness(
        String value) {
      copyOnWrite();
      instance.setShaftStiffness(value);
      return this;
    }
    /**
     * <code>optional string shaft_stiffness = 25;</code>
     * @return This builder for chaining.
     */
    public Builder clearShaftStiffness() {
      copyOnWrite();
      instance.clearShaftStiffness();
      return this;
    }
    /**
     * <code>optional string shaft_stiffness = 25;</code>
     * @param value The bytes for shaftStiffness to set.
     * @return This builder for chaining.
     */
    public Builder setShaftStiffnessBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setShaftStiffnessBytes(value);
      return this;
    }

    /**
     * <code>optional string shaft_material = 26;</code>
     * @return Whether the shaftMaterial field is set.
     */
    @Override
    public boolean hasShaftMaterial() {
      return instance.hasShaftMaterial();
    }
    /**
     * <code>optional string shaft_material = 26;</code>
     * @return The shaftMaterial.
     */
    @Override
    public String getShaftMaterial() {
      return instance.getShaftMaterial();
    }
    /**
     * <code>optional string shaft_material = 26;</code>
     * @return The bytes for shaftMaterial.
     */
    @Override
    public com.google.protobuf.ByteString
        getShaftMaterialBytes() {
      return instance.getShaftMaterialBytes();
    }
    /**
     * <code>optional string shaft_material = 26;</code>
     * @param value The shaftMaterial to set.
     * @return This builder for chaining.
     */
    public Builder setShaftMaterial(
        String value) {
      copyOnWrite();
      instance.setShaftMaterial(value);
      return this;
    }
    /**
     * <code>optional string shaft_material = 26;</code>
     * @return This builder for chaining.
     */
    public Builder clearShaftMaterial() {
      copyOnWrite();
      instance.clearShaftMaterial();
      return this;
    }
    /**
     * <code>optional string shaft_material = 26;</code>
     * @param value The bytes for shaftMaterial to set.
     * @return This builder for chaining.
     */
    public Builder setShaftMaterialBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setShaftMaterialBytes(value);
      return this;
    }

    /**
     * <pre>
     * Grip Make
     * </pre>
     *
     * <code>optional string grip_make = 27;</code>
     * @return Whether the gripMake field is set.
     */
    @Override
    public boolean hasGripMake() {
      return instance.hasGripMake();
    }
    /**
     * <pre>
     * Grip Make
     * </pre>
     *
     * <code>optional string grip_make = 27;</code>
     * @return The gripMake.
     */
    @Override
    public String getGripMake() {
      return instance.getGripMake();
    }
    /**
     * <pre>
     * Grip Make
     * </pre>
     *
     * <code>optional string grip_make = 27;</code>
     * @return The bytes for gripMake.
     */
    @Override
    public com.google.protobuf.ByteString
        getGripMakeBytes() {
      return instance.getGripMakeBytes();
    }
    /**
     * <pre>
     * Grip Make
     * </pre>
     *
     * <code>optional string grip_make = 27;</code>
     * @param value The gripMake to set.
     * @return This builder for chaining.
     */
    public Builder setGripMake(
        String value) {
      copyOnWrite();
      instance.setGripMake(value);
      return this;
    }
    /**
     * <pre>
     * Grip Make
     * </pre>
     *
     * <code>optional string grip_make = 27;</code>
     * @return This builder for chaining.
     */
    public Builder clearGripMake() {
      copyOnWrite();
      instance.clearGripMake();
      return this;
    }
    /**
     * <pre>
     * Grip Make
     * </pre>
     *
     * <code>optional string grip_make = 27;</code>
     * @param value The bytes for gripMake to set.
     * @return This builder for chaining.
     */
    public Builder setGripMakeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGripMakeBytes(value);
      return this;
    }

    /**
     * <code>optional string grip_model = 28;</code>
     * @return Whether the gripModel field is set.
     */
    @Override
    public boolean hasGripModel() {
      return instance.hasGripModel();
    }
    /**
     * <code>optional string grip_model = 28;</code>
     * @return The gripModel.
     */
    @Override
    public String getGripModel() {
      return instance.getGripModel();
    }
    /**
     * <code>optional string grip_model = 28;</code>
     * @return The bytes for gripModel.
     */
    @Override
    public com.google.protobuf.ByteString
        getGripModelBytes() {
      return instance.getGripModelBytes();
    }
    /**
     * <code>optional string grip_model = 28;</code>
     * @param value The gripModel to set.
     * @return This builder for chaining.
     */
    public Builder setGripModel(
        String value) {
      copyOnWrite();
      instance.setGripModel(value);
      return this;
    }
    /**
     * <code>optional string grip_model = 28;</code>
     * @return This builder for chaining.
     */
    public Builder clearGripModel() {
      copyOnWrite();
      instance.clearGripModel();
      return this;
    }
    /**
     * <code>optional string grip_model = 28;</code>
     * @param value The bytes for gripModel to set.
     * @return This builder for chaining.
     */
    public Builder setGripModelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGripModelBytes(value);
      return this;
    }

    /**
     * <code>optional bool deleted = 29;</code>
     * @return Whether the deleted field is set.
     */
    @Override
    public boolean hasDeleted() {
      return instance.hasDeleted();
    }
    /**
     * <code>optional bool deleted = 29;</code>
     * @return The deleted.
     */
    @Override
    public boolean getDeleted() {
      return instance.getDeleted();
    }
    /**
     * <code>optional bool deleted = 29;</code>
     * @param value The deleted to set.
     * @return This builder for chaining.
     */
    public Builder setDeleted(boolean value) {
      copyOnWrite();
      instance.setDeleted(value);
      return this;
    }
    /**
     * <code>optional bool deleted = 29;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeleted() {
      copyOnWrite();
      instance.clearDeleted();
      return this;
    }

    /**
     * <pre>
     * Club Distance associated with the club
     * </pre>
     *
     * <code>optional .ClubDistance club_distance = 30;</code>
     */
    @Override
    public boolean hasClubDistance() {
      return instance.hasClubDistance();
    }
    /**
     * <pre>
     * Club Distance associated with the club
     * </pre>
     *
     * <code>optional .ClubDistance club_distance = 30;</code>
     */
    @Override
    public ClubDistance getClubDistance() {
      return instance.getClubDistance();
    }
    /**
     * <pre>
     * Club Distance associated with the club
     * </pre>
     *
     * <code>optional .ClubDistance club_distance = 30;</code>
     */
    public Builder setClubDistance(ClubDistance value) {
      copyOnWrite();
      instance.setClubDistance(value);
      return this;
      }
    /**
     * <pre>
     * Club Distance associated with the club
     * </pre>
     *
     * <code>optional .ClubDistance club_distance = 30;</code>
     */
    public Builder setClubDistance(
        ClubDistance.Builder builderForValue) {
      copyOnWrite();
      instance.setClubDistance(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Club Distance associated with the club
     * </pre>
     *
     * <code>optional .ClubDistance club_distance = 30;</code>
     */
    public Builder mergeClubDistance(ClubDistance value) {
      copyOnWrite();
      instance.mergeClubDistance(value);
      return this;
    }
    /**
     * <pre>
     * Club Distance associated with the club
     * </pre>
     *
     * <code>optional .ClubDistance club_distance = 30;</code>
     */
    public Builder clearClubDistance() {  copyOnWrite();
      instance.clearClubDistance();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:Club)
  }
  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Club();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "type_",
            ClubType.internalGetVerifier(),
            "inBag_",
            "nfcId_",
            "name_",
            "uid_",
            "make_",
            "model_",
            "loft_",
            "shaftMake_",
            "shaftModel_",
            "shaftStiffness_",
            "shaftMaterial_",
            "gripMake_",
            "gripModel_",
            "deleted_",
            "clubDistance_",
          };
          String info =
              "\u0001\u0010\u0000\u0001\u0001\u001e\u0010\u0000\u0000\u0000\u0001\u100c\u0000\u0002" +
              "\u1007\u0002\u0003\u1008\u0003\u0011\u1008\u0001\u0013\u1004\u0004\u0014\u1008\u0005\u0015" +
              "\u1008\u0006\u0016\u1008\u0007\u0017\u1008\b\u0018\u1008\t\u0019\u1008\n\u001a\u1008" +
              "\u000b\u001b\u1008\f\u001c\u1008\r\u001d\u1007\u000e\u001e\u1009\u000f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
          }
      case GET_PARSER: {
        com.google.protobuf.Parser<Club> parser = PARSER;
        if (parser == null) {
          synchronized (Club.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Club>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:Club)
  private static final Club DEFAULT_INSTANCE;
  static {
    Club defaultInstance = new Club();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Club.class, defaultInstance);
  }

  public static Club getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Club> PARSER;

  public static com.google.protobuf.Parser<Club> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
