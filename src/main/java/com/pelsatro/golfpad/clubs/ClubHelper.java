/*
 * Provides the club logic behind the bag editor, the club picker, NFC tag assignment and the watch
 * shot-tracking menu. loadClubs downloads a ClubList of makers on a background thread and caches
 * it in prefs and in mClubMakers. getClubMakersList merges that cached list with the bag's clubs,
 * and the maker and model lookups filter the result by a representative club type. Picker and menu
 * builders start from getSortedClubs and turn clubs into cells or ShellItems. Stroke edits and
 * club edits are written back through the round service and the club manager, and dialog-driven
 * edits report completion through a Runnable or Consumer callback.
 */
package com.pelsatro.golfpad.clubs;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.nfc.NfcAction;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.ClubList;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.ProtoEqual;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.Stroke.StrokeType;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.HttpHelper;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.ShellItem;
import com.pelsatro.golfpad.utils.ShellUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class ClubHelper extends ContextObjectCommon {

    /**
     * Prefs key under which the downloaded ClubList is cached between launches; getClubMakersList
     * reads it back when mClubMakers is still null.
     */
    public static final String PREF_CLUB_MAKERS_LIST = "club_makers_list_pref";
    /**
     * Keys for the non-club watch items. They are negative so they cannot collide with club item
     * keys, which makeClubItems sets to a club type ordinal (zero or more).
     */
    public static final int WSI_SHOT = -1;
    public static final int WSI_PUTT = -2;
    public static final int WSI_FRINGE = -3;
    public static final int WSI_PENALTY = -4;
    public static final int WSI_FLAG = -5;
    public static final int WSI_PUTT_OUT = -6;
    public static final int WSI_PICKUP = -7;
    public static final int WSI_UNDO = -8;
    public static final int WSI_SEL_HOLE = -9;

    private static final String LOG_TAG = "ClubHelper";

    /**
     * An entry in the NFC assignment list. It is either a bag club or a named tag action, and
     * assign binds a scanned tag id to it.
     */
    public interface ActionItem {
        boolean hasTag(String tagId);
        boolean hasNfcId();
        String getTitle();
        String getSubTitle();
        void assign(String tagId);
    }

    /**
     * Wraps one club. Its tag state lives on the club record, and assigning a tag also clears that
     * tag from the NFC processor's action bindings.
     */
    private class ClubActionItem implements ActionItem {
        private Club mClub;

        public ClubActionItem(Club club) { mClub = club; }

        @Override
        public boolean hasTag(String tagId) {
            return mClub.getNfcId().equals(tagId);
        }

        @Override
        public boolean hasNfcId() {
            return mClub.hasNfcId();
        }

        @Override
        public String getTitle() {
            return ClubUtils.getTypeFullName(mClub);
        }

        @Override
        public String getSubTitle() {
            return ClubHelper.this.getDetails(mClub);
        }

        @Override
        public void assign(String tagId) {
            // The tag is set on the club first and then removed from any action binding, so after
            // this call the tag resolves to the club.
            getClubManager().setNfcTag(tagId, mClub);
            getNfcProcessor().clearTag(tagId);
        }
    }

    /**
     * Wraps an action tag slot. mType is the code handed to the NFC processor, and the bound tag
     * id is read from the processor on every call rather than stored here.
     */
    private class TagActionItem implements ActionItem {
        private String mTitle;
        private int mType;

        private TagActionItem(String title, int type) {
            mTitle = title;
            mType = type;
        }

        @Override
        public boolean hasTag(String tagId) {
            // Called on tagId, so a null binding from the processor gives false; tagId itself must
            // not be null.
            return tagId.equals(getNfcProcessor().getActionTagId(mType));
        }

        @Override
        public boolean hasNfcId() {
            return getNfcProcessor().getActionTagId(mType) != null;
        }

        @Override
        public String getTitle() {
            return mTitle;
        }

        @Override
        public void assign(String tagId) {
            // This is the mirror of ClubActionItem.assign: the tag is bound to the action, then
            // removed from any club that held it.
            getNfcProcessor().assignTag(tagId, mType);
            getClubManager().clearNfcTag(tagId);
        }

        @Override
        public String getSubTitle() { return null; }
    }

    /**
     * The constructor is private, so only code inside this class can construct it directly.
     */
    private ClubHelper() {}

    /**
     * Cached maker catalog. It stays null until getClubMakersList reads prefs, and a successful
     * loadClubs replaces it.
     */
    private ClubList mClubMakers;

    /**
     * Orders clubs by type ordinal and breaks ties by uid. For example, two clubs of the same type
     * with uids 9 and 5 sort as 5 then 9. Ordinals are small non-negative ints, so the subtraction
     * cannot overflow.
     */
    private static class ClubComparator implements Comparator<Club> {
        @Override
        public int compare(Club o1, Club o2) {
            int typeCmp = o1.getType().ordinal() - o2.getType().ordinal();
            return (typeCmp != 0) ? typeCmp
                    : Integer.compare(o1.getUid(), o2.getUid());
        }
    }

    /**
     * Returns a new list each call: catalog entries first, then every bag club. Because bag clubs
     * are included, makes and models the user entered also show up in getClubMakers and
     * getClubModels.
     */
    synchronized ArrayList<Club> getClubMakersList() {
        if (mClubMakers == null) {
            mClubMakers = (ClubList) getPrefs().getProto(PREF_CLUB_MAKERS_LIST, ClubList.newBuilder());
        }
        // Local copy.
        ArrayList<Club> result = new ArrayList<>();
        // Checked again because getProto may still hand back null, in which case only bag clubs
        // are returned.
        if (mClubMakers != null) {
            result.addAll(mClubMakers.getClubList());
        }
        // Copy whatever is registered with the bag
        result.addAll(getClubManager().getClubs(true));
        return result;
    }

    public void loadClubs() {
        Log.i(LOG_TAG, "Loading club makers ...");
        // The network read runs off the UI thread. The prefs write, the field update and the
        // timestamp happen together on the UI thread, and only on success.
        runOnBgThread(() -> {
            try {
                byte[] result = HttpHelper.getBinary(GlobalConfig.servletUrl("cl"),
                        new HttpHelper.Options());
                ClubList clubs = (ClubList) Proto.read(result, ClubList.newBuilder());
                runOnUiThread(() -> {
                    getPrefs().putProto(PREF_CLUB_MAKERS_LIST, clubs);
                    mClubMakers = clubs;
                    getPrefs().putStamp("last_club_update_time");
                });
            } catch (Exception e) {
                // On any failure the previous cached list and the timestamp are left untouched.
                Log.w(LOG_TAG, "Failed to load club makers.");
            }
        });
    }

    public ClubItem makeItem(Club club, StrokeType type) {
        // A putt recorded with no known club is shown as the bag's putter, so putts always map to
        // a putter cell.
        if (type == Stroke.StrokeType.PUTT && club.getType() == Club.ClubType.UNKNOWN) {
            club = getClubManager().getPutter();
        }
        return new ClubItem(club, type);
    }

    /**
     * Drives the builder strictly in the order prepare, then makeCell and finishRow per cell (with
     * pickCell after the selected cell), then stubs and a final finishRow for a partial row, then
     * finish. With clubsPerRow 3 and 7 non-putter clubs, the rows hold 3, 3 and 1+2 stubs.
     */
    public void constructClubPicker(IClubPickerCreator builder, int clubsPerRow, ClubItem selected,
                                    boolean usePutterLabel) {
        // Passing the selected club lets a club that has left the bag still appear, so the current
        // choice can be shown as picked.
        List<Club> allClubs = getSortedClubs(true, selected != null ? selected.getClub() : null);
        List<ClubItem> clubItems = new ArrayList<>();
        int clubCount = 0;
        for (int i = 0; i < allClubs.size(); i++) {
            Club club = allClubs.get(i);
            clubItems.add(makeItem(club, (club.getType() == Club.ClubType.PUTTER)
                    ? Stroke.StrokeType.PUTT : Stroke.StrokeType.REGULAR));
        }

        builder.prepare();
        // Cells are made in reverse sort order; a putter row holds at most two cells.
        for (int i = clubItems.size() - 1; i >= 0; i--) {
            ClubItem clubItem = clubItems.get(i);

            boolean isPutter = clubItem.getClub().getType() == Club.ClubType.PUTTER;
            builder.makeCell(clubItem, isPutter && usePutterLabel ? "Putter"
                            : ClubUtils.getTypeName(clubItem.getClub()),
                    getUniqueString(clubItem.getClub(), allClubs));
            clubCount++;
            // A row closes when it is full, or when a putter lands as the second cell. With
            // clubsPerRow 4, cells A then Putter close the row at 2.
            if (clubCount == clubsPerRow || (clubCount == 2 && isPutter)) {
                builder.finishRow();
                clubCount = 0;
            }
            // pickCell comes after makeCell, so the cell already exists when the builder is asked
            // to select it.
            if (selected != null && selected.equals(clubItem)) {
                builder.pickCell(clubItem);
            }
        }
        if (clubCount != 0) {
            // Pads only the unfinished row up to clubsPerRow. A row closed early by the putter
            // rule is not padded.
            for (int i = 0; i < clubsPerRow - clubCount; i++) {
                builder.makeStub();
            }
            builder.finishRow();
        }
        builder.finish();
    }

    /**
     * Rewrites one recorded stroke of the round owner: it sets the club and derives the type (PUTT
     * for a putter, otherwise REGULAR). A negative strokeIndex leaves the round unchanged.
     */
    public void onClubSelected(int holeIndex, int strokeIndex, ClubItem clubItem) {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        PlayerCursor playerCursor = roundService.getRoundOwner();
        if (strokeIndex >= 0) {
            Stroke.Builder strokeBuilder =
                    playerCursor.getPlayerScore().getHole(holeIndex).getStroke(strokeIndex)
                            .toBuilder();
            strokeBuilder.setClub(clubItem.getClub());
            strokeBuilder.setType(clubItem.getClub().getType() == Club.ClubType.PUTTER ?
                    Stroke.StrokeType.PUTT : Stroke.StrokeType.REGULAR);
            Stroke stroke = strokeBuilder.build();
            roundService.setStroke(holeIndex, stroke, strokeIndex);
        }
    }

    /**
     * Targets the current hole. With autofill the first stroke is changed, otherwise the last one;
     * with 3 strokes that is index 0 or index 2. A hole with no strokes is left alone.
     */
    public void onClubSelected(ClubItem clubItem, boolean shouldAutofill) {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        int holeIndex = roundService.getCurrentHoleIndex();
        int strokeCount = roundService.getRoundOwnerCurrentHoleCursor().getStrokes();
        if (strokeCount - 1 >= 0) {
            onClubSelected(holeIndex, shouldAutofill ? 0 : strokeCount - 1, clubItem);
        }
    }

    /**
     * Builds a short label that tells this club apart from same-type, same-name clubs in allClubs.
     * Attributes are checked in the order make, loft (drivers only), shaft make, shaft info, grip
     * make, and only the first one that differs for each other club is flagged. If make and grip
     * were flagged, the output is "Make Model, GripMake GripModel grip".
     */
    public String getUniqueString(Club club, List<Club> allClubs) {
        Club clubFromBag = getClubManager().getClub(club);
        // A club that is not in the bag, or has unknown type, gets no label.
        if (clubFromBag == null || clubFromBag.getType() == ClubType.UNKNOWN) return "";

        String make = getMake(clubFromBag);
        String loft = clubFromBag.hasLoft() ? clubFromBag.getLoft() : "";
        String shaftMake = getShaftMake(clubFromBag);
        String shaftInfo = getShaftInfo(clubFromBag);
        String gripMake = getGripMake(clubFromBag);

        boolean isMakeNeeded = false;
        boolean isLoftNeeded = false;
        boolean isShaftMakeNeeded = false;
        boolean isShaftInfoNeeded = false;
        boolean isGripMakeNeeded = false;

        // Comparisons use the bag's stored version of the club, so the caller's copy may be stale.
        for (Club c : allClubs) {
            // Only compare other clubs of the same type and name.
            if (c == null ||
                    ClubUtils.equals(clubFromBag, c) ||
                    c.getType() != clubFromBag.getType() ||
                    !c.getName().equals(clubFromBag.getName())) {
                continue;
            }
            // Make differences always count, even against an empty make, unlike the shaft and grip
            // checks below.
            if (!make.equals(getMake(c))) {
                isMakeNeeded = true;
                continue;
            }
            if (clubFromBag.getType() == ClubType.DRIVER) {
                // Only drivers have loft that could be needed.
                if (!loft.equals(c.getLoft())) {
                    isLoftNeeded = true;
                    continue;
                }
            }
            String otherShaftMake = getShaftMake(c);
            // Shaft and grip attributes only count as different when both sides are filled in, so
            // a missing value never forces a label.
            if (!shaftMake.equals(otherShaftMake)
                    && !shaftMake.isEmpty() && !otherShaftMake.isEmpty()) {
                isShaftMakeNeeded = true;
                continue;
            }
            String otherShaftInfo = getShaftInfo(c);
            if (!shaftInfo.equals(otherShaftInfo)
                    && !shaftInfo.isEmpty() && !otherShaftInfo.isEmpty()) {
                isShaftInfoNeeded = true;
                continue;
            }
            String otherGripMake = getGripMake(c);
            if (!gripMake.equals(otherGripMake)
                    && !gripMake.isEmpty() && !otherGripMake.isEmpty()) {
                isGripMakeNeeded = true;
                continue;
            }
        }
        // Compose the string.
        StringBuilder result = new StringBuilder();
        if (isMakeNeeded) {
            result.append(make);
            result.append(", ");
        }
        if (isLoftNeeded) {
            result.append(loft);
            result.append(", ");
        }
        // When both shaft parts are needed they share one " shaft" suffix, giving "ShaftMake
        // ShaftModel, Stiffness Material shaft".
        if (isShaftMakeNeeded) {
            if (isShaftInfoNeeded) {
                result.append(shaftMake);
                result.append(", ");
                result.append(shaftInfo);
                result.append(" shaft, ");
            } else {
                result.append(shaftMake);
                result.append(" shaft, ");
            }
        } else {
            if (isShaftInfoNeeded) {
                result.append(shaftInfo);
                result.append(" shaft, ");
            }
        }
        if (isGripMakeNeeded) {
            result.append(gripMake);
            result.append(" grip, ");
        }
        // Every appended segment ends in ", ", so dropping the last two characters removes the
        // trailing separator.
        int resultLength = result.length();
        if (resultLength > 0) {
            result.delete(resultLength - 2, resultLength);
        }
        return result.toString();
    }

    /**
     * Each helper joins two fields with a space and trims. One empty field yields just the other,
     * and both empty yield "", which the emptiness checks above rely on.
     */
    private static String getMake(Club club) {
        return (club.getMake() + " " + club.getModel()).trim();
    }

    private static String getShaftMake(Club club) {
        return (club.getShaftMake() + " " + club.getShaftModel()).trim();
    }

    private static String getShaftInfo(Club club) {
        return (club.getShaftStiffness() + " " + club.getShaftMaterial()).trim();
    }

    private static String getGripMake(Club club) {
        return (club.getGripMake() + " " + club.getGripModel()).trim();
    }

    /**
     * Details come from the bag's stored club, or "" when the club is not in the bag.
     */
    public String getDetails(Club club) {
        Club clubFromBag = getClubManager().getClub(club);
        return clubFromBag != null ? ClubUtils.getProvidedClubDetails(clubFromBag) : "";
    }

    /**
     * Collapses a type range to one representative. DRIVER through WOOD_9 becomes DRIVER, the
     * irons become IRON_1, the hybrids become HYBRID_2, and the wedge range plus CHIPPER become
     * WEDGE_46. The ranges depend on the enum's declaration order, and any type outside them is
     * returned as is.
     */
    static Club.ClubType fixTypeForModelOrMake(Club.ClubType type) {
        if (type.ordinal() >= ClubType.DRIVER.ordinal()
                && type.ordinal() <= ClubType.WOOD_9.ordinal()) {
            return ClubType.DRIVER;
        }
        if (type.ordinal() >= ClubType.IRON_1.ordinal()
                && type.ordinal() <= ClubType.IRON_9.ordinal()) {
            // Treat as irons.
            return ClubType.IRON_1;
        }
        if (type.ordinal() >= ClubType.HYBRID_2.ordinal()
                && type.ordinal() <= ClubType.HYBRID_9.ordinal()) {
            return ClubType.HYBRID_2;
        }
        if ((type.ordinal() >= ClubType.WEDGE_PITCHING.ordinal()
                    && type.ordinal() <= ClubType.WEDGE_70.ordinal())
                || type.ordinal() == ClubType.CHIPPER.ordinal()) {
            return ClubType.WEDGE_46;
        }
        return type;
    }

    public List<String> getClubMakers(Club.ClubType type) {
        // Entries match by representative type, so a bag club such as IRON_7 matches IRON_1.
        type = fixTypeForModelOrMake(type);
        ArrayList<Club> clubs = getClubMakersList();
        // The case-insensitive TreeSet both sorts and removes duplicates. "Acme" and "ACME" keep
        // whichever spelling was added first.
        SortedSet<String> makers = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Club club : clubs) {
            if (type == fixTypeForModelOrMake(club.getType()) && !club.getMake().isEmpty()) {
                makers.add(club.getMake());
            }
        }
        return new ArrayList<String>(makers);
    }

    /**
     * Like getClubMakers, but also requires the make to match, ignoring case, and collects
     * non-empty models.
     */
    public List<String> getClubModels(Club.ClubType type, String make) {
        type = fixTypeForModelOrMake(type);
        ArrayList<Club> clubs = getClubMakersList();
        SortedSet<String> models = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Club club : clubs) {
            if (type == fixTypeForModelOrMake(club.getType()) && !club.getModel().isEmpty()
                    && club.getMake().equalsIgnoreCase(make)) {
                models.add(club.getModel());
            }
        }
        return new ArrayList<String>(models);
    }

    public List<String> getGripMakers() {
        return Collections.emptyList();
    }

    public List<String> getGripModels(String make) {
        return Collections.emptyList();
    }

    public List<String> getShaftMakers() {
        return Collections.emptyList();
    }

    public List<String> getShaftModels(String make) {
        return Collections.emptyList();
    }

    /**
     * Acts only when the edit switches a stroke between a putter and a non-putter. It then
     * rewrites that stroke's type, resets its lie type to AUTO_TYPE and stores a cleared copy of
     * the new club. It returns false and changes nothing otherwise.
     */
    public boolean handlePutterRegularSwap(int holeIndex,
                                           int strokeIndex,
                                           ClubItem was,
                                           ClubItem now) {
        if (!isPutterRegularSwap(was, now)) {
            return false;
        }
        RoundService roundService = getRoundManager().getCurrentRoundService();

        StrokeType newType = (now.getClub().getType() == Club.ClubType.PUTTER)
                ? Stroke.StrokeType.PUTT : Stroke.StrokeType.REGULAR;

        List<Stroke> strokeList = roundService.getStrokeList(holeIndex);
        Stroke toUpdate = strokeList.get(strokeIndex);

        toUpdate = toUpdate.toBuilder()
                .setType(newType)
                .setLieType(Stroke.LieType.AUTO_TYPE)
                .setClub(ClubUtils.clearClub(now.getClub()))
                .build();

        roundService.setStroke(holeIndex, toUpdate, strokeIndex);

        return true;
    }

    /**
     * True exactly when one of the two clubs is a putter and the other is not.
     */
    private boolean isPutterRegularSwap(ClubItem was, ClubItem now) {
        return (was.getClub().getType() == Club.ClubType.PUTTER
                && now.getClub().getType() != Club.ClubType.PUTTER)
            || (was.getClub().getType() != Club.ClubType.PUTTER
                && now.getClub().getType() == Club.ClubType.PUTTER);

    }

    /**
     * Sorts a copy, so the manager's list is not reordered. The extra club is added only if its
     * type is known and it is not already in the bag, so it cannot appear twice.
     */
    public List<Club> getSortedClubs(boolean inBagOnly, Club maybeNotInBag) {
        List<Club> clubs = new ArrayList<>(getClubManager().getClubs(inBagOnly));
        if (maybeNotInBag != null && maybeNotInBag.getType() != ClubType.UNKNOWN
                && !getClubManager().isClubInBag(maybeNotInBag)) {
            clubs.add(maybeNotInBag);
        }
        Collections.sort(clubs, new ClubComparator());
        return clubs;
    }

    public List<Club> getSortedClubs(boolean inBagOnly) {
        return getSortedClubs(inBagOnly, null);
    }

    public ActionItem createClubActionItem(Club club) {
        return new ClubActionItem(club);
    }

    /**
     * Bag clubs in sorted order come first, followed by the three action tags with the type codes
     * the NFC processor expects.
     */
    public List<ActionItem> getActionItems() {
        List<ActionItem> result = new ArrayList<>();
        List<Club> clubs = getSortedClubs(true);
        for (Club club : clubs) {
            result.add(new ClubActionItem(club));
        }
        result.add(new TagActionItem("Add penalty", 3));
        result.add(new TagActionItem("Set flag", 1));
        result.add(new TagActionItem("Penalty / flag (auto)", 4));
        return result;
    }

    public void assignTag(NfcAction action, ActionItem actionItem, boolean performAction) {
        // The binding is changed before the action runs, so performAction sees the new assignment.
        actionItem.assign(action.getTagId());
        if (performAction) {
            getNfcProcessor().performAction(action);
        } else {
            getShell().makeToast("Tag successfully assigned", false);
        }
    }

    /**
     * Gives each club a random non-negative uid and marks it in the bag, then saves it. The
     * caller's list is refilled in place with the saved versions so it holds the new uids.
     */
    public void saveNewClubs(List<Club> clubList) {
        Random random = new Random();
        ArrayList<Club> result = new ArrayList<>();
        for (Club club : clubList) {
            club = club.toBuilder()
                    .setUid(random.nextInt(Integer.MAX_VALUE))
                    .setInBag(true)
                    .build();
            result.add(club);
            getClubManager().saveClub(club);
        }
        clubList.clear();
        clubList.addAll(result);
    }

    /**
     * Copies the editor's settings onto each affected club but keeps that club's own type, name,
     * uid and NFC tag. A driver takes the settings' loft only when the settings came from a driver
     * and keeps its own loft otherwise; every other type has loft cleared.
     */
    public void updateClubs(List<Club> affectedClubs, Club settings) {
        for (Club toBeUpdated : affectedClubs) {
            Club.Builder b = settings.toBuilder()
                    .setType(toBeUpdated.getType())
                    .setName(toBeUpdated.getName())
                    .setUid(toBeUpdated.getUid())
                    .clearNfcId();

            if (toBeUpdated.hasNfcId()) {
                b.setNfcId(toBeUpdated.getNfcId());
            }

            if (toBeUpdated.getType() == ClubType.DRIVER) {
                b.setLoft(settings.getType() == ClubType.DRIVER
                        ? settings.getLoft() : toBeUpdated.getLoft());
            } else {
                b.clearLoft();
            }

            getClubManager().saveClub(b.build());
        }
    }

    /**
     * Runs r at once when the bag holds a putter. Otherwise it shows an alert: "Add putter" puts a
     * putter in the bag and then runs r, while "Continue editing" closes the alert without running
     * r.
     */
    void checkPutter(Runnable r) {
        boolean putterFound = false;
        for (Club club : getClubManager().getClubs(true)) {
            if (club.getType() == Club.ClubType.PUTTER) {
                putterFound = true;
                break;
            }
        }
        if (!putterFound) {
            // No putter is found. Offer to resolve the issue.
            getShell().makeAlert("Warning", "Putter is missing from the bag")
                    .setNegativeButton("Continue editing")
                    .setPositiveButton("Add putter", (dialog, which) -> {
                        boolean found = false;
                        for (Club club : getClubManager().getClubs(false)) {
                            if (club.getType() == Club.ClubType.PUTTER) {
                                // Only a stored putter with uid 0 is put back into the bag; if
                                // there is none, a fresh putter record is saved instead.
                                if (club.getUid() == 0) {
                                    getClubManager().saveClub(
                                            club.toBuilder().setInBag(true).build());
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            getClubManager().saveClub(Club.newBuilder()
                                    .setType(Club.ClubType.PUTTER)
                                    .setInBag(true)
                                    .build());
                        }
                        r.run();
                    }).show();
        } else {
            r.run();
        }
    }

    /**
     * Deletes softly by saving the club as out of the bag and marked deleted. r runs only after
     * the user confirms.
     */
    void deleteClub(Club club, Runnable r) {
        getShell().makeAlert("Club delete", "Do you want to permanently delete this club?")
                .setNegativeButton("Cancel")
                .setPositiveButton("Delete", (dialog, which) -> {
                    // Mark as removed
                    Club.Builder b = club.toBuilder()
                            .setInBag(false)
                            .setDeleted(true);
                    getClubManager().saveClub(b.build());
                    getShell().makeToast("Deleted", false);
                    r.run();
                }).show();
    }

    /**
     * Toggles bag membership, saves it, and returns the saved copy so callers can replace their
     * stale one.
     */
    Club addOrRetireClub(Club club) {
        club = club.toBuilder().setInBag(!club.getInBag()).build();
        getClubManager().saveClub(club);
        getShell().makeToast(club.getInBag() ? "Added to bag" : "Removed from bag", false);
        return club;
    }

    // Calls the callback with the decision as to whether to show the selection sheet or not.
    void applyToOtherClubs(Club club,
                           Club clubFromEditor,
                           Consumer<Boolean> callback) {
        // Every path that saves the edit passes false to the callback. Only the "Yes" button
        // passes true, and it leaves saving to the caller.
        if (ProtoEqual.are(clubFromEditor, club)) {
            // Nothing has changed.
            callback.accept(false);
            return;
        }

        // For drivers, a match under ProtoEqual.are with 22 also saves directly without a prompt.
        if (club.getType() == ClubType.DRIVER) {
            // We don't auto-update loft so don't take it into account
            if (ProtoEqual.are(club, clubFromEditor, 22)) {
                getClubManager().saveClub(clubFromEditor);
                callback.accept(false);
                return;
            }
        }

        // Clubs that match under a ProtoEqual set up with excludeAllBut for 20 and 21 are saved
        // directly without asking.
        if (new ProtoEqual().excludeAllBut(
                Club.class,
                20,
                21).test(club, clubFromEditor)) {
            getClubManager().saveClub(clubFromEditor);
            callback.accept(false);
            return;
        }

        // Clubs are not the same. Encourage the user to apply the changes to other clubs if
        // makes sense.
        getShell().makeAlert("Use the same make and model for more clubs in your bag?")
                .setNegativeButton("No", (dialog, which) -> {
                    // "No" saves the edit to this club only.
                    getClubManager().saveClub(clubFromEditor);
                    callback.accept(false);
                })
                .setPositiveButton("Yes, select clubs", (dialog, which) -> {
                    callback.accept(true);
                })
                .show();
    }

    /**
     * Menu order: with a known position, either the club items plus fringe or the generic shot and
     * putt items, then penalty and flag. Without a position only penalty is added. Putt out comes
     * next, then pickup and undo when allowed, and select hole always comes last.
     */
    public List<ShellItem> getWatchItems() {
        List<ShellItem> result = new ArrayList<>();
        Consumer<Integer> addItem = (key) -> result.add(makeWatchItem(key));

        Position position = getGameHelper().getPosition();
        if (position != null) {
            if (getPrefs().getWatchShotTrackingSettings() ==
                    Prefs.WatchShotTrackingSettings.DISTANCES_CLUBS) {
                result.addAll(makeClubItems());
                addItem.accept(WSI_FRINGE);  // Special handling for fringe.
            } else {
                addItem.accept(WSI_SHOT);
                addItem.accept(WSI_PUTT);
            }
            addItem.accept(WSI_PENALTY);
            addItem.accept(WSI_FLAG);
        } else {
            addItem.accept(WSI_PENALTY);
        }
        addItem.accept(WSI_PUTT_OUT);
        if (getLiveRoundService().isBallPickupAllowed()) {
            addItem.accept(WSI_PICKUP);
        }
        if (getGameHelper().getIsUndoAvailable()) {
            addItem.accept(WSI_UNDO);
        }
        addItem.accept(WSI_SEL_HOLE);
        return result;
    }

    /**
     * Chooses one club to pre-select: the recommended club, otherwise the putter when on the green
     * or putts were already tracked, otherwise the shortest bag wedge when near the green,
     * otherwise none. Item keys are club type ordinals.
     */
    private List<ShellItem> makeClubItems() {
        Club clubToUse = getGameHelper().getClubR12N().getClub();
        if (clubToUse == null) {
            if (getGameHelper().isPlayerOnGreen() || getGameHelper().getHoleCursor().hasPutts()) {
                clubToUse = getClubManager().getPutter();  // Suggest putter.
            } else {
                if (getGameHelper().getIsNearToGreen()) {
                    clubToUse = getClubManager().getShortestWedgeFromBag();
                }
            }
        }
        final Club selectedClub = clubToUse;
        List<Club> sortedClubs = getSortedClubs(true);
        List<ShellItem> result = sortedClubs.stream().map((club) -> ShellItem.make()
                        .setKey(club.getType().ordinal())
                        .setTitle(ClubUtils.getTypeFullName(club))
                        .setColor(ShellUtils.getClubBgColor(club.getType()))
                        .setSelected(ClubUtils.equals(selectedClub, club))
                        .setHandler(() -> getGameHelper().trackShot(club))
                        .build())
                .collect(Collectors.toList());
        // Add a bunker shot after the sand wedge, or else after the highest non-putter club.
        Optional.ofNullable(sortedClubs.stream()
                        .filter(c -> c.getType() == Club.ClubType.WEDGE_SAND).findFirst()
                        .orElse(sortedClubs.stream()
                                .filter(c -> c.getType() != Club.ClubType.PUTTER)
                                .max(Comparator.comparing(Club::getType)).orElse(null)))
                .ifPresent(c -> {
                    // result holds one item per sortedClubs entry in the same order, so index + 1
                    // puts the sand item right after its club. A sand wedge at index 10 gets its
                    // item at 11. Enum comparison in the fallback follows ordinal order.
                    result.add(sortedClubs.indexOf(c) + 1,
                            ShellItem.make()
                                    .setKey(c.getType().ordinal())
                                    .setTitle(ClubUtils.getDefaultTypeName(
                                            c.getType(), false) + " (from sand)")
                                    .setColor(ShellUtils.getClubBgColor(c.getType()))
                                    .setHandler(() -> getGameHelper().addShotFromSand(c))
                                    .build());
                });
        return result;
    }

    /**
     * Each case passes a list of title, color and an optional selected flag to b. Shot and putt
     * get opposite selected states: shot is selected when the player is off the green and no putts
     * are tracked.
     */
    private ShellItem makeWatchItem(int id) {
        boolean shotSelected = !getGameHelper().isPlayerOnGreen()
                && !getGameHelper().getHoleCursor().hasPutts();
        BiFunction<List<Serializable>, Runnable, ShellItem> b = (list, r) -> {
            return ShellItem.make(id)
                    .setTitle((String)list.get(0))
                    .setColor((Integer)list.get(1))
                    .setSelected(list.size() == 3 ? (boolean)list.get(2) : false)
                    .setHandler(r)
                    .build();
        };
        switch (id) {
            case ClubHelper.WSI_FLAG:
                return b.apply(Arrays.asList("Mark flag", R.color.club_flag()),
                        () -> getGameHelper().setFlagPos());
            case ClubHelper.WSI_FRINGE:
                return b.apply(Arrays.asList("Putter (fringe)", R.color.club_fringe()),
                        () -> getGameHelper().addPuttFromFringe());
            case ClubHelper.WSI_PENALTY:
                return b.apply(Arrays.asList("Add penalty", R.color.club_penalty()),
                        () -> getGameHelper().trackShot(StrokeType.PENALTY));
            case ClubHelper.WSI_PICKUP:
                return b.apply(Arrays.asList("Pick up", R.color.club_pickup()),
                        () -> getGameHelper().pickupBall());
            case ClubHelper.WSI_PUTT:
                return b.apply(Arrays.asList("Track putt", R.color.club_putt(), !shotSelected),
                        () -> getGameHelper().trackShot(StrokeType.PUTT));
            case ClubHelper.WSI_PUTT_OUT:
                return b.apply(Arrays.asList("Putt out", R.color.club_puttout()),
                        () -> {});
            case ClubHelper.WSI_SHOT:
                return b.apply(Arrays.asList("Track shot", R.color.club_shot(), shotSelected),
                        () -> getGameHelper().trackShot(StrokeType.REGULAR));
            case ClubHelper.WSI_UNDO:
                return b.apply(Arrays.asList("Undo", R.color.club_undo()),
                        () -> getGameHelper().undo());
            case ClubHelper.WSI_SEL_HOLE:
                return b.apply(Arrays.asList("Select hole", R.color.club_sel_hole()),
                        () -> {});
        }
        // Reached only for an id with no case above. After the assertion a do-nothing item is
        // still returned, so callers always get a non-null item.
        Assert.neverCalled();
        return b.apply(Arrays.asList("Do nothing", R.color.club_unknown()),
                () -> {});
    }
}
