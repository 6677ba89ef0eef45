/*
 * Groups ClubType constants into kinds, each covering the ordinals from a start type to an end
 * type, and imitates an enum through values() and ordinal() over sValues. Static initialisation
 * fills sIndex so that of() maps any type to its kind with one array lookup. sIndex is built from
 * sValues, which is declared and filled before it.
 */
package com.pelsatro.golfpad.clubs;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.utils.Utils;

import java.util.Arrays;
import java.util.stream.Stream;

public class ClubKind {
    public static final ClubKind UNKNOWN = new ClubKind(ClubType.UNKNOWN);
    public static final ClubKind DRIVER = new ClubKind(ClubType.DRIVER);
    public static final ClubKind PUTTER = new ClubKind(ClubType.PUTTER);

    public static final ClubKind WEDGE_BY_LOFT = new ClubKind(ClubType.WEDGE_BY_LOFT);
    public static final ClubKind IRON_BY_LOFT = new ClubKind(ClubType.IRON_BY_LOFT);
    public static final ClubKind WOOD_BY_LOFT = new ClubKind(ClubType.WOOD_BY_LOFT);
    public static final ClubKind HYBRID_BY_LOFT = new ClubKind(ClubType.HYBRID_BY_LOFT);

    public static final ClubKind WOOD = new ClubKind(ClubType.WOOD_2, ClubType.WOOD_9);
    public static final ClubKind HYBRID = new ClubKind(ClubType.HYBRID_1, ClubType.HYBRID_9);
    public static final ClubKind IRON = new ClubKind(ClubType.IRON_1, ClubType.IRON_9);
    public static final ClubKind WEDGE = new ClubKind(ClubType.WEDGE_PITCHING, ClubType.CHIPPER);

    /**
     * same as Enum, to emulate interface for normal Enum with values() and ordinal()
     */
    public static final ClubKind[] sValues =
            {
                    UNKNOWN, DRIVER, PUTTER, WOOD, HYBRID, IRON, WEDGE, WEDGE_BY_LOFT, IRON_BY_LOFT,
                            WOOD_BY_LOFT, HYBRID_BY_LOFT };

    public static ClubKind[] values() {
        return sValues;
    }

    public int ordinal() {
        // Linear search over sValues; ANGLE_WEDGE is not in that array, so its ordinal() is -1 and
        // of() never returns it.
        return Arrays.asList(values()).indexOf(this);
    }

    private final ClubType mStartType;
    private final ClubType mEndType;

    /**
     * contains compares ordinals against these two ends, so membership follows ClubType
     * declaration order rather than constant names.
     */
    private ClubKind(ClubType startType, ClubType endType) {
        mStartType = startType;
        mEndType = endType;
    }

    private ClubKind(ClubType type) {
        this(type, type); // assume only one type
    }

    boolean contains(ClubType type) {
        return Utils.inRange(type.ordinal(), mStartType.ordinal(), mEndType.ordinal() + 1);
    }

    boolean contains(Club club) {
        return contains(club.getType());
    }

    public static Stream<ClubKind> stream() {
        return Arrays.stream(values());
    }

    // lookup table from club type to its kind
    private static final ClubKind[] sIndex = Arrays.stream(ClubType.values())
            .map((ClubType t) -> stream().filter((ClubKind k) -> k.contains(t)).findFirst().get())
            .toArray( (int n) -> new ClubKind[n]);

    /**
     * sIndex holds, for each type ordinal, the first kind in sValues order whose range contains
     * that type; the get() in its builder throws during class initialisation if no kind contains a
     * type.
     */
    public static ClubKind of(ClubType type){
        return sIndex[type.ordinal()];
    }

    public static final ClubKind ANGLE_WEDGE = new ClubKind(ClubType.WEDGE_46, ClubType.WEDGE_70);

}
