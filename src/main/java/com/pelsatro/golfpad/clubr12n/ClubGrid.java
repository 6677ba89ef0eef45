package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// A class for representing the default club grid populated with averages for each club location.
class ClubGrid {

    // A map consisting of the following:
    //  key = ClubTypes
    //  value = Distance for a hypothetical player in meters.
    private final static Map<ClubType, Double> sClubs;
    static {
        // A TreeMap keyed by the enum iterates in declaration order. All values are meters.
        sClubs = new TreeMap<>();
        sClubs.put(ClubType.DRIVER, 216.0);
        sClubs.put(ClubType.WOOD_2, 200.0);
        sClubs.put(ClubType.WOOD_3, 195.0);
        sClubs.put(ClubType.WOOD_4, 190.0);
        sClubs.put(ClubType.WOOD_5, 185.0);
        sClubs.put(ClubType.WOOD_6, 177.0);
        sClubs.put(ClubType.WOOD_7, 170.0);
        sClubs.put(ClubType.WOOD_8, 166.0);
        sClubs.put(ClubType.WOOD_9, 153.0);
        sClubs.put(ClubType.HYBRID_1, 191.0);
        sClubs.put(ClubType.HYBRID_2, 181.0);
        sClubs.put(ClubType.HYBRID_3, 173.5);
        sClubs.put(ClubType.HYBRID_4, 166.5);
        sClubs.put(ClubType.HYBRID_5, 159.5);
        sClubs.put(ClubType.HYBRID_6, 151.5);
        sClubs.put(ClubType.HYBRID_7, 142.5);
        sClubs.put(ClubType.HYBRID_8, 133.5);
        sClubs.put(ClubType.HYBRID_9, 124.0);
        sClubs.put(ClubType.IRON_1, 185.0);
        sClubs.put(ClubType.IRON_2, 177.0);
        sClubs.put(ClubType.IRON_3, 170.0);
        sClubs.put(ClubType.IRON_4, 163.0);
        sClubs.put(ClubType.IRON_5, 156.0);
        sClubs.put(ClubType.IRON_6, 147.0);
        sClubs.put(ClubType.IRON_7, 138.0);
        sClubs.put(ClubType.IRON_8, 129.0);
        sClubs.put(ClubType.IRON_9, 119.0);
        sClubs.put(ClubType.WEDGE_PITCHING, 110.0);
        sClubs.put(ClubType.WEDGE_APPROACH, 98.0);
        sClubs.put(ClubType.WEDGE_UTILITY, 98.0);
        sClubs.put(ClubType.WEDGE_GAP, 98.0);
        sClubs.put(ClubType.WEDGE_SAND, 80.0);
        sClubs.put(ClubType.WEDGE_LOB, 65.0);
        sClubs.put(ClubType.WEDGE_ULTRA_LOB, 47.5);
        sClubs.put(ClubType.WEDGE_46, 107.0);
        sClubs.put(ClubType.WEDGE_48, 102.5);
        sClubs.put(ClubType.WEDGE_50, 98.0);
        sClubs.put(ClubType.WEDGE_52, 91.0);
        sClubs.put(ClubType.WEDGE_54, 84.0);
        sClubs.put(ClubType.WEDGE_56, 78.0);
        sClubs.put(ClubType.WEDGE_58, 71.5);
        sClubs.put(ClubType.WEDGE_60, 65.0);
        sClubs.put(ClubType.WEDGE_62, 58.0);
        sClubs.put(ClubType.WEDGE_64, 51.0);
        sClubs.put(ClubType.WEDGE_66, 44.0);
        sClubs.put(ClubType.WEDGE_68, 38.0);
        sClubs.put(ClubType.WEDGE_70, 32.0);
    }


    // Returns a grid consisting only of the woods.
    public static Map<ClubType, ClubData> getWoodsGrid() {
        return subSet(ClubType.DRIVER, ClubType.WOOD_9);
    }

    // Returns a grid consisting only of the non-woods.
    public static Map<ClubType, ClubData> getOthersGrid() {
        return subSet(ClubType.HYBRID_1, ClubType.WEDGE_70);
    }

    // Returns a grid with only the specified range of clubs. Inclusive.
    private static Map<ClubType, ClubData> subSet(ClubType first, ClubType last) {
        Map<ClubType, ClubData> grid = new TreeMap<>();
        // This walks the enum's declaration order, so every constant between first and last is
        // included. first must not come after last, or the result is empty. Every constant in the
        // range needs an entry in sClubs. Otherwise the null Double is unboxed into the double
        // parameter and throws NullPointerException.
        for (int i = first.ordinal(); i <= last.ordinal(); ++i) {
            ClubType type = ClubType.values()[i];
            Double defaultDistance = sClubs.get(type);
            grid.put(type, new ClubData(null, type, defaultDistance));
        }

        return grid;
    }

    // Returns the default distance used by a hypothetical player.  Null if it doesn't exist.
    public static Double getClubDefaultDistance(ClubType type) {
        return sClubs.get(type);
    }

    // Goes through the given grid and sets each location's club to the bag's club of the same type,
    // or to null if the bag has no such club.
    public static void markNotInBag(List<ClubData> grid, List<Club> bag) {
        // If the bag holds two clubs of the same type, the later one in the list wins.
        Map<ClubType, Club> loc2club = new TreeMap<>();
        for (Club club : bag) {
            loc2club.put(club.getType(), club);
        }

        // Every grid entry is overwritten, so entries that were previously marked in the bag lose
        // their club when the bag no longer has that type.
        for (ClubData data : grid) {
            data.mClubFromBag = loc2club.get(data.mType);
        }
    }
}
