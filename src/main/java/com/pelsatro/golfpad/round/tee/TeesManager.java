/*
 * Keeps the tee sets for a course and assigns them to the players of a round. A course's own tees
 * are merged with user-saved tees, which are stored as one-tee Course protos in the
 * PropertyManager under keys built by makeTeeKey, and matched by a gender-plus-colour-or-name
 * string from getUniqueTeeId. Saved tees carry tee id 0 until rebuildCourseTees gives them an id
 * above 100 and writes the round's course tee list. populateDefaultTeeForPlayer picks a tee per
 * player (remembered preference, sole gender match, or a same-gender player's tee) and then calls
 * rebuildCourseTees, so tee ids in a round stay consistent with that list.
 */
package com.pelsatro.golfpad.round.tee;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.CourseData.Course;
import com.pelsatro.golfpad.CourseData.CourseTeeSet;
import com.pelsatro.golfpad.CourseData.Gender;
import com.pelsatro.golfpad.CourseData.PlayerScore;
import com.pelsatro.golfpad.CourseData.Round;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.PropertyManager;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeesManager {
    private static final String LOG_TAG = "TeesManager";
    /**
     * Key prefix for saved tees; full keys look like "mod-tee-<courseId>-<uniqueId>", and the dash
     * after the course id keeps the scan for course "12" from matching keys of course "123".
     */
    private static final String TEE_PREFIX = "mod-tee-";
    /**
     * Accepted ranges for slope and for rating or SSS, with the 18 and 9 pairs giving separate
     * rating ranges (45 to 100 and 20 to 45).
     */
    public static int MIN_SLOPE_VALUE = 55;
    public static int MAX_SLOPE_VALUE = 155;
    public static int MIN_RATING_OR_SSS_VALUE18 = 45;
    public static int MAX_RATING_OR_SSS_VALUE18 = 100;
    public static int MIN_RATING_OR_SSS_VALUE9 = 20;
    public static int MAX_RATING_OR_SSS_VALUE9 = 45;

    private final PropertyManager mPropManager;

    private Context mContext;

    private static TeesManager sInstance = null;

    /**
     * Lazily creates one shared instance; only the application context is kept, so later callers'
     * contexts are ignored.
     */
    public static synchronized TeesManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TeesManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private TeesManager(Context context) {
        mContext = context;
        mPropManager = PropertyManager.getInstance(mContext);
    }

    /**
     * Course tees come first, skipping any whose key is marked deleted, then saved tees are put
     * over them, so a saved tee replaces a course tee with the same unique id. Two course tees
     * sharing a unique id collapse to the later one.
     */
    public HashMap<String, TeeHolder> getTeesForCourse(CourseContainer courseContainer) {
        HashMap<String, TeeHolder> tees = new HashMap<>();
        List<CourseTeeSet> courseTees = courseContainer.getCourseTees();
        for (CourseTeeSet ts : courseTees) {
            Log.d(LOG_TAG, "getTeesForCourse round id=" + ts.getTeeId() + " color=" + ts.getColor() + " rating=" + ts.getTeeRating().getUsgaRating());
            // Deletion is checked with the same key form used for saved tees, so one key can both
            // hide a course tee and hold its edited copy.
            if (!mPropManager.isDeleted(makeTeeKey(courseContainer.getCourseContainerId(), getUniqueTeeId(ts)))) {
                // tee ids below 100 come with the course, higher ones are user-added
                boolean isDefault = ts.getTeeId() < 100;
                tees.put(getUniqueTeeId(ts), new TeeHolder(ts, isDefault));
                Log.d(LOG_TAG, "added tee, from course id=" + getUniqueTeeId(ts) + " isDefault=" + isDefault);
            }
        }
        List<CourseTeeSet> userAddedTees = getCourseTeesFromProps(courseContainer);
        for (CourseTeeSet ts : userAddedTees) {
            Log.d(LOG_TAG, "getTeesForCourse props id=" + ts.getTeeId() + " color=" + ts.getColor() + " rating=" + ts.getTeeRating().getUsgaRating());
            // Saved tees are never flagged default, whatever tee id they hold.
            tees.put(getUniqueTeeId(ts), new TeeHolder(ts, false));
            Log.d(LOG_TAG, "added tee from props, id=" + getUniqueTeeId(ts) + " isDefault=false");
        }
        return tees;
    }

    /**
     * Searches only the course container's own tee list, not the saved tees; returns null when no
     * tee has that id.
     */
    public CourseTeeSet getTeeSetById(CourseContainer courseContainer, int teeId) {
        List<CourseTeeSet> courseTees = courseContainer.getCourseTees();
        for (CourseTeeSet set : courseTees) {
            if (set.getTeeId() == teeId) {
                return set;
            }
        }
        return null;
    }

    /**
     * Rebuilds the whole merged map on each call, so it sees saved tees and honours deletions,
     * unlike getTeeSetById.
     */
    public CourseTeeSet getTeeSetByUniqueId(CourseContainer courseContainer, String teeUniqueId) {
        HashMap<String, TeeHolder> tees = getTeesForCourse(courseContainer);
        return tees.get(teeUniqueId) != null ? tees.get(teeUniqueId).teeSet : null;
    }

    /**
     * Stores teeSet as the only tee of a Course proto under the key for teeId. A null teeSet is
     * logged and nothing is written.
     */
    private void writeTeeSet(String courseId, String teeId, CourseTeeSet teeSet, String oldUniqueId) {
        if (teeSet == null) {
            Log.e(LOG_TAG, "teeSet is null");
        } else {
            Log.d(LOG_TAG, "writeTeeSet() courseId=" + courseId);
            String key = makeTeeKey(courseId, teeId);
            // An existing entry under the new key is used as the base so its other Course fields
            // survive the rewrite.
            Course existing = (Course) mPropManager.getProto(key, Course.newBuilder());
            Log.d(LOG_TAG, "writeTeeSet() found course: " + (existing != null));
            Course.Builder res = Course.newBuilder();
            if (existing != null) {
                res = existing.toBuilder();
            }
            res.setNewCourseId(courseId);
            // When an edit changes the unique id (for example a new colour), the old entry's
            // fields become the base instead and the old key is deleted, so the tee is moved
            // rather than duplicated.
            if (oldUniqueId != null && !getUniqueTeeId(teeSet).equals(oldUniqueId)) {
                Log.d(LOG_TAG, "writeTeeSet() need to delete old=" + oldUniqueId);
                String oldTeeKey = makeTeeKey(courseId, oldUniqueId);
                Course existingOld = (Course) mPropManager.getProto(oldTeeKey, Course.newBuilder());
                if (existingOld != null) {
                    res = existingOld.toBuilder();
                }
                mPropManager.deleteValue(oldTeeKey);
            }
            // Any tee sets already in the proto are dropped, keeping exactly one per key as
            // getCourseTeesFromProps expects.
            res.clearTeeSet().addTeeSet(teeSet);
            mPropManager.setProto(key, res.build());
        }
    }

    /**
     * Builds the property key shared by saving, loading and deletion checks.
     */
    public static String makeTeeKey(String courseId, String uniqueId) {
        String key =  TEE_PREFIX + courseId + "-" + uniqueId;
        Log.d(LOG_TAG, "makeTeeKey() key=" + key);
        return key;
    }

    /**
     * Reads every saved tee for the course by key prefix. Entries that cannot be read are logged
     * and skipped, and entries holding zero or several tee sets are skipped silently.
     */
    private List<CourseTeeSet> getCourseTeesFromProps(CourseContainer courseContainer) {
        Log.d(LOG_TAG, "getCourseTeesFromProps() courseId=" + courseContainer.getCourseContainerId());
        Set<String> allKeys = mPropManager.getAllKeysStartsWith(TEE_PREFIX + courseContainer.getCourseContainerId() + "-");
        List<CourseTeeSet> teeSets = new ArrayList<>();
        for (String k : allKeys) {
            Course courseWithTee = (Course) mPropManager.getProto(k, Course.newBuilder());
            if (courseWithTee == null) {
                Log.e(LOG_TAG, "Cannot read proto");
                continue;
            }
            if (courseWithTee.getTeeSetCount() == 1) {
                teeSets.add(courseWithTee.getTeeSet(0));
            }
        }
        return teeSets;
    }

    /**
     * The saved copy's tee id is forced to 0, the marker rebuildCourseTees uses to give it a fresh
     * id; the key comes from the saved tee's own unique id, with oldUniqueId naming the entry it
     * replaces.
     */
    public void saveTeeSet(CourseContainer courseContainer, CourseTeeSet.Builder teeSet, String oldUniqueId) {
        Log.d(LOG_TAG, "saveTeeSet() courseId=" + courseContainer.getCourseContainerId());
        Log.d(LOG_TAG, "saveTeeSet() teeRating=" + teeSet.getTeeRating().getUsgaRating());
        CourseTeeSet teeToSave = CourseTeeSet.newBuilder(teeSet.build()).setTeeId(0).build();
        writeTeeSet(courseContainer.getCourseContainerId(), getUniqueTeeId(teeToSave), teeToSave, oldUniqueId);
    }

    /**
     * Returns one more than the largest tee id in the map, but never less than 101. Example: ids
     * 1, 2, 3 give 101; ids 1 and 104 give 105; an empty map gives 101.
     */
    public int getNewTeeId(HashMap<String, CourseTeeSet> teeSets) {
        int id = 0;
        for (Map.Entry<String, CourseTeeSet> entry : teeSets.entrySet()) {
            CourseTeeSet teeSet = entry.getValue();
            if (teeSet.getTeeId() > id) {
                id = teeSet.getTeeId();
            }
        }
        if (id < 100) {
            id = 100;
        }
        id++;
        return id;
    }

    /**
     * Builds the identity used to match tees across course data, saved properties and preferences.
     * Example: a female tee with undefined colour named "Gold tips" gives "F-GOLD_TIPS".
     */
    public static String getUniqueTeeId(CourseTeeSet teeSet) {
        if (teeSet == null) {
            throw new IllegalArgumentException("TeeSet is null");
        }
        // Only MALE maps to "M"; every other gender, including UNKNOWN, maps to "F".
        String id = teeSet.getGender().equals(Gender.MALE) ? "M" : "F";
        id += "-";
        // A defined colour wins over the name, so two tees of one gender and colour share an id
        // even if their names differ.
        if (!teeSet.getColor().equals(CourseTeeSet.CommonColor.UNDEFINED)) {
            id += teeSet.getColor().name();
        } else {
            id += normalize(teeSet.getName());
        }
        return id;
    }

    /**
     * Uses the name for undefined colours, otherwise the colour constant's name with underscores
     * turned into spaces.
     */
    public static String getTeeDisplayName(CourseTeeSet courseTeeSet) {
        String name;
        if (courseTeeSet.getColor().equals(CourseTeeSet.CommonColor.UNDEFINED)) {
            name = Utils.capitalizeFirstLetter(courseTeeSet.getName());
        } else {
            name = Utils.capitalizeFirstLetter(courseTeeSet.getColor().name()).replaceAll("_", " ");
        }
        return name;
    }

    /**
     * Sets tee ids on the round for the player at playerIndex (-1 means the round's own tee id)
     * and for the contacts in selectedTees, which maps contact id to unique tee id. A non-empty
     * teeUniqueId must be a key of the merged tee map.
     */
    public void rebuildCourseTees(Round.Builder round, String teeUniqueId, int playerIndex, Map<String, String> selectedTees) {
        Log.d(LOG_TAG, "rebuildCourseTees()");
        CourseContainer courseContainer = CourseContainer.createFromRound(round);
        HashMap<String, TeeHolder> tees = getTeesForCourse(courseContainer);
        HashMap<String, CourseTeeSet> teesToAddToCourse = new HashMap<>();
        // Course tees with ids below 100 are always kept; other tees are added only when someone
        // in this round uses them.
        for (CourseTeeSet teeSet : courseContainer.getCourseTees()) {
            if (teeSet.getTeeId() < 100) {
                teesToAddToCourse.put(getUniqueTeeId(teeSet), teeSet);
                Log.d(LOG_TAG, "default will be added id=" + teeSet.getTeeId());
            }
        }
        boolean hasNonDefault = false;
        Log.d(LOG_TAG, "rebuildCourseTees() tees=" + tees);
        Log.d(LOG_TAG, "rebuildCourseTees() teeUniqueId=" + teeUniqueId);
        Log.d(LOG_TAG, "rebuildCourseTees() mPlayersIndex=" + playerIndex);
        if (teeUniqueId != null && !teeUniqueId.isEmpty()) {
            Log.d(LOG_TAG, "rebuildCourseTees() selectedTeeNotNull=" + teeUniqueId);
            CourseTeeSet.Builder selectedTee = tees.get(teeUniqueId).teeSet.toBuilder();
            int teeId = selectedTee.getTeeId();
            // A saved tee still has id 0, so it gets a fresh id above 100 here.
            if (teeId == 0) {
                teeId = getNewTeeId(teesToAddToCourse);
                hasNonDefault = true;
            }
            selectedTee.setTeeId(teeId);
            teesToAddToCourse.put(teeUniqueId, selectedTee.build());
            Log.d(LOG_TAG, "rebuildCourseTees() addedtohash unigId=" + teeUniqueId + " " +
                    "id=" + selectedTee.getTeeId());
            PlayerScore.Builder playerScore = RoundContainer.getPlayer(round, playerIndex).toBuilder();
            updateTeeIdForPlayer(round, playerIndex, playerScore, teeId);
            // Remembers the choice per player and course; populateDefaultTeeForPlayer reads it
            // back by the same name.
            PrefUtil.putString(mContext, getTeePrefName(round, playerIndex), teeUniqueId);
            // Drops this player's own entry so the loop below cannot overwrite the tee just set.
            selectedTees.remove(playerScore.getContact().getContactId());
            // Index -1 covers the round's own player; others already holding a tee, or of a
            // different gender than the selecting player, are left alone.
            for (int i = -1; i < round.getPlayerCount(); i++) {
                Log.d(LOG_TAG, "rebuildCourseTees() i=" + i);
                if (i == playerIndex) {
                    continue;
                }
                PlayerScore.Builder player = RoundContainer.getPlayer(round, i).toBuilder();
                Log.d(LOG_TAG, "rebuildCourseTees() i=" + i + " teeId=" + player.getTeeId() + " gender=" + player.getContact().getGender() + " name=" + player.getContact().getName());
                if (player.getTeeId() != 0 || !player.getContact().getGender().equals(playerScore.getContact().getGender())) {
                    continue;
                }
                Log.d(LOG_TAG, "rebuildCourseTees() i=" + i + " set default tee...");
                updateTeeIdForPlayer(round, i, player, teeId);
            }
        } else {
            // An empty or null teeUniqueId clears this player's tee to 0.
            PlayerScore.Builder playerScore = RoundContainer.getPlayer(round, playerIndex).toBuilder();
            updateTeeIdForPlayer(round, playerIndex, playerScore, 0);
        }
        // Re-resolves every other player's tee by unique id, because ids above 100 are handed out
        // afresh on each rebuild.
        for(Map.Entry<String, String> entry : selectedTees.entrySet()) {
           String uniqueId = entry.getValue();
            String contactId = entry.getKey();
            if (tees.get(uniqueId) != null) {
                CourseTeeSet.Builder teeSet = tees.get(uniqueId).teeSet.toBuilder();
                Log.d(LOG_TAG, "uniqId=" + uniqueId);
                int teeId = teeSet.getTeeId();
                // If the tee was already added, its assigned id is reused, so two players on the
                // same saved tee share one id.
                if (teesToAddToCourse.get(uniqueId) != null) {
                    teeSet = teesToAddToCourse.get(uniqueId).toBuilder();
                    Log.d(LOG_TAG, "uniqId=" + uniqueId + " already added, re-use");
                    teeId = teeSet.getTeeId();
                } else {
                    // Only id 0 gets a new id; a course tee with an id of 100 or more keeps it.
                    if (teeId == 0) {
                        hasNonDefault = true;
                        teeId = getNewTeeId(teesToAddToCourse);
                        teeSet.setTeeId(teeId);
                    }
                }
                teesToAddToCourse.put(uniqueId, teeSet.build());
                updateTeeIdsForPlayers(round, contactId, teeId);

            } else {
                // A unique id no longer in the merged map resets that contact's tee to 0.
                updateTeeIdsForPlayers(round, contactId, 0);
            }
        }
        // Uncharted and compound courses keep their tee list unchanged even though player tee ids
        // were updated above; a saved tee there is only logged.
        if (!courseContainer.isUncharted() && !courseContainer.isCompound()) {
            CourseContainer.setCourseTees(round, teesToAddToCourse.values(), null);
        } else {
            if (hasNonDefault) {
                Log.e(LOG_TAG, "Non-default tee on uncharted or compound");
            }
        }
    }

    /**
     * Index -1 writes the round's own tee id; other indexes write the given builder back into the
     * player list at that index.
     */
    private void updateTeeIdForPlayer(Round.Builder round, int playerIndex, PlayerScore.Builder playerScore, int teeId) {
        if (playerIndex == -1) {
            round.setTeeId(teeId);
            Log.d(LOG_TAG, "rebuildCourseTees() added to self tee id=" + teeId);
        } else {
            playerScore.setTeeId(teeId);
            round.setPlayer(playerIndex, playerScore);
        }
    }

    /**
     * Matches by contact id rather than index; "self" means the round's own tee id, and every
     * player with that contact id is updated.
     */
    private void updateTeeIdsForPlayers(Round.Builder round, String contactId, int teeId) {
        Log.d(LOG_TAG, "updateTeeIdsForPlayers() contactId=" + contactId + " teeId=" + teeId);
        if ("self".equals(contactId)) {
            round.setTeeId(teeId);
        } else {
            List<PlayerScore> playerScores = round.getPlayerList();
            for (PlayerScore playerScore : playerScores) {
                if (playerScore.getContact().getContactId().equals(contactId)) {
                    PlayerScore.Builder newPlayerScore = PlayerScore.newBuilder(playerScore).setTeeId(teeId);
                    round.setPlayer(playerScores.indexOf(playerScore), newPlayerScore);
                }
            }
        }
    }

    /**
     * Chooses a tee for one player and applies it through rebuildCourseTees, returning its unique
     * id, or "" when nothing is chosen. Unless resetExisting is set, a player who already has a
     * tee is left unchanged.
     */
    public String populateDefaultTeeForPlayer(Round.Builder round, int playerIndex, boolean resetExisting) {
        Log.d(LOG_TAG, "populateDefaultTeeForPlayer() playerIndex=" + playerIndex);
        if (!resetExisting && RoundContainer.getPlayer(round, playerIndex).getTeeId() != 0) {
            return "";
        }
        CourseContainer courseContainer = CourseContainer.createFromRound(round);
        // Uncharted courses return "" without touching the player's tee.
        if (courseContainer.isUncharted()) {
            return "";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String uniqueTeeId = "";
        Log.d(LOG_TAG, "populateDefaultTeeForPlayer() prefName=" + getTeePrefName(round, playerIndex));
        // The remembered choice is dropped if the tee no longer exists or its gender differs from
        // a known player gender.
        uniqueTeeId = prefs.getString(getTeePrefName(round, playerIndex), "");
        Gender playerGender = RoundContainer.getPlayer(round, playerIndex).getContact().getGender();
        CourseTeeSet tee = getTeeSetByUniqueId(courseContainer, uniqueTeeId);
        if (tee == null) {
            Log.e(LOG_TAG, "There is no tee which is default for player: " + uniqueTeeId);
            uniqueTeeId = "";
        }
        if (tee != null) {
            if (playerGender != Gender.UNKNOWN && playerGender != tee.getGender()) {
                uniqueTeeId = "";
            }
        }
        if (uniqueTeeId.isEmpty()) {
            // pick a tee only when exactly one matches the player's gender
            Map<String, TeeHolder> tees = getTeesForCourse(courseContainer);
            String uniqueSelectedTee = null;
            for (Map.Entry<String, TeeHolder> teeEntry : tees.entrySet()) {
                // An UNKNOWN gender matches every tee, so such a player is given a tee only when
                // the course has exactly one.
                if (playerGender != Gender.UNKNOWN && playerGender != teeEntry.getValue().teeSet.getGender()) {
                    continue;
                }
                // A second candidate clears the pick and stops, so ambiguous courses fall through.
                // Example: one "F-" tee and three "M-" tees give a female player the one "F-" tee.
                if (uniqueSelectedTee != null) {
                    uniqueSelectedTee = null;
                    break;
                } else {
                    uniqueSelectedTee = teeEntry.getKey();
                }
            }
            if (uniqueSelectedTee != null) {
                uniqueTeeId = uniqueSelectedTee;
            }
        }
        // Copies the tee of another player of the same known gender; with several such players,
        // the last one in index order wins.
        if (uniqueTeeId.isEmpty()) {
            if (playerGender != Gender.UNKNOWN) {
                for (int i = -1; i < round.getPlayerCount(); i++) {
                    if (i != playerIndex) {
                        PlayerScore otherPlayer = RoundContainer.getPlayer(round, i);
                        if (otherPlayer.getContact().getGender().equals(playerGender) && otherPlayer.getTeeId() != 0) {
                            CourseTeeSet otherPlayerTee = getTeeSetById(courseContainer, otherPlayer.getTeeId());
                            if (otherPlayerTee != null) {
                                uniqueTeeId = getUniqueTeeId(otherPlayerTee);
                                Log.d(LOG_TAG, "populateDefaultTeeForPlayer fromSameGender=" + uniqueTeeId);
                            }
                        }
                    }
                }
            }
        }
        if (!uniqueTeeId.isEmpty()) {
            Log.d(LOG_TAG, "populateDefaultTeeForPlayer() uniqueId=" + uniqueTeeId);
            CourseTeeSet courseTeeSet = getTeeSetByUniqueId(courseContainer, uniqueTeeId);
            // The final gender check also covers a tee copied above, and a failure here falls
            // through to the reset at the end.
            if (courseTeeSet != null && (playerGender == Gender.UNKNOWN || playerGender.equals(courseTeeSet.getGender()))) {
                Log.d(LOG_TAG, "populateDefaultTeeForPlayer()gender is OK");
                // Collects other players' current tees by unique id, since rebuildCourseTees
                // rebuilds the course tee list and would otherwise lose their ids above 100.
                HashMap<String, String> selectedTees = new HashMap<>();
                int playersSize = round.getPlayerCount();
                for (int i = -1; i < playersSize; i++) {
                    if (playerIndex != i) {
                        PlayerScore playerScore = RoundContainer.getPlayer(round, i);
                        if (playerScore.getTeeId() != 0) {
                            Log.d(LOG_TAG, "populateDefaultTeeForPlayer() found to save teeId=" + playerScore.getTeeId());
                            CourseTeeSet teeSet = getTeeSetById(courseContainer, playerScore.getTeeId());
                            // A player whose tee id is not in the course list is reset to 0 rather
                            // than passed on.
                            if (teeSet == null) {
                                Log.d(LOG_TAG, "populateDefaultTeeForPlayer() no tee for teeId=" + playerScore.getTeeId());
                                updateTeeIdsForPlayers(round, playerScore.getContact().getContactId(), 0);
                            } else {
                                selectedTees.put(playerScore.getContact().getContactId(), getUniqueTeeId(teeSet));
                            }
                        }

                    }
                }
                Log.d(LOG_TAG, "populateDefaultTeeForPlayer() rebuilding tees");
                rebuildCourseTees(round, uniqueTeeId, playerIndex, selectedTees);
                return uniqueTeeId;
            }
        }
        // The tee is cleared by contact id, so every player sharing this contact id is reset.
        Log.d(LOG_TAG, "populateDefaultTeeForPlayer() nothing to found for autoselect, will reset tee to 0");
        updateTeeIdsForPlayers(round, RoundContainer.getPlayer(round, playerIndex).getContact().getContactId(), 0);
        return "";
    }

    /**
     * Runs for index -1 (the round's own player) and then each player in order; each pick goes
     * through rebuildCourseTees, which also gives it to later same-gender players who have no tee
     * yet.
     */
    public void populateDefaultTees(Round.Builder round, boolean resetExisting) {
        Log.d(LOG_TAG, "populateDefaultTees");
        for (int i = -1; i < round.getPlayerCount(); i++) {
            Log.d(LOG_TAG, "populateDefaultTees i=" + i);
            populateDefaultTeeForPlayer(round, i, resetExisting);
        }
    }

    /**
     * The name is the contact id (or "self" for index -1) followed directly by the course's new
     * course id, giving one remembered tee per player per course.
     */
    private String getTeePrefName(Round.Builder round, int playerIndex) {
        return playerIndex == -1 ? "self" + round.getCourse().getNewCourseId() :
                round.getPlayer(playerIndex).getContact().getContactId() + round.getCourse().getNewCourseId();
    }

    /**
     * Spaces become underscores and letters are upper-cased with the default locale; null becomes
     * "".
     */
    private static String normalize(String name) {
        return name == null ? "" : name.replaceAll(" ", "_").toUpperCase();
    }

    /**
     * True if any tee has an id below 100, the same test getTeesForCourse uses for default tees.
     */
    public static boolean courseHasDefaultTees(CourseContainer cc) {
        for (CourseTeeSet tee : cc.getCourseTees()) {
            if (tee.getTeeId() < 100) {
                return true;
            }
        }
        return false;
    }
}
