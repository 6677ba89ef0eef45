/*
 * Static helpers for golf club protobuf messages: building a starter bag, comparing clubs,
 * deriving ids and display labels, summarising equipment details, and supplying picker choices and
 * colours. Label methods prefer a club's custom name and fall back to getDefaultTypeName, which
 * getTypeName and getTypeFullName both call. Several methods classify a type by comparing enum
 * ordinals against ranges such as IRON_1..IRON_9, so they depend on the declaration order of
 * ClubType. No state is held; every method works only on its arguments.
 */
package com.pelsatro.golfpad.clubs;

import static com.pelsatro.golfpad.proto.Club.ClubType.*;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.ClubList;
import com.pelsatro.golfpad.proto.ClubOrBuilder;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class ClubUtilsCommon {
    /**
     * Builds a new bag of 15 clubs, each marked in-bag, in the order added: driver, 3 and 5 woods,
     * 3 and 4 hybrids, irons 4 through 9, pitching, sand and lob wedges, and putter. Uid, name and
     * all equipment fields stay at their builder defaults.
     */
    public static ClubList getDefaultBag() {
        ClubList.Builder bagBuilder = ClubList.newBuilder();
        bagBuilder.addClub(Club.newBuilder().setType(DRIVER).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(WOOD_3).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(WOOD_5).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(HYBRID_3).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(HYBRID_4).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(IRON_4).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(IRON_5).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(IRON_6).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(IRON_7).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(IRON_8).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(IRON_9).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(WEDGE_PITCHING).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(WEDGE_SAND).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(WEDGE_LOB).setInBag(true));
        bagBuilder.addClub(Club.newBuilder().setType(PUTTER).setInBag(true));
        return bagBuilder.build();
    }

    /**
     * Identity check on uid, type and name only; in-bag state, equipment details and the deleted
     * flag are ignored. A null on either side gives false, so two nulls are not equal. See
     * isProtoEqual for a field-by-field comparison.
     */
    public static boolean equals(Club x, Club y) {
        if ((x == null) || (y == null)) {
            return false;
        }
        return (x.getUid() == y.getUid()) &&
                (x.getType() == y.getType()) &&
                (x.getName().equals(y.getName()));
    }

    /**
     * Joins the enum constant name and the uid with no separator, so type IRON_7 with uid 12 gives
     * "IRON_712".
     */
    public static String getClubId(Club club) {
        return club.getType().name() + club.getUid();
    }

    /**
     * A non-empty custom name wins; otherwise the short default label is used, so an unnamed
     * WOOD_3 yields "3w". With asciiOnly, either result is passed through Utils.removeNonASCII,
     * which matters for labels like the wedge angles that contain "°".
     */
    public static String getTypeName(Club club, boolean asciiOnly) {
        if (club == null) {
            return "";
        }
        String name = club.getName();
        if (name.isEmpty()) {
            name = getDefaultTypeName(club.getType(), false);
        }
        if (asciiOnly) {
            return Utils.removeNonASCII(name);
        }
        return name;
    }

    public static String getTypeName(Club club) {
        return getTypeName(club, false);
    }

    /**
     * Unnamed clubs get the long default label, e.g. "Pitching wedge". Named clubs get their name
     * plus a category suffix from the ordinal ranges below, so name "Blue" on IRON_5 gives "Blue
     * iron". Types outside every range, such as the named wedges, chipper, putter and UNKNOWN, get
     * the bare name.
     */
    public static String getTypeFullName(Club club) {
        if (club == null) {
            return "";
        }
        String name = club.getName();
        if (name.isEmpty()) {
            return getDefaultTypeName(club.getType(), true);
        }
        ClubType clubType = club.getType();
        String suffix = "";
        if ((clubType.ordinal() >= DRIVER.ordinal()) && (clubType.ordinal() <= WOOD_9.ordinal())) {
            suffix = " wood";
        } else if ((clubType.ordinal() >= IRON_1.ordinal()) && (clubType.ordinal() <= IRON_9.ordinal())) {
            suffix = " iron";
        } else if ((clubType.ordinal() >= HYBRID_1.ordinal()) && (clubType.ordinal() <= HYBRID_9.ordinal())) {
            suffix = " hybrid";
        } else if ((clubType.ordinal() >= WEDGE_46.ordinal()) && (clubType.ordinal() <= WEDGE_70.ordinal())) {
            suffix = " wedge";
        }
        return club.getName() + suffix;
    }

    /**
     * Each case yields a long or short label depending on full. UNKNOWN maps to the empty string,
     * while any constant not listed in the switch falls through to the final "unknown".
     */
    public static String getDefaultTypeName(ClubType type, boolean full) {
        switch (type) {
            case UNKNOWN:
                return "";
            case DRIVER:
                return full ? "Driver" : "D";
            case WOOD_2:
                return full ? "2 wood" : "2w";
            case WOOD_3:
                return full ? "3 wood" : "3w";
            case WOOD_4:
                return full ? "4 wood" : "4w";
            case WOOD_5:
                return full ? "5 wood" : "5w";
            case WOOD_6:
                return full ? "6 wood" : "6w";
            case WOOD_7:
                return full ? "7 wood" : "7w";
            case WOOD_8:
                return full ? "8 wood" : "8w";
            case WOOD_9:
                return full ? "9 wood" : "9w";
            case HYBRID_1:
                return full ? "1 hybrid" : "1h";
            case HYBRID_2:
                return full ? "2 hybrid" : "2h";
            case HYBRID_3:
                return full ? "3 hybrid" : "3h";
            case HYBRID_4:
                return full ? "4 hybrid" : "4h";
            case HYBRID_5:
                return full ? "5 hybrid" : "5h";
            case HYBRID_6:
                return full ? "6 hybrid" : "6h";
            case HYBRID_7:
                return full ? "7 hybrid" : "7h";
            case HYBRID_8:
                return full ? "8 hybrid" : "8h";
            case HYBRID_9:
                return full ? "9 hybrid" : "9h";
            case IRON_1:
                return full ? "1 iron" : "1i";
            case IRON_2:
                return full ? "2 iron" : "2i";
            case IRON_3:
                return full ? "3 iron" : "3i";
            case IRON_4:
                return full ? "4 iron" : "4i";
            case IRON_5:
                return full ? "5 iron" : "5i";
            case IRON_6:
                return full ? "6 iron" : "6i";
            case IRON_7:
                return full ? "7 iron" : "7i";
            case IRON_8:
                return full ? "8 iron" : "8i";
            case IRON_9:
                return full ? "9 iron" : "9i";
            case WEDGE_PITCHING:
                return full ? "Pitching wedge" : "PW";
            case WEDGE_SAND:
                return full ? "Sand wedge" : "SW";
            case WEDGE_APPROACH:
                return full ? "Approach wedge" : "AW";
            case WEDGE_LOB:
                return full ? "Lob wedge" : "LW";
            case WEDGE_GAP:
                return full ? "Gap wedge" : "GW";
            case WEDGE_UTILITY:
                return full ? "Utility wedge" : "UW";
            case WEDGE_ULTRA_LOB:
                return full ? "Ultra lob wedge" : "ULW";
            case WEDGE_46:
                return full ? "46° wedge" : "46°";
            case WEDGE_48:
                return full ? "48° wedge" : "48°";
            case WEDGE_50:
                return full ? "50° wedge" : "50°";
            case WEDGE_52:
                return full ? "52° wedge" : "52°";
            case WEDGE_54:
                return full ? "54° wedge" : "54°";
            case WEDGE_56:
                return full ? "56° wedge" : "56°";
            case WEDGE_58:
                return full ? "58° wedge" : "58°";
            case WEDGE_60:
                return full ? "60° wedge" : "60°";
            case WEDGE_62:
                return full ? "62° wedge" : "62°";
            case WEDGE_64:
                return full ? "64° wedge" : "64°";
            case WEDGE_66:
                return full ? "66° wedge" : "66°";
            case WEDGE_68:
                return full ? "68° wedge" : "68°";
            case WEDGE_70:
                return full ? "70° wedge" : "70°";
            case CHIPPER:
                return full ? "Chipper" : "Ch";
            case PUTTER:
                return full ? "Putter" : "Pt";
        }
        return "unknown";
    }

    /**
     * Returns a new club that keeps only type, uid and name. In-bag, NFC id, make, model, loft,
     * shaft, grip and deleted all go back to their defaults.
     */
    public static Club clearClub(Club club) {
        return Club.newBuilder()
                .setType(club.getType())
                .setUid(club.getUid())
                .setName(club.getName())
                .build();
    }

    /**
     * Words within a group are joined by single spaces, and groups are separated by a comma. The
     * shaft and grip groups appear only if one of their fields is non-empty, and they end with
     * "shaft" or "grip". Example: make "M1", loft "9°", shaft material "Graphite", stiffness
     * "Stiff", grip make "G" gives "M1 9°, Graphite Stiff shaft, G grip".
     */
    public static String getProvidedClubDetails(Club club) {
        StringBuilder details = new StringBuilder();
        append(details, club.getMake());
        append(details, club.getModel());
        append(details, club.getLoft());
        if (!club.getShaftMake().isEmpty() || !club.getShaftModel().isEmpty() ||
                !club.getShaftMaterial().isEmpty() || !club.getShaftStiffness().isEmpty()) {
            // The comma is added only when something precedes this group, so a club with only
            // shaft data starts directly with the shaft words.
            if (details.length() > 0) {
                details.append(",");
            }
            append(details, club.getShaftMake());
            append(details, club.getShaftModel());
            append(details, club.getShaftMaterial());
            append(details, club.getShaftStiffness());
            append(details, "shaft");
        }
        if (!club.getGripMake().isEmpty() || !club.getGripModel().isEmpty()) {
            if (details.length() > 0) {
                details.append(",");
            }
            append(details, club.getGripMake());
            append(details, club.getGripModel());
            append(details, "grip");
        }
        return details.toString().trim();
    }

    /**
     * Empty strings are skipped entirely. A single space goes before the new text only when the
     * builder already has content, which is also what follows the comma added between groups.
     */
    private static void append(StringBuilder builder, String string) {
        if (!string.isEmpty()) {
            if (builder.length() > 0) {
                builder.append(" ").append(string);
            } else {
                builder.append(string);
            }
        }
    }

    /**
     * Index 0 holds the "Not selected" placeholder, and values follow in half-degree steps from 7°
     * to 15°. Each call returns a new fixed-size list, so callers cannot add or remove entries.
     */
    public static List<String> getClubLofts() {
        return Arrays.asList("Not selected", "7°", "7.5°", "8°", "8.5°", "9°", "9.5°", "10°",
                "10.5°", "11°", "11.5°", "12°", "12.5°", "13°", "13.5°", "14°", "14.5°", "15°");
    }

    /**
     * Same placeholder-first, fixed-size convention as getClubLofts.
     */
    public static List<String> getShaftStiffness() {
        return Arrays.asList("Not selected", "Ladies", "Senior", "Regular", "Stiff", "Extra-stiff", "Uniflex");
    }

    /**
     * Same placeholder-first, fixed-size convention as getClubLofts.
     */
    public static List<String> getShaftMaterials() {
        return Arrays.asList("Not selected", "Graphite", "Steel", "Hybrid");
    }

    /**
     * Takes a raw ordinal rather than a ClubType. Black is chosen for the ordinal span
     * WEDGE_PITCHING..CHIPPER, for PUTTER and for UNKNOWN; every other int, including out-of-range
     * values, gets white.
     */
    public static int getClubTextColor(int type) {
        if (((type >= ClubType.WEDGE_PITCHING.ordinal()) && (type <= ClubType.CHIPPER.ordinal())) ||
                (type == ClubType.PUTTER.ordinal()) ||
                (type == ClubType.UNKNOWN.ordinal())) {
            return R.color.std_black();
        } else {
            return R.color.std_white();
        }
    }

    /**
     * Also keyed by ordinal. DRIVER is tested on its own because the wood range here starts at
     * WOOD_2. Any int matching no branch, negative or past the last constant, falls to light gray.
     */
    public static int getClubBgColor(int type) {
        if ((type >= ClubType.WOOD_2.ordinal()) && (type <= ClubType.WOOD_9.ordinal())) {
            return R.color.brown();
        } else if (type == ClubType.DRIVER.ordinal()) {
            return R.color.dark_brown();
        } else if ((type >= ClubType.HYBRID_1.ordinal()) && (type <= ClubType.HYBRID_9.ordinal())) {
            return R.color.dark_blue();
        } else if ((type >= ClubType.IRON_1.ordinal()) && (type <= ClubType.IRON_9.ordinal())) {
            return R.color.blue();
        } else if ((type >= ClubType.WEDGE_PITCHING.ordinal()) && (type <= ClubType.CHIPPER.ordinal())) {
            return R.color.x_light_blue();
        } else if (type == ClubType.PUTTER.ordinal()) {
            return R.color.light_green();
        } else {
            return R.color.light_gray();
        }
    }

    /**
     * Unlike equals, this compares every listed field and requires its presence flag to match as
     * well. An unset field and a field explicitly set to its default value therefore differ. Both
     * arguments must be non-null.
     */
    public static boolean isProtoEqual(ClubOrBuilder x, ClubOrBuilder y) {
        boolean result = true;

        // Each line is skipped once result is false, through short-circuiting, so later fields are
        // not read after the first mismatch.
        result = result && (x.hasType() == y.hasType()) && (x.getType() == y.getType());
        result = result && (x.hasName() == y.hasName()) && (x.getName().equals(y.getName()));
        result = result && (x.hasInBag() == y.hasInBag()) && (x.getInBag() == y.getInBag());
        result = result && (x.hasNfcId() == y.hasNfcId()) && (x.getNfcId() == y.getNfcId());
        result = result && (x.hasUid() == y.hasUid()) && (x.getUid() == y.getUid());
        result = result && (x.hasMake() == y.hasMake()) && (x.getMake().equals(y.getMake()));
        result = result && (x.hasModel() == y.hasModel()) && (x.getModel().equals(y.getModel()));
        result = result && (x.hasLoft() == y.hasLoft()) && (x.getLoft().equals(y.getLoft()));
        result = result && (x.hasShaftMake() == y.hasShaftMake()) && (x.getShaftMake().equals(y.getShaftMake()));
        result = result && (x.hasShaftModel() == y.hasShaftModel()) && (x.getShaftModel().equals(y.getShaftModel()));
        result = result && (x.hasShaftStiffness() == y.hasShaftStiffness()) && (x.getShaftStiffness().equals(y.getShaftStiffness()));
        result = result && (x.hasShaftMaterial() == y.hasShaftMaterial()) && (x.getShaftMaterial().equals(y.getShaftMaterial()));
        result = result && (x.hasGripMake() == y.hasGripMake()) && (x.getGripMake().equals(y.getGripMake()));
        result = result && (x.hasGripModel() == y.hasGripModel()) && (x.getGripModel().equals(y.getGripModel()));
        result = result && (x.hasDeleted() == y.hasDeleted()) && (x.getDeleted() == y.getDeleted());

        return result;
    }
}
