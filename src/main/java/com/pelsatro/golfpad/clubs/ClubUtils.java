/*
 * Static helpers for Club protos: a default bag, identity through equals and getClubId, display
 * names, a details summary, option lists for editing, and a tag format check. Identity rests on
 * type and uid, and equals also requires the same name. A display name is the club's own name when
 * set, otherwise a fixed short or long label from getDefaultTypeName. getTypeFullName adds a kind
 * suffix through ClubKind.of and sSuffix.
 */
package com.pelsatro.golfpad.clubs;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.ClubList;
import com.pelsatro.golfpad.utils.Strings;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ClubUtils {
    /**
     * Fifteen clubs, each flagged in bag; none has a uid or name set here, so their ids differ
     * only by type name.
     */
    public static ClubList getDefaultBag(){
        ClubList.Builder clubBuilder = ClubList.newBuilder();
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.DRIVER).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.WOOD_3).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.WOOD_5).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.HYBRID_3).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.HYBRID_4).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.IRON_4).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.IRON_5).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.IRON_6).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.IRON_7).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.IRON_8).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.IRON_9).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.WEDGE_PITCHING).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.WEDGE_SAND).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.WEDGE_LOB).setInBag(true));
        clubBuilder.addClub(Club.newBuilder().setType(ClubType.PUTTER).setInBag(true));
        return clubBuilder.build();
    }

    /**
     * Two non-null clubs are equal if all are same: type AND uid AND name
     */
    public static boolean equals(Club c1, Club c2) {
        // Null on either side gives false, even when both are null; uid and type are compared with
        // == and the name with String.equals.
        return (c1 != null) && (c2 != null) &&
                (c1.getUid() == c2.getUid()) &&
                (c1.getType() == c2.getType()) &&
                c1.getName().equals(c2.getName());

    }

    public static String getClubId(Club club){
        // Type name with the uid appended, so a DRIVER with uid 2 gives "DRIVER2"; ClubManager
        // indexes clubs by this key, and the name plays no part in it.
        return club.getType().name() + club.getUid();
    }

    public static String getTypeName(Club club, boolean removeNonASCII){
        // Null gives an empty string; a set name wins over the short default label, and ASCII
        // stripping, when asked for, applies to either.
        if (club == null)
            return "";
        String text = club.getName();
        if (text.isEmpty())
            text = getDefaultTypeName(club.getType(), /*long name*/ false);
        if (removeNonASCII)
            text = Strings.removeNonASCII(text);
        return text;
    }

    public static String getTypeName(Club club){
        // Same as the two-argument form, with non-ASCII characters kept.
        return getTypeName(club, /*remove non ASCII*/ false);
    }

    /**
     * Suffixes appended to custom names by kind; DRIVER shares "wood" with WOOD, and kinds without
     * an entry get no suffix.
     */
    static final java.util.Map<ClubKind, String> sSuffix = ImmutableMap.of(
            ClubKind.DRIVER,        "wood"
        , ClubKind.WOOD,         "wood"
        , ClubKind.IRON,         "iron"
        , ClubKind.HYBRID,       "hybrid"
        , ClubKind.ANGLE_WEDGE,  "wedge");
    public static String getTypeFullName(Club club){
        // Null gives an empty string; without a custom name the long default label is used with no
        // suffix, so an unnamed DRIVER gives "Driver".
        if (club == null)
            return "";
        if (club.getName().isEmpty()) {
            return getDefaultTypeName(club.getType(), /*long name*/ true);
        } else {
            // skipNulls drops the suffix when the club's kind has no entry, so a club named "Big"
            // of kind IRON reads "Big iron", while one whose kind is missing from sSuffix keeps
            // just its name.
            return Joiner.on(" ").skipNulls().join(
                    club.getName()
                    , sSuffix.get(ClubKind.of(club.getType()))
                    );
        }
    }

    public static String getDefaultTypeName(ClubType type, boolean longName){
        // Short labels are initials or a number plus a letter, and long labels are spelled out;
        // the loft wedges show degrees in both forms.
        switch(type){
            case UNKNOWN:
                return "";
            case DRIVER:
                return longName ? "Driver" : "D";
            case WOOD_2:
                return longName ? "2 wood" : "2w";
            case WOOD_3:
                return longName ? "3 wood" : "3w";
            case WOOD_4:
                return longName ? "4 wood" : "4w";
            case WOOD_5:
                return longName ? "5 wood" : "5w";
            case WOOD_6:
                return longName ? "6 wood" : "6w";
            case WOOD_7:
                return longName ? "7 wood" : "7w";
            case WOOD_8:
                return longName ? "8 wood" : "8w";
            case WOOD_9:
                return longName ? "9 wood" : "9w";

            case HYBRID_1:
                return longName ? "1 hybrid" : "1h";
            case HYBRID_2:
                return longName ? "2 hybrid" : "2h";
            case HYBRID_3:
                return longName ? "3 hybrid" : "3h";
            case HYBRID_4:
                return longName ? "4 hybrid" : "4h";
            case HYBRID_5:
                return longName ? "5 hybrid" : "5h";
            case HYBRID_6:
                return longName ? "6 hybrid" : "6h";
            case HYBRID_7:
                return longName ? "7 hybrid" : "7h";
            case HYBRID_8:
                return longName ? "8 hybrid" : "8h";
            case HYBRID_9:
                return longName ? "9 hybrid" : "9h";

            case IRON_1:
                return longName ? "1 iron" : "1i";
            case IRON_2:
                return longName ? "2 iron" : "2i";
            case IRON_3:
                return longName ? "3 iron" : "3i";
            case IRON_4:
                return longName ? "4 iron" : "4i";
            case IRON_5:
                return longName ? "5 iron" : "5i";
            case IRON_6:
                return longName ? "6 iron" : "6i";
            case IRON_7:
                return longName ? "7 iron" : "7i";
            case IRON_8:
                return longName ? "8 iron" : "8i";
            case IRON_9:
                return longName ? "9 iron" : "9i";

            case WEDGE_PITCHING:
                return longName ? "Pitching wedge" : "PW";
            case WEDGE_SAND:
                return longName ? "Sand wedge" : "SW";
            case WEDGE_APPROACH:
                return longName ? "Approach wedge" : "AW";
            case WEDGE_LOB:
                return longName ? "Lob wedge" : "LW";
            case WEDGE_GAP:
                return longName ? "Gap wedge" : "GW";
            case WEDGE_UTILITY:
                return longName ? "Utility wedge" : "UW";
            case WEDGE_ULTRA_LOB:
                return longName ? "Ultra lob wedge" : "ULW";

            case WEDGE_46:
                return longName ? "46°" + " wedge" : "46°";
            case WEDGE_48:
                return longName ? "48°" + " wedge" : "48°";
            case WEDGE_50:
                return longName ? "50°" + " wedge" : "50°";
            case WEDGE_52:
                return longName ? "52°" + " wedge" : "52°";
            case WEDGE_54:
                return longName ? "54°" + " wedge" : "54°";
            case WEDGE_56:
                return longName ? "56°" + " wedge" : "56°";
            case WEDGE_58:
                return longName ? "58°" + " wedge" : "58°";
            case WEDGE_60:
                return longName ? "60°" + " wedge" : "60°";
            case WEDGE_62:
                return longName ? "62°" + " wedge" : "62°";
            case WEDGE_64:
                return longName ? "64°" + " wedge" : "64°";
            case WEDGE_66:
                return longName ? "66°" + " wedge" : "66°";
            case WEDGE_68:
                return longName ? "68°" + " wedge" : "68°";
            case WEDGE_70:
                return longName ? "70°" + " wedge" : "70°";

            case CHIPPER:
                return longName ? "Chipper" : "Ch";
            case PUTTER:
                return longName ? "Putter" : "Pt";
            // Types without a case, including the *_BY_LOFT types, land here and read "unknown",
            // unlike UNKNOWN, which gives an empty string.
            default:
                return "unknown";
        }
    }

    public static Club clearClub(Club club) {
        // Keeps only type, uid and name, the fields ClubUtils.equals and getClubId read, so the
        // copy still matches and indexes like the source while every other detail is dropped.
        return Club.newBuilder()
                .setType(club.getType())
                .setUid(club.getUid())
                .setName(club.getName())
                .build();
    }

    public static String getProvidedClubDetails(Club club) {
        // Space-joins make, model and loft, then a shaft part and a grip part, each led by a comma
        // if text comes before it. For example, make "A" plus shaft material "Steel" gives "A,
        // Steel shaft", and a club with no details gives an empty string.
        StringBuilder sb = new StringBuilder();
        append(sb, club.getMake());
        append(sb, club.getModel());
        append(sb, club.getLoft());
        // The word "shaft" is added only if at least one of the four shaft fields is non-empty.
        if (!(club.getShaftMake().isEmpty())
                || !(club.getShaftModel().isEmpty())
                || !(club.getShaftMaterial().isEmpty())
                || !(club.getShaftStiffness().isEmpty())) {
            if (sb.length() > 0) sb.append(",");
            append(sb, club.getShaftMake());
            append(sb, club.getShaftModel());
            append(sb, club.getShaftMaterial());
            append(sb, club.getShaftStiffness());
            append(sb, "shaft");
        }
        if (!(club.getGripMake().isEmpty())
                || !(club.getGripModel().isEmpty())) {
            if (sb.length() > 0) sb.append(",");
            append(sb, club.getGripMake());
            append(sb, club.getGripModel());
            append(sb, "grip");
        }
        return sb.toString().trim();
    }

    private static void append(StringBuilder sb, String value) {
        // Empty values are skipped and a space separates each value from earlier text, so missing
        // fields never leave doubled spaces.
        if (!value.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(" ");
                sb.append(value);
            } else sb.append(value);
        }
    }

    public static List<String> getClubLofts() {
        // Index 0 of each option list is the "Not selected" placeholder, so real choices start at
        // index 1.
        return Arrays.asList("Not selected",
                "7Â°", "7.5Â°",
                "8Â°", "8.5Â°",
                "9Â°", "9.5Â°",
                "10Â°", "10.5Â°",
                "11Â°", "11.5Â°",
                "12Â°", "12.5Â°",
                "13Â°", "13.5Â°",
                "14Â°", "14.5Â°",
                "15Â°"
        );
    }

    public static List<String> getShaftStiffness() {
        return Arrays.asList("Not selected",
                "Ladies",
                "Senior",
                "Regular",
                "Stiff",
                "Extra-stiff",
                "Uniflex"
        );
    }

    public static List<String> getShaftMaterials() {
        return Arrays.asList("Not selected",
                "Graphite",
                "Steel",
                "Hybrid"
        );
    }

    public static boolean checkTagFormat(String tagId) {
        // Accepts only a whole string of one or more lowercase hexadecimal digits; uppercase
        // letters, separators or spaces make it fail.
        return tagId.matches("^[\\da-f]+$");
    }
}
