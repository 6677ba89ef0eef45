/*
 * Supports the club screens: it builds the club picker grid, writes club choices into strokes of
 * the current round, and offers make and model suggestions. Subtitles in the picker tell apart
 * clubs that share a type and name. Suggestions merge a downloaded maker list, cached in
 * preferences, with the player's own in-bag clubs. It also binds NFC tags either to clubs or to
 * three fixed tag actions. All club storage goes through the club manager. Edits that need the
 * user's consent show a shell alert and call the given callback only from the chosen button.
 */
package com.pelsatro.golfpad.clubs;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.nfc.NfcAction;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.ClubList;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.Stroke.LieType;
import com.pelsatro.golfpad.proto.Stroke.StrokeType;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.HttpHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;
import java.util.function.Consumer;

public class ClubHelperCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "ClubHelper";
    public static final String PREF_CLUB_MAKERS_LIST = "club_makers_list_pref";

    /**
     * Downloaded maker list; null until it is read from preferences or replaced by loadClubs.
     */
    private ClubList mClubMakers;

    /**
     * Reads the cached list from preferences at most once while it is non-null. It then returns a
     * new list holding the cached makers plus the player's in-bag clubs, so makes the player typed
     * in also show up as suggestions. If preferences yield null, only the player's clubs are
     * returned and the next call tries preferences again.
     */
    private synchronized ArrayList<Club> getClubMakersList() {
        if (mClubMakers == null) {
            mClubMakers = (ClubList) getPreferencesManager().getProto(PREF_CLUB_MAKERS_LIST, ClubList.newBuilder());
        }
        ArrayList<Club> list = new ArrayList<>();
        if (mClubMakers != null) {
            list.addAll(mClubMakers.getClubList());
        }
        list.addAll(getClubManager().getClubs(true));

        return list;
    }

    public void loadClubs(Runnable onSuccess) {
        Log.i(LOG_TAG, "Loading club makers ...");
        // Fetching and parsing run on a background thread; saving to preferences, swapping the
        // cache and the callback run on the UI thread. On any exception only a warning is logged
        // and onSuccess is never called.
        runOnBgThread(() -> {
            try {
                byte[] bytes = HttpHelper.getBinary(GlobalConfig.servletUrl("cl"), new HttpHelper.Options());
                ClubList list = ClubList.parseFrom(bytes);
                runOnUiThread(() -> {
                    getPreferencesManager().putProto(PREF_CLUB_MAKERS_LIST, list);
                    mClubMakers = list;
                    onSuccess.run();
                });
            } catch(Exception x) {
                Log.w(LOG_TAG, "Failed to load club makers.");
            }
        });
    }

    public ClubItem makeItem(Club club, StrokeType strokeType){
        // A putt with no known club gets the bag's putter, or a bare putter when the bag has none.
        if (strokeType == StrokeType.PUTT && club.getType() == ClubType.UNKNOWN) {
            club = getClubManager().getPutter();
        }
        return new ClubItem(club, strokeType);
    }

    /**
     * Drives the creator in this order: prepare, then makeCell for each club and finishRow when a
     * row ends, with pickCell right after the selected club's cell, then stubs to pad the last
     * row, then finish.
     */
    public void constructClubPicker(IClubPickerCreator creator, int colCount, ClubItem selectedClubItem, boolean renamePutterClub){
        Club selectedClub = selectedClubItem != null ? selectedClubItem.getClub() : null;
        // The selected club is included even when it is not in the bag, so it can still be shown
        // as picked.
        List<Club> clubs = getSortedClubs(true, selectedClub);
        List<ClubItem> clubItems = new ArrayList<>();
        for (int i = 0; i < clubs.size(); ++i) {
            Club club = clubs.get(i);
            StrokeType strokeType = club.getType() == ClubType.PUTTER ? StrokeType.PUTT : StrokeType.REGULAR;
            ClubItem item = makeItem(club, strokeType);
            clubItems.add(item);
        }
        creator.prepare();
        int colNdx = 0;
        // Walks the sorted list backwards, so cells appear in the reverse of ClubComparator order
        // (highest type ordinal first).
        for (int i = clubItems.size() - 1; i >= 0; --i) {
            ClubItem clubItem = clubItems.get(i);
            boolean isPutter = clubItem.getClub().getType() == ClubType.PUTTER;
            String heading = isPutter && renamePutterClub ? "Putter" : ClubUtilsCommon.getTypeName(clubItem.getClub());
            String subtitle = getUniqueString(clubItem.getClub(), clubs);
            creator.makeCell(clubItem, heading, subtitle);
            ++colNdx;
            // the putter row holds at most two cells
            if (colNdx == colCount || colNdx == 2 && isPutter) {
                // Worked case: with colCount 4, if a putter is the second cell, the row closes
                // with two cells and the next club starts a new row.
                creator.finishRow();
                colNdx = 0;
            }
            // pickCell comes after makeCell so the picked item's cell already exists.
            if (selectedClubItem != null && selectedClubItem.equals(clubItem)) {
                creator.pickCell(clubItem);
            }
        }
        // Pads a partly filled last row; with colCount 4 and colNdx 1 left over, three stubs are
        // added before finishRow.
        if (colNdx != 0) {
            for (int stubNdx = 0; stubNdx < colCount - colNdx; ++stubNdx) {
                creator.makeStub();
            }
            creator.finishRow();
        }
        creator.finish();
    }

    /**
     * Replaces the club of one stroke of the round owner on hole pageIndex and re-derives the
     * stroke type: PUTT for a putter, REGULAR for anything else. A negative strokeIndex changes
     * nothing.
     */
    public void onClubSelected(int pageIndex, int strokeIndex, ClubItem clubItem) {
        RoundService rs = getRoundManager().getCurrentRoundService();
        PlayerCursor player = rs.getRoundOwner();
        if (strokeIndex >= 0) {
            Stroke stroke = player.getHole(pageIndex).getStroke(strokeIndex);
            Stroke.Builder strokeBuilder = stroke.toBuilder();
            strokeBuilder.setClub(clubItem.getClub());
            strokeBuilder.setType(clubItem.getClub().getType() == ClubType.PUTTER ? StrokeType.PUTT : StrokeType.REGULAR);
            rs.setStroke(pageIndex, strokeBuilder.build(), strokeIndex);
        }
    }

    /**
     * Targets the current hole's last stroke, or its first when setFirstStroke is set. When the
     * hole has no strokes yet, strokeNdx is -1 and nothing happens.
     */
    public void onClubSelected(ClubItem clubItem, boolean setFirstStroke) {
        RoundService rs = getRoundManager().getCurrentRoundService();
        int holeNdx = rs.getCurrentHoleIndex();
        int strokeNdx = rs.getRoundOwnerCurrentHoleCursor().getStrokes() - 1;
        if (strokeNdx >= 0) {
            if (setFirstStroke) {
                strokeNdx = 0;
            }
            onClubSelected(holeNdx, strokeNdx, clubItem);
        }
    }

    /**
     * Builds a short description of the attributes that distinguish the club from
     * other clubs of the same type and name in the given list.
     */
    public String getUniqueString(Club club, List<Club> clubBag) {
        // Compares the stored copy of the club, not the passed one. An unknown or UNKNOWN-type
        // club gets no subtitle.
        Club myClub = getClubManager().getClub(club);
        if (myClub == null || myClub.getType() == ClubType.UNKNOWN) {
            return "";
        }
        String make0, loft0, shaftMake0, shaftModel0, gripMake0;
        boolean makeDifferent = false, loftDifferent = false, shaftMakeDifferent = false, shaftModelDifferent = false, gripMakeDifferent = false;

        make0 = getMake(myClub);
        loft0 = myClub.hasLoft() ? myClub.getLoft() : "";
        shaftMake0 = getShaftMake(myClub);
        shaftModel0 = getShaftInfo(myClub);
        gripMake0 = getGripMake(myClub);

        // Only rival clubs with the same type and name are checked, and for each one only the
        // first differing attribute is flagged. The order is make/model, then loft (drivers only),
        // then shaft make/model, then shaft stiffness/material, then grip. So two same-named
        // 7-irons that differ in make never flag their shafts.
        for (Club c : clubBag) {
            // The club itself is skipped via ClubUtilsCommon.equals, and null entries are
            // tolerated.
            if (c == null || ClubUtilsCommon.equals(myClub, c) || c.getType() != myClub.getType() || !c.getName().equals(myClub.getName())) {
                continue;
            }
            if (!make0.equals(getMake(c))) {
                makeDifferent = true;
                continue;
            }
            boolean tryLoft = myClub.getType() == ClubType.DRIVER;
            if (tryLoft && !loft0.equals(c.getLoft())) {
                loftDifferent = true;
                continue;
            }
            String shaftMake1 = getShaftMake(c);
            // An empty value on either side never counts as a difference, so a rival lacking shaft
            // data adds no shaft text; loft, unlike this, is compared even when empty.
            boolean canCompare = !shaftMake0.equals(shaftMake1) && !shaftMake0.isEmpty() && !shaftMake1.isEmpty();
            if (canCompare) {
                shaftMakeDifferent = true;
                continue;
            }
            String shaftModel1 = getShaftInfo(c);
            canCompare = !shaftModel0.equals(shaftModel1) && !shaftModel0.isEmpty() && !shaftModel1.isEmpty();
            if (canCompare) {
                shaftModelDifferent = true;
                continue;
            }
            String gripMake2 = getGripMake(c);
            canCompare = !gripMake0.equals(gripMake2) && !gripMake0.isEmpty() && !gripMake2.isEmpty();
            if (canCompare) {
                gripMakeDifferent = true;
                continue;
            }
        }

        // Parts are joined in a fixed order, each followed by ", ". If make and grip differ, the
        // result looks like "MakeA Model1, GripX grip".
        StringBuilder sb = new StringBuilder();
        if (makeDifferent) {
            sb.append(make0).append(", ");
        }
        if (loftDifferent) {
            sb.append(loft0).append(", ");
        }
        if (shaftMakeDifferent) {
            // With both shaft flags set, make and stiffness/material merge into one part, for
            // example "ShaftCo S1, Stiff Steel shaft".
            if (shaftModelDifferent) {
                sb.append(shaftMake0).append(", ").append(shaftModel0).append(" shaft, ");
            } else {
                sb.append(shaftMake0).append(" shaft, ");
            }
        } else if (shaftModelDifferent) {
            sb.append(shaftModel0).append(" shaft, ");
        }
        if (gripMakeDifferent) {
            sb.append(gripMake0).append(" grip, ");
        }
        // drop the trailing ", "
        int len = sb.length();
        // Every appended part ends with ", ", so removing the last two characters leaves a clean
        // list; an empty builder is returned as "".
        if (len > 0) {
            sb.delete(len - 2, len);
        }
        return sb.toString();
    }

    /**
     * Each helper joins two fields with a space and trims the result, so one missing field leaves
     * no stray space and two missing fields give "".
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
     * Returns "" for a club that is not stored; otherwise gives the details of the stored copy.
     */
    public String getDetails(Club club) {
        Club myClub = getClubManager().getClub(club);
        if (myClub == null) {
            return "";
        }
        return ClubUtilsCommon.getProvidedClubDetails(myClub);
    }

    /**
     * Makes are filtered by type group through fixType. They are de-duplicated ignoring case, and
     * the first spelling seen is kept, since TreeSet.add keeps the existing element. The result is
     * sorted case-insensitively, and empty makes are skipped.
     */
    public List<String> getClubMakers(ClubType clubType) {
        clubType = fixType(clubType);
        ArrayList<Club> list = getClubMakersList();
        TreeSet<String> map = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Club c : list) {
            if (clubType != fixType(c.getType())) {
                continue;
            }
            if (!c.getMake().isEmpty()) {
                map.add(c.getMake());
            }
        }
        return new ArrayList<String>(map);
    }

    /**
     * Same grouping and sorting as getClubMakers, but lists models whose make matches the given
     * make ignoring case.
     */
    public List<String> getClubModels(ClubType clubType, String make) {
        clubType = fixType(clubType);
        ArrayList<Club> list = getClubMakersList();
        TreeSet<String> map = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Club c : list) {
            if (clubType != fixType(c.getType())) {
                continue;
            }
            if (!c.getModel().isEmpty() && c.getMake().equalsIgnoreCase(make)) {
                map.add(c.getModel());
            }
        }
        return new ArrayList<String>(map);
    }

    // Maps a club type to the first type of its group (woods, irons, hybrids, wedges).
    private static ClubType fixType(ClubType clubType) {
        // Relies on ClubType declaration order, so each group's types must stay contiguous. For
        // example, IRON_7 maps to IRON_1, so a maker listed for any iron is offered for every
        // iron. Types outside the four ranges, such as PUTTER, come back unchanged.
        if (clubType.ordinal() >= ClubType.DRIVER.ordinal() && clubType.ordinal() <= ClubType.WOOD_9.ordinal()) {
            return ClubType.DRIVER;
        }
        if (clubType.ordinal() >= ClubType.IRON_1.ordinal() && clubType.ordinal() <= ClubType.IRON_9.ordinal()) {
            return ClubType.IRON_1;
        }
        if (clubType.ordinal() >= ClubType.HYBRID_2.ordinal() && clubType.ordinal() <= ClubType.HYBRID_9.ordinal()) {
            return ClubType.HYBRID_2;
        }
        if (clubType.ordinal() >= ClubType.WEDGE_46.ordinal() && clubType.ordinal() <= ClubType.WEDGE_70.ordinal()) {
            return ClubType.WEDGE_46;
        }
        return clubType;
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
     * Acts only when a stroke switches between a putter and a non-putter. It sets the matching
     * stroke type, resets the lie type to AUTO_TYPE and stores the club after
     * ClubUtilsCommon.clearClub. In every other case it returns false and changes nothing.
     */
    public boolean handlePutterRegularSwap(int pageIndex, int strokeIndex, ClubItem oldClub, ClubItem newClub) {
        if (!isPutterRegularSwap(oldClub, newClub)) {
            return false;
        }
        RoundService rs = getRoundManager().getCurrentRoundService();
        List<Stroke> strokeList = rs.getStrokeList(pageIndex);
        Stroke stroke = strokeList.get(strokeIndex);
        StrokeType strokeType = newClub.getClub().getType() == ClubType.PUTTER ? StrokeType.PUTT : StrokeType.REGULAR;
        Stroke newStroke = stroke.toBuilder().setType(strokeType).setLieType(LieType.AUTO_TYPE).setClub( ClubUtilsCommon.clearClub(newClub.getClub()) ).build();
        rs.setStroke(pageIndex, newStroke, strokeIndex);
        return true;
    }

    private boolean isPutterRegularSwap(ClubItem oldClub, ClubItem newClub) {
        return oldClub.getClub().getType() == ClubType.PUTTER  && newClub.getClub().getType() != ClubType.PUTTER ||
               oldClub.getClub().getType() != ClubType.PUTTER  && newClub.getClub().getType() == ClubType.PUTTER;
    }

    /**
     * Copies the clubs with the given in-bag flag and appends clubInBag if it has a known type and
     * is not in the bag. The result is sorted by type ordinal, then uid.
     */
    public List<Club> getSortedClubs(boolean inBag, Club clubInBag) {
        List<Club> clubs = new ArrayList<>(getClubManager().getClubs(inBag));

        if (clubInBag != null && clubInBag.getType() != ClubType.UNKNOWN && !getClubManager().isClubInBag(clubInBag)) {
            clubs.add(clubInBag);
        }
        Collections.sort(clubs, new ClubComparator());
        return clubs;
    }

    public List<Club> getSortedClubs(boolean inBag) {
        return getSortedClubs(inBag, null);
    }

    /**
     * In-bag clubs come first in sorted order, followed by the three tag actions; the number
     * passed with each action is the type handed to the NFC processor.
     */
    public List<ActionItem> getActionItems() {
        List<ActionItem> actions = new ArrayList<>();
        List<Club> clubs = getSortedClubs(true);
        for (Club club : clubs) {
            actions.add(new ClubActionItem(club));
        }
        actions.add(new TagActionItem("Add penalty", 3));
        actions.add(new TagActionItem("Set flag", 1));
        actions.add(new TagActionItem("Penalty / flag (auto)", 4));
        return actions;
    }

    /**
     * A target that an NFC tag can be bound to: either a club or a tag action.
     */
    public interface ActionItem {
        boolean hasTag(String tagId);
        boolean hasNfcId();
        String getTitle();
        String getSubTitle();
        void assign(String tagId);
    }

    public ActionItem createClubActionItem(Club club) {
        return new ClubActionItem(club);
    }

    private class TagActionItem implements ActionItem {
        private String mTitle;
        private int mType;
        private TagActionItem(String title, int type) {
            mTitle = title;
            mType = type;
        }

        @Override
        public boolean hasTag(String tagId) {
            // tagId must be non-null, because equals is called on it.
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
        public String getSubTitle() {
            return null;
        }

        @Override
        public void assign(String tagId) {
            // Binding a tag to an action also strips it from any club, and ClubActionItem.assign
            // does the reverse, so a tag never points at both.
            getNfcProcessor().assignTag(tagId, mType);
            getClubManager().clearNfcTag(tagId);
        }

    }

    private class ClubActionItem implements ActionItem {
        private Club mClub;
        public ClubActionItem(Club club) {
            mClub = club;
        }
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
            return ClubUtilsCommon.getTypeFullName(mClub);
        }

        @Override
        public String getSubTitle() {
            return getDetails(mClub);
        }

        @Override
        public void assign(String tagId) {
            getClubManager().setNfcTag(tagId, mClub);
            getNfcProcessor().clearTag(tagId);
        }
    }

    /**
     * After binding, either runs the tag's action at once or only confirms the binding with a
     * toast.
     */
    public void assignTag(NfcAction nfcAction, ActionItem targetItem, boolean mustExecuteAction) {
        targetItem.assign(nfcAction.getTagId());
        if (mustExecuteAction) {
            getNfcProcessor().performAction(nfcAction);
        } else {
            getShell().makeToast("Tag successfully assigned", false);
        }
    }

    /**
     * Each club gets a random uid in [0, Integer.MAX_VALUE) and is marked in bag. The caller's
     * list, which must be mutable, is then refilled with the saved copies so the caller sees the
     * new uids.
     */
    public void saveNewClubs(List<Club> clubs) {
        Random random = new Random();

        List<Club> allClubs = new ArrayList<>();
        for (Club club : clubs) {
            club = club.toBuilder().setUid(random.nextInt(Integer.MAX_VALUE)).setInBag(true).build();
            allClubs.add(club);
            getClubManager().saveClub(club);
        }
        clubs.clear();
        clubs.addAll(allClubs);
    }

    /**
     * Copies newClubData's attributes onto each club while keeping that club's type, name and uid.
     * Loft survives only for drivers: it comes from newClubData when that is also a driver, and
     * otherwise the club's own loft is kept. Non-drivers have their loft cleared.
     */
    public void updateClubs(List<Club> clubs, Club newClubData) {
        for (Club oldClub : clubs) {
            Club.Builder builder = newClubData.toBuilder()
                    .setType(oldClub.getType())
                    .setName(oldClub.getName())
                    .setUid(oldClub.getUid()).clearNfcId();
            // The tag was cleared first so newClubData's tag is never copied; a club's own tag is
            // then put back.
            if (oldClub.hasNfcId()) {
                builder.setNfcId(oldClub.getNfcId());
            }
            if (oldClub.getType() == ClubType.DRIVER) {
                String loft = newClubData.getType() == ClubType.DRIVER ? newClubData.getLoft() : oldClub.getLoft();
                builder.setLoft(loft);
            } else {
                builder.clearLoft();
            }
            getClubManager().saveClub(builder.build());
        }
    }

    /**
     * If the bag holds a putter, proceed runs at once. Otherwise an alert appears, and only "Add
     * putter" calls proceed, after putting a putter in the bag; "Continue editing" leaves proceed
     * uncalled.
     */
    void checkPutter(Runnable proceed) {
        List<Club> clubs = getClubManager().getClubs(true);
        boolean hasPutter = false;
        for (Club club : clubs) {
            if (club.getType() == ClubType.PUTTER) {
                hasPutter = true;
                break;
            }
        }
        if (!hasPutter) {
            getShell().makeAlert("Warning", "Putter is missing from the bag")
                    .setNegativeButton("Continue editing")
                    .setPositiveButton("Add putter", () -> {
                        List<Club> clubs1 = getClubManager().getClubs(false);
                        boolean hasPutter1 = false;
                        for (Club club : clubs1) {
                            // Only a retired putter whose uid is 0 is reused; otherwise a new bare
                            // putter is saved.
                            if (club.getType() == ClubType.PUTTER && club.getUid() == 0) {
                                getClubManager().saveClub(club.toBuilder().setInBag(true).build());
                                hasPutter1 = true;
                                break;
                            }
                        }
                        if (!hasPutter1) {
                            getClubManager().saveClub(Club.newBuilder().setType(ClubType.PUTTER).setInBag(true).build());
                        }
                        proceed.run();
                    })
                    .show();
            return;
        }
        proceed.run();
    }

    void deleteClub(Club club, Runnable proceed) {
        getShell().makeAlert("Club delete", "Do you want to permanently delete this club?")
                .setNegativeButton("Cancel")
                .setPositiveButton("Delete", () -> {
                    // A delete is soft: the club stays stored, but with deleted set, getClubs no
                    // longer returns it.
                    Club newClub = club.toBuilder().setInBag(false).setDeleted(true).build();
                    getClubManager().saveClub(newClub);
                    getShell().makeToast("Deleted", false);
                    proceed.run();
                }).show();
    }

    Club addOrRetireClub(Club club) {
        // Flips the in-bag flag, saves it, shows a toast, and returns the saved copy.
        Club newClub = club.toBuilder().setInBag(!club.getInBag()).build();
        getClubManager().saveClub(newClub);
        getShell().makeToast(newClub.getInBag() ? "Added to bag" : "Removed from bag", false);
        return newClub;
    }

    /**
     * proceed(false) means the edit is finished: either nothing changed, or toClub has been saved
     * here. proceed(true) means the user chose to pick more clubs, and toClub is not saved in that
     * case. If the two clubs are identical, nothing is saved at all.
     */
    void applyToOtherClubs(Club fromClub, Club toClub, Consumer<Boolean> proceed) {
        if (ClubUtilsCommon.isProtoEqual(toClub, fromClub)) {
            proceed.accept(false);
            return;
        }
        // Two drivers that differ only in loft are saved without asking.
        if (fromClub.getType() == ClubType.DRIVER) {
            Club oldClubNoLoft = fromClub.toBuilder().clearLoft().build();
            Club newClubNoLoft = toClub.toBuilder().clearLoft().build();
            if (ClubUtilsCommon.isProtoEqual(oldClubNoLoft, newClubNoLoft)) {
                getClubManager().saveClub(toClub);
                proceed.accept(false);
                return;
            }
        }
        getShell().makeAlert("Use the same make and model for more clubs in your bag?")
                .setNegativeButton("No", () -> {
                    getClubManager().saveClub(toClub);
                    proceed.accept(false);
                })
                .setPositiveButton("Yes, select clubs", () -> {
                    proceed.accept(true);
                })
                .show();
    }

    private static class ClubComparator implements Comparator<Club> {
        @Override
        public int compare(Club a, Club b) {
            // Ordered by type ordinal, then by uid when the types match.
            int cmp = a.getType().ordinal() - b.getType().ordinal();
            if (cmp != 0) {
                return cmp;
            }
            return Integer.compare(a.getUid(), b.getUid());
        }
    }

}
