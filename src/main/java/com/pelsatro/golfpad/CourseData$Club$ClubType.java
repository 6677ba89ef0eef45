/*
 * Lists the club kinds a club message can carry, each paired with the number stored on the wire,
 * and maps a wire number back to its constant. The numbers are not contiguous and the declaration
 * order does not follow them, so value, not ordinal(), is the number to write and read.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.n;

public enum CourseData$Club$ClubType {
    UNKNOWN(0),
    DRIVER(1),
    WOOD_2(2),
    WOOD_3(3),
    WOOD_4(4),
    WOOD_5(5),
    WOOD_6(6),
    WOOD_7(7),
    WOOD_8(8),
    WOOD_9(9),
    /**
     * Numbers 10 and 11 have no constant, so forNumber returns null for them, as it does for 20
     * and 30. From here on, ordinal() and value differ: HYBRID_2 has ordinal 10 but value 12.
     */
    HYBRID_2(12),
    HYBRID_3(13),
    HYBRID_4(14),
    HYBRID_5(15),
    HYBRID_6(16),
    HYBRID_7(17),
    HYBRID_8(18),
    HYBRID_9(19),
    IRON_1(21),
    IRON_2(22),
    IRON_3(23),
    IRON_4(24),
    IRON_5(25),
    IRON_6(26),
    IRON_7(27),
    IRON_8(28),
    IRON_9(29),
    /**
     * The wedges numbered 31 to 36 are declared out of numeric order; for example, WEDGE_SAND (32)
     * comes after WEDGE_GAP (35).
     */
    WEDGE_PITCHING(31),
    WEDGE_APPROACH(33),
    WEDGE_GAP(35),
    WEDGE_SAND(32),
    WEDGE_LOB(34),
    WEDGE_ULTRA_LOB(36),
    WEDGE_46(37),
    WEDGE_48(38),
    WEDGE_50(39),
    WEDGE_52(40),
    WEDGE_54(41),
    WEDGE_56(42),
    WEDGE_58(43),
    WEDGE_60(44),
    WEDGE_62(45),
    WEDGE_64(46),
    WEDGE_66(47),
    WEDGE_68(48),
    WEDGE_70(49),
    /**
     * CHIPPER takes 51 and PUTTER takes 50, the reverse of their declaration order.
     */
    CHIPPER(51),
    PUTTER(50);
    
    private static n<CourseData$Club$ClubType> internalValueMap = new ClubTypeInternalMap();
    /**
     * The wire number of this constant, which CourseData$Club reads when it writes and sizes
     * type_.
     */
    final int value;

    private CourseData$Club$ClubType(int value) {
        this.value = value;
    }

    /**
     * Reverse lookup from wire number to constant that does not depend on declaration order; for
     * example, 32 gives WEDGE_SAND and 51 gives CHIPPER.
     */
    public static CourseData$Club$ClubType forNumber(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return DRIVER;
            case 2:
                return WOOD_2;
            case 3:
                return WOOD_3;
            case 4:
                return WOOD_4;
            case 5:
                return WOOD_5;
            case 6:
                return WOOD_6;
            case 7:
                return WOOD_7;
            case 8:
                return WOOD_8;
            case 9:
                return WOOD_9;
            case 12:
                return HYBRID_2;
            case 13:
                return HYBRID_3;
            case 14:
                return HYBRID_4;
            case 15:
                return HYBRID_5;
            case 16:
                return HYBRID_6;
            case 17:
                return HYBRID_7;
            case 18:
                return HYBRID_8;
            case 19:
                return HYBRID_9;
            case 21:
                return IRON_1;
            case 22:
                return IRON_2;
            case 23:
                return IRON_3;
            case 24:
                return IRON_4;
            case 25:
                return IRON_5;
            case 26:
                return IRON_6;
            case 27:
                return IRON_7;
            case 28:
                return IRON_8;
            case 29:
                return IRON_9;
            case 31:
                return WEDGE_PITCHING;
            case 32:
                return WEDGE_SAND;
            case 33:
                return WEDGE_APPROACH;
            case 34:
                return WEDGE_LOB;
            case 35:
                return WEDGE_GAP;
            case 36:
                return WEDGE_ULTRA_LOB;
            case 37:
                return WEDGE_46;
            case 38:
                return WEDGE_48;
            case 39:
                return WEDGE_50;
            case 40:
                return WEDGE_52;
            case 41:
                return WEDGE_54;
            case 42:
                return WEDGE_56;
            case 43:
                return WEDGE_58;
            case 44:
                return WEDGE_60;
            case 45:
                return WEDGE_62;
            case 46:
                return WEDGE_64;
            case 47:
                return WEDGE_66;
            case 48:
                return WEDGE_68;
            case 49:
                return WEDGE_70;
            case 50:
                return PUTTER;
            case 51:
                return CHIPPER;
            // Any number without a constant, such as 10, 30, 52 or a negative value, gives null.
            // Callers must check for it, as the Club parser does by keeping such values among its
            // unknown fields.
            default:
                return null;
        }
    }
}
