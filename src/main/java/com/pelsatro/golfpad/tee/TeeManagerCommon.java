/*
 * Keeps the tee sets of golf courses and decides which tee each player of a round uses. Custom
 * tees are stored one per prop entry, under keys that start with "mod-tee-", and are read back
 * through getPropCache(); they are merged with the tees extracted from course data. The
 * rebuildCourseTees variants take a map from player index to unique tee id and look each id up
 * among the available tees. They number the chosen tees with an IdFactory, write those numbers to
 * the players, and replace the course's tee list with the chosen tees plus the leftover default
 * tees. Default selection picks a tee for each player from a saved preference, from gender, or
 * from another player's tee, while the event methods build tee sets from tournament data instead
 * of course data.
 */
package com.pelsatro.golfpad.tee;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTee;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.HoleTeeInfo;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Acts as the value builder for a prop cache whose value is a map from prop key to the stored
 * Course.
 */
public class TeeManagerCommon extends ContextObjectCommon implements PropCacheMixin<Map<String, Course>> {
    protected static final String LOG_TAG = "TeeManager";
    /**
     * A prop entry only counts as a custom tee when its key is this prefix, the course id, a dash
     * and the unique tee id; see getCourseTeesFromProps.
     */
    protected static final String PROP_PREFIX = "mod-tee-";

    protected TeeManagerCommon() {
    }

    /**
     * A null old value starts a synchronized map. A non-null key refreshes only that entry from
     * props, and a null key loads every prefixed key. Because putAll only adds or replaces, a bulk
     * load keeps map entries whose keys are no longer in props.
     */
    public Map<String, Course> makeValueForPropCache(Map<String, Course> oldValue, String key) {
        if (oldValue == null) oldValue = Collections.synchronizedMap(new HashMap<>());
        if (key != null) {
            oldValue.put(key, getProps().getCourse(key));
        } else {
            oldValue.putAll(
                    getProps().getAllKeysStartsWith(PROP_PREFIX).stream().collect(Collectors.toMap(s -> s,
                            s -> getProps().getCourse(s)))
            );
        }
        return oldValue;
    }

    /**
     * Returns null when the cache has no entry for the key, and writeTeeSet then starts from an
     * empty Course.
     */
    private Course getCourse(String key) {
        return getPropCache().getValue().get(key);
    }

    /**
     * Orders tees by ascending rating with null items first; for example, a tee rated 69.8 sorts
     * before one rated 71.2, and equal ratings compare as 0.
     */
    public static class TeeComparator implements Comparator<TeeItem> {
        @Override
        public int compare(TeeItem lhs, TeeItem rhs) {
            if ((lhs == null) && (rhs == null))
                return 0;

            if ((lhs == null) ||
                    ((rhs != null) && (lhs.getTees().getTeeRating().getRating() < rhs.getTees().getTeeRating().getRating())))
                return -1;

            if ((rhs == null) ||
                    ((lhs != null) && (rhs.getTees().getTeeRating().getRating() < lhs.getTees().getTeeRating().getRating())))
                return 1;

            return 0;
        }
    }

    public void saveTee(CourseTeeSet.Builder tee, CourseContainer course, String oldUniqueTeeId) {
        // The numeric tee id is cleared before storing, because numbers are assigned per round by
        // IdFactory during a rebuild and are not kept with the saved tee.
        CourseTeeSet courseTeeSet = tee.setTeeId(0).build();
        writeTeeSet(course.getId(), CourseContainer.getUniqueTeeId(courseTeeSet), courseTeeSet, oldUniqueTeeId);
    }

    /**
     * Same as the overload above, but passes instantSync through to the props write.
     */
    public void saveTee(CourseTeeSet.Builder tee, CourseContainer course, String oldUniqueTeeId, boolean instantSync) {
        CourseTeeSet courseTeeSet = tee.setTeeId(0).build();
        writeTeeSet(course.getId(), CourseContainer.getUniqueTeeId(courseTeeSet), courseTeeSet, oldUniqueTeeId, instantSync);
    }

    private void writeTeeSet(String courseEid, String uniqueTeeId, CourseTeeSet teeSet, String oldUniqueTeeId) {
        writeTeeSet(courseEid, uniqueTeeId, teeSet, oldUniqueTeeId, false);
    }

    /**
     * Stores one tee set as the only tee of a Course under a key made from the unique tee id and
     * the course id. When the tee's unique id differs from oldUniqueTeeId, the entry under the old
     * key is replaced by a Course that holds only the course id, so it no longer passes the
     * one-tee-set filter in getCourseTeesFromProps.
     */
    private void writeTeeSet(String courseEid, String uniqueTeeId, CourseTeeSet teeSet, String oldUniqueTeeId, boolean instantSync) {
        if (teeSet == null) {
            Log.e(LOG_TAG, "teeSet is null");
            return;
        }

        Log.d(LOG_TAG, "writeTeeSet() courseId=" + courseEid);

        String key = CourseContainer.makeTeeKey(uniqueTeeId, courseEid);
        Course course = getCourse(key);
        Course.Builder courseBuilder = Course.newBuilder();
        if (course != null) {
            courseBuilder = course.toBuilder();
        }

        // Records the owning course id in the stored entry.
        courseBuilder.setNewCourseId(courseEid);

        // if tee was renamed
        if ((oldUniqueTeeId != null) && (!CourseContainer.getUniqueTeeId(teeSet).equals(oldUniqueTeeId))) {
            Log.d(LOG_TAG, "writeTeeSet() need to delete old=" + oldUniqueTeeId);
            // The old key is built from the same course id, so a rename only moves the entry
            // within this course.
            String oldKey = CourseContainer.makeTeeKey(oldUniqueTeeId, courseEid);
            Course oldCourse = getCourse(oldKey);
            if (oldCourse != null) {
                // After a rename, the builder starts from the old entry instead of any entry
                // already under the new key, so the old entry's other fields move to the new key.
                courseBuilder = oldCourse.toBuilder();
            }

            Course deletedCourse = Course.newBuilder().setNewCourseId(courseEid).build();
            // The old key is written with true as the third setProto argument, while the new entry
            // is written with false.
            getProps().setProto(oldKey, deletedCourse, true, instantSync);
        }

        // Clearing first keeps exactly one tee set per entry, which getCourseTeesFromProps
        // requires.
        courseBuilder.clearTeeSet().addTeeSet(teeSet);
        getProps().setProto(key, courseBuilder.build(), false, instantSync);
    }

    /**
     * Hands out tee numbers for one rebuild. Default tees count up from 1, and custom tees count
     * up from TeeUtils.CUSTOM_TEE_ID_SEED. One instance is used per rebuild, so numbers are unique
     * within that course rebuild.
     */
    protected static class IdFactory {
        private int def = 1;
        private int custom = TeeUtils.CUSTOM_TEE_ID_SEED;

        protected void setId(TeeItem teeItem) {
            if (teeItem.isDefault()) {
                teeItem.setTeesId(def++);
            } else {
                teeItem.setTeesId(custom++);
            }
        }

        /**
         * Shares the default counter with setId, so leftover default tees are numbered after the
         * selected ones. For example, two selected defaults get 1 and 2, and the next leftover
         * default gets 3.
         */
        private int getNextDef() {
            return def++;
        }
    }

    /**
     * Builds the course's new tee list. Each chosen tee uses its per-course original at
     * courseIndex when one exists, which gives compound courses a separate tee set for each half;
     * otherwise the merged tee set is used. Base default tees that were not chosen are appended
     * with fresh default numbers, and non-default base tees that were not chosen are dropped.
     */
    protected Course setTeesToPutToCourse(IdFactory idFactory, Course base, Map<String, TeeItem> finalTees, int courseIndex) {
        Course.Builder result = base.toBuilder().clearTeeSet();
        // finalTees is a HashMap, so the order of the chosen tees in the result follows its
        // iteration order, not the order of the players.
        for (TeeItem tee: finalTees.values()) {
            if ((tee.getOriginal() != null) && (tee.getOriginal().length > courseIndex)) {
                result.addTeeSet(tee.getOriginal()[courseIndex]);
            } else {
                result.addTeeSet(tee.getTees());
            }
        }
        for (CourseTeeSet baseTeeSet : base.getTeeSetList()) {
            if (TeeUtils.isDefault(baseTeeSet) && (!finalTees.containsKey(CourseContainer.getUniqueTeeId(baseTeeSet)))) {
                result.addTeeSet(baseTeeSet.toBuilder().setTeeId(idFactory.getNextDef()));
            }
        }

        return result.build();
    }

    /**
     * holeOrder lists old hole indexes in their new order. For example, {2, 0, 1} makes the old
     * third hole first. The builder's own tees are reordered in place, then the custom tees stored
     * for the course are reordered and written back, with a null old id so no rename handling
     * runs.
     */
    public void onHolesOrderChanged(Course.Builder base, int[] holeOrder) {
        // Regular tees
        List<CourseTeeSet> teeSets = base.getTeeSetList();

        Log.d(LOG_TAG, "onHolesOrderChanged() found " + teeSets.size() + " course tees");

        base.clearTeeSet().addAllTeeSet(changeHolesOrder(teeSets, holeOrder));

        // The container is built from the already reordered builder, and only its id is needed to
        // find and rewrite the custom tees.
        CourseContainer courseContainer = CourseContainer.regular(base.build());

        // Custom tees
        List<CourseTeeSet> customTeeSets = getCourseTeesFromProps(courseContainer);

        Log.d(LOG_TAG, "onHolesOrderChanged() found " + customTeeSets.size() + " custom tees");

        List<CourseTeeSet> transformedList = changeHolesOrder(customTeeSets, holeOrder);

        String courseEid = courseContainer.getId();
        for (CourseTeeSet teeSet : transformedList) {
            writeTeeSet(
                    courseEid,
                    CourseContainer.getUniqueTeeId(teeSet),
                    teeSet,
                    null
            );
        }
    }

    /**
     * Builds each tee set's hole list again in holeOrder order. Tee sets with no holes stay empty.
     * For a tee set with holes, an index missing from its list makes getHole throw
     * IndexOutOfBoundsException. A shorter holeOrder drops holes, and a repeated index repeats a
     * hole.
     */
    private List<CourseTeeSet> changeHolesOrder(List<CourseTeeSet> list, int[] holeOrder) {
        List<CourseTeeSet.Builder> builders = new ArrayList<>();
        for (CourseTeeSet teeSet : list) {
            builders.add(teeSet.toBuilder().clearHole());
        }

        for (int oldIndex : holeOrder) {
            for (int i = 0; i < list.size(); i++) {
                CourseTeeSet ts = list.get(i);
                if (ts.getHoleCount() == 0) continue;

                builders.get(i).addHole(ts.getHole(oldIndex));
            }
        }

        List<CourseTeeSet> updated = new ArrayList<>();
        for (CourseTeeSet.Builder b : builders) {
            updated.add(b.build());
        }

        return updated;
    }

    /**
     * Includes custom tees from props.
     */
    public Map<String, TeeItem> getTees(CourseContainer course, boolean deep) {
        return getTees(course, deep, true);
    }

    /**
     * Tees come from an anonymous TeeUtils.TeeExtractor: course lists come from the course
     * manager, and each course's tees come from the interface's default extraction. Course tees
     * whose prop key is marked deleted, and not overridden, are removed. When populateCustom is
     * true, custom tees are added last, so a custom tee replaces a course tee with the same unique
     * id, and custom tees are not checked against the deleted flag.
     */
    public Map<String, TeeItem> getTees(CourseContainer course, boolean deep, final boolean populateCustom) {
        return new TeeUtils.TeeExtractor() {
            @Override
            public CourseList getCourses(CourseContainer course, boolean deep) {
                return getCourseManager().getCourses(course, deep);
            }

            @Override
            public Map<String, TeeItem> getTeesForCourse(CourseContainer id) {
                Map<String, TeeItem> tees = TeeUtils.TeeExtractor.super.getTeesForCourse(id);

                // Remove deleted non-custom
                Map<String, TeeItem> result = tees.keySet().stream().filter(key -> !isDeleted(CourseContainer.makeTeeKey(key, id.getId()))).
                            collect(Collectors.toMap(key -> key, key -> tees.get(key)));

                if (populateCustom) result.putAll(getCustomTeesForCourse(id));

                return result;
            }
        }.apply(course, deep);
    }

    public ArrayList<TeeItem> getSortedTees(final CourseContainer course, boolean deep) {
        // The map keys are dropped; the list keeps whatever order Utils.sortByValue gives the
        // TeeItem values.
        return new ArrayList<>(Utils.sortByValue(getTees(course, deep, true)).values());
    }

    /**
     * Keeps the sorted order and drops tees whose gender does not match the cursor's gender.
     */
    public ArrayList<TeeItem> getSortedTees(CourseContainer course, Gender cursorGender, boolean deep) {
        ArrayList<TeeItem> teeTees = new ArrayList<>();
        ArrayList<TeeItem> teeItems = getSortedTees(course, deep);
        for (TeeItem teeItem : teeItems) {
            if (teeItem.matchGender(cursorGender)) {
                teeTees.add(teeItem);
            }
        }

        return teeTees;
    }

    public ArrayList<TeeItem> getSortedTees(PlayerCursor cursor) {
        // Always loads the course deeply for a cursor.
        return getSortedTees(cursor.getCourseContainer(), cursor.getGender(), true);
    }

    /**
     * Wraps each stored custom tee, keyed by its unique id; if two entries share an id, the later
     * one wins.
     */
    public Map<String, TeeItem> getCustomTeesForCourse(CourseContainer course) {
        Map<String, TeeItem> out = new HashMap<>();

        for (CourseTeeSet t : getCourseTeesFromProps(course)) {
            out.put(CourseContainer.getUniqueTeeId(t), new TeeItem(t));
        }

        return out;
    }

    /**
     * A deleted flag counts only when props do not also mark the key as override-deleted.
     */
    protected boolean isDeleted(String key) {
        return getProps().isDeleted(key) && (!getProps().isOverrideDeleted(key));
    }

    /**
     * The prefix check alone would also match other course ids that begin with this id. For
     * example, prefix "mod-tee-c1" matches "mod-tee-c10-x", and the final equality check against
     * prefix, dash and unique id filters such keys out. Entries with zero or several tee sets,
     * such as the course-id-only entry left after a rename, are skipped.
     */
    protected List<CourseTeeSet> getCourseTeesFromProps(CourseContainer course) {
        final String prefix = PROP_PREFIX + course.getId();

        return getPropCache().getValue().entrySet().stream()
                .filter(entry -> entry.getKey().startsWith(prefix))
                .filter(entry -> entry.getValue() != null)
                .filter(entry -> entry.getValue().getTeeSetCount() == 1)
                .map(entry -> Pair.of(entry.getKey(), entry.getValue().getTeeSet(0)))
                .filter(pair -> pair.key.equals(prefix + "-" + CourseContainer.getUniqueTeeId(pair.val)))
                .map(pair -> pair.val)
                .collect(Collectors.toList());
    }

    public CourseTeeSet getTeeSetByUniqueId(CourseContainer course, String uniqueId) {
        return getTeeSetByUniqueId(course, uniqueId, false);
    }

    /**
     * Returns null for a null id. Otherwise it returns the tee found in getTees; when none is
     * found, a non-deep lookup gives null and a deep lookup gives
     * TeeUtils.createTeeStub(uniqueId).
     */
    public CourseTeeSet getTeeSetByUniqueId(CourseContainer course, String uniqueId, boolean deep) {
        if (uniqueId == null) return null;

        Map<String, TeeItem> tees = getTees(course, deep);
        if (tees.get(uniqueId) != null)
            return tees.get(uniqueId).getTees();

        if (!deep)
            return null;

        return TeeUtils.createTeeStub(uniqueId);
    }

    /**
     * Wraps a single player's selection in a map.
     */
    public void rebuildCourseTees(String uniqueTeeId, int playerIndex) {
        Map<Integer, String> map = new HashMap<>();
        map.put(playerIndex, uniqueTeeId);
        rebuildCourseTees(map);
    }

    /**
     * Rebuilds the service's course tees from each player's current tee, after a tee was picked
     * for a live round. The rebuild saves the round whatever save says.
     */
    public void updateTee(RoundService service, boolean save) {
        // An empty selection map makes each player keep the tee matching their current tee id on
        // the service's course, renumbered.
        rebuildCourseTees(new HashMap<>(), service);
    }

    /**
     * Acts on the round manager's current round service.
     */
    public void rebuildCourseTees(Map<Integer, String> selectedTees) {
        RoundService service = getRoundManager().getCurrentRoundService();

        rebuildCourseTees(selectedTees, service);
    }

    /**
     * For each player, the selected unique id wins; otherwise the tee matching the player's
     * current tee id on the base course is used. Players who share a unique id share one TeeItem
     * and one number. An id with no known tee, or no id at all, sets the player's tee id to 0. For
     * example, players 0 and 1 on default "white" both get 1, and a player on a custom tee gets
     * the custom seed.
     */
    protected void rebuildCourseTees(Map<Integer, String> selectedTees, RoundService service) {
        Log.d(LOG_TAG, "rebuildCourseTees()");

        CourseContainer baseCourse = service.getCourseContainer();
        // Uncharted courses are left alone, including the players' tee ids.
        if (baseCourse.isUncharted()) return;

        Map<String, TeeItem> allTees = getTees(baseCourse, false);
        Map<String, TeeItem> finalTees = new HashMap<>();

        Log.d(LOG_TAG, "rebuildCourseTees() tees=" + allTees);

        IdFactory idFactory = new IdFactory();
        for (PlayerCursor cursor : service.getOwnerRoundContainer().getPlayers()) {
            int playerIndex = cursor.getPlayerIndex();
            String uniqueTeeId = selectedTees.get(playerIndex);
            if (uniqueTeeId == null) {
                // check user selected default tee
                CourseTeeSet ts = baseCourse.getTeeSetById(cursor.getTeeId());

                if (ts != null) {
                    uniqueTeeId = CourseContainer.getUniqueTeeId(ts);
                }
            } else {
                // Only explicit selections are saved as the player's preferred tee for this
                // course.
                getPrefs().putString(getTeePrefName(cursor), uniqueTeeId);
            }

            if (uniqueTeeId != null) {
                TeeItem finalTee = finalTees.get(uniqueTeeId);
                if (finalTee == null) {
                    finalTee = allTees.get(uniqueTeeId);

                    // Means we can't found tee with selected id.
                    // Probably this is empty tee
                    if (finalTee == null) {
                        service.setTeeId(playerIndex, 0);
                        continue;
                    } else {
                        // A number is assigned only the first time a unique id is seen; later
                        // players reuse the stored item.
                        idFactory.setId(finalTee);
                        finalTees.put(uniqueTeeId, finalTee);
                    }
                }

                service.setTeeId(playerIndex, finalTee.getTees().getTeeId());
            } else {
                // can't found tee
                service.setTeeId(playerIndex, 0);
            }
        }

        // Index 0 selects each tee's original for the first course, and index 1 selects it for the
        // second half of a compound course.
        Course courseA = setTeesToPutToCourse(idFactory, baseCourse.getCourse(), finalTees, 0);

        if (baseCourse.isCompound()) {
            Course courseB = setTeesToPutToCourse(idFactory, baseCourse.getSecondCourse(), finalTees, 1);

            baseCourse = CourseContainer.compound(courseA, courseB);
        } else {
            baseCourse = CourseContainer.regular(courseA);
        }

        service.setCourse(baseCourse);
    }

    /**
     * Returns the chosen unique id, or null. With overwrite false, a player who already has a
     * non-zero tee id is skipped without a change. On success with save true, only this player's
     * selection is rebuilt. On failure, the player's tee id is set to 0.
     */
    public String populateDefaultTeeForPlayer(RoundService service, int playerIndex, boolean overwrite, boolean save) {
        Log.d(LOG_TAG, "populateDefaultTeeForPlayer() playerIndex=" + playerIndex);

        PlayerCursor cursor = service.getPlayerCursor(playerIndex);
        if ((!overwrite) && (cursor.getTeeId() != 0)) return null;

        CourseContainer course = service.getCourseContainer();
        if (course.isUncharted()) return null;

        Map<String, TeeItem> allTees = getTees(course, false);

        // 1. Use the tee saved for this player and course if it matches the player's gender
        // 2. Otherwise use the only tee matching the player's gender
        // 3. Otherwise use a tee already chosen by another player of the same gender

        String uniqueTeeId = getPrefs().getString(getTeePrefName(cursor), null);
        Gender myGender = cursor.getGender();
        // A missing preference gives a null id; the HashMap lookup then returns null and this
        // branch clears the id.
        TeeItem recoveredTee = allTees.get(uniqueTeeId);
        if (recoveredTee == null) {
            Log.e(LOG_TAG, "There is no tee which is default for player: " + uniqueTeeId);

            uniqueTeeId = null;
        }

        if ((recoveredTee != null) && (!recoveredTee.matchGender(myGender))) {
            uniqueTeeId = null;
        }

        // This only succeeds when exactly one tee matches. For example, with red as female and
        // white and blue as male, a male player finds white and then blue, so the id is cleared.
        if (uniqueTeeId == null) {
            for (Map.Entry<String, TeeItem> e : allTees.entrySet()) {
                if (e.getValue().matchGender(myGender)) {
                    if (uniqueTeeId != null) {
                        uniqueTeeId = null; // multiple tees for gender? skip this check
                        break;
                    } else uniqueTeeId = e.getKey();
                }
            }
        }

        // Unknown gender skips copying another player's tee.
        if ((uniqueTeeId == null) && (myGender != Gender.UNKNOWN)) {
            for (PlayerCursor c : service.getOwnerRoundContainer().getPlayers()) {
                if (c.getPlayerIndex() == playerIndex) continue;
                if (!c.getGender().equals(myGender)) continue;

                if (c.getTeeId() != 0) {
                    CourseTeeSet reference = c.getTee();
                    if (reference != null) {
                        // A tee copied from another player still has to exist in this course's
                        // tees and match this player's gender before it is used.
                        uniqueTeeId = CourseContainer.getUniqueTeeId(reference);
                        break;
                    }
                }
            }
        }

        TeeItem teeItem = null;
        if (uniqueTeeId != null) {
            teeItem = allTees.get(uniqueTeeId);
        }

        if (teeItem != null) {
            Log.d(LOG_TAG, "populateDefaultTeeForPlayer() uniqueId=" + uniqueTeeId);

            if (teeItem.matchGender(myGender)) {
                // The save rebuild goes through the current round service from the round manager,
                // not the service passed in.
                if (save) rebuildCourseTees(uniqueTeeId, playerIndex);

                return uniqueTeeId;
            }
        }

        Log.d(LOG_TAG, "populateDefaultTeeForPlayer() nothing to found for autoselect, will reset tee to 0");

        // The reset happens even when an earlier step found an id whose tee does not match the
        // gender.
        service.setTeeId(playerIndex, 0);
        return null;
    }

    public void populateDefaultTees(RoundService service, boolean checkUser) {
        // Leaderboard rounds keep their tees untouched.
        if (service.isPartOfLeaderboard()) return;

        Log.d(LOG_TAG, "populateDefaultTees");

        Map<Integer, String> selectedTees = new HashMap<>();

        if (!service.isPartOfLeaderboard()) {
            // checkUser is passed on as overwrite, so true replaces tees that players already
            // have. The first pass selects a tee for every player it can and rebuilds the course.
            populateDefaultTeesInner(service, checkUser, selectedTees);
            rebuildCourseTees(selectedTees);
        }

        // The second pass only visits players still missing from selectedTees, and it rebuilds
        // again only if it selects someone new.
        if (populateDefaultTeesInner(service, checkUser, selectedTees)) {
            rebuildCourseTees(selectedTees);
        }
    }

    /**
     * Calls populateDefaultTeeForPlayer with save false, so no rebuild happens per player. Players
     * without a choice may still have their tee id reset to 0. Returns whether any player was
     * newly added.
     */
    private boolean populateDefaultTeesInner(RoundService service, boolean checkHas, Map<Integer, String> selectedTees) {
        boolean changed = false;

        for (PlayerCursor cursor : service.getOwnerRoundContainer().getPlayers()) {
            int playerIndex = cursor.getPlayerIndex();
            if (selectedTees.containsKey(playerIndex)) continue;

            String id = populateDefaultTeeForPlayer(service, playerIndex, checkHas, false);
            if (id != null) {
                selectedTees.put(playerIndex, id);
                changed = true;
            }
        }

        return changed;
    }

    private String getTeePrefName(PlayerCursor cursor) {
        // The preference name joins the contact id and the full course id with no separator.
        return cursor.getContactId() + cursor.getCourseContainer().getFullId();
    }

    public void rebuildCourseTees(Map<Integer, String> selectedTees, EventTournament event, List<EventCompetition> eventCompetitions,
                                  List<EventContact> contacts) {
        // Uses the round manager's current round service and the event's tee data.
        RoundService service = getRoundManager().getCurrentRoundService();

        rebuildCourseTees(selectedTees, service, event, eventCompetitions, contacts);
    }

    /**
     * This method rewrites existing round tees.
     */
    public void rebuildCourseTees(List<EventTee> teeList) {
        RoundService service = getRoundManager().getCurrentRoundService();
        Map<Integer, String> selectedTees = new HashMap<>();

        // The first event tee serves male players and players of any other non-female gender, and
        // the second serves female players. With a one-tee list, female players get no selection
        // and keep the tee matching their current tee id.
        EventTee maleEventTee = null;
        EventTee femaleEventTee = null;
        if (teeList.size() > 0) {
            maleEventTee = teeList.get(0);
        }
        if (teeList.size() > 1) {
            femaleEventTee = teeList.get(1);
        }

        for (PlayerCursor cursor : service.getOwnerRoundContainer().getPlayers()) {
            // player can set tee manually and it will be preserved
            if (cursor.getTee() == null) {
                String eId = null;

                // Gender is read from the player's contact, not from the cursor.
                if (cursor.getContact().getGender() == Gender.MALE) {
                    eId = getTeeIdOrNull(maleEventTee);
                } else if (cursor.getContact().getGender() == Gender.FEMALE) {
                    eId = getTeeIdOrNull(femaleEventTee);
                } else {
                    eId = getTeeIdOrNull(maleEventTee);
                }

                if (eId != null) {
                    selectedTees.put(cursor.getPlayerIndex(), eId);
                }
            } else {
                // The player's existing tee is selected again by its unique id, so it survives the
                // rebuild.
                selectedTees.put(cursor.getPlayerIndex(), CourseContainer.getUniqueTeeId(cursor.getTee()));
            }
        }

        // The event tee uids are looked up among the course's own tees, so a uid without a
        // matching unique id leaves that player with tee id 0.
        rebuildCourseTees(selectedTees, service);
    }

    private String getTeeIdOrNull(EventTee eventTee) {
        if (eventTee != null) {
            return eventTee.getUid();
        }

        return null;
    }

    public void populateEventsTees(RoundService service, EventTournament event, List<EventCompetition> eventCompetitions, List<EventContact> contacts) {
        Log.d(LOG_TAG, "populateDefaultTees");
        Map<Integer, String> selectedTees = new HashMap<>();

        // Indexes run from -1 up to getLocalPlayerCount() - 1, one more index than the local
        // player count.
        for (int playerIndex = -1; playerIndex < service.getLocalPlayerCount(); playerIndex++) {
            if (!selectedTees.containsKey(playerIndex)) {
                String id = determineTeeForPlayer(playerIndex, service, event, eventCompetitions, contacts);
                if (id != null) {
                    selectedTees.put(playerIndex, id);
                }
            }
        }

        rebuildCourseTees(selectedTees, service, event, eventCompetitions, contacts);
        // Re-applies the current hole index, with APP as the source, after the course has been
        // replaced.
        service.setCurrentHoleIndex(service.getCurrentHoleIndex(), RoundEventSource.APP);
    }

    /**
     * Matches the player's contact eid to an event contact uid and takes that contact's tee for
     * the app competition. It builds a unique id with "M" for male players and "F" for every other
     * gender, and returns it only if that tee exists in the event tees and matches the gender. A
     * missing contact or tee returns null without resetting the tee id; a missing or mismatched
     * tee resets it to 0.
     */
    public String determineTeeForPlayer(int playerIndex, RoundService service, EventTournament event, List<EventCompetition> eventCompetitions, List<EventContact> contacts) {
        Log.d(LOG_TAG, "populateDefaultTeeForPlayer() playerIndex=" + playerIndex);

        if (service.getCourseContainer().isUncharted()) return null;

        Map<String, TeeItem> eventTees = getEventTeesMap(service.getCourseContainer(), event, contacts);

        EventContact contact = null;
        String contactId = service.getPlayerCursor(playerIndex).getContact().getContactEid();
        for (EventContact c : contacts) {
            if (c.getUid().equals(contactId)) {
                contact = c;
                break;
            }
        }

        EventTee tee = null;
        if (contact != null) {
            tee = EventUtils.getContactTee(contact, event.getAppCompetition(), contacts);
        }

        if (tee == null) {
            Log.e(LOG_TAG, "Can't get tee for player index: " + playerIndex);
            return null;
        }

        Gender myGender = service.getPlayerCursor(playerIndex).getContact().getGender();
        String uniqueTeeId = EventUtils.getUniqueTeeId(tee, myGender == Gender.MALE ? "M" : "F");

        TeeItem recoveredTee = eventTees.get(uniqueTeeId);
        if ((recoveredTee != null) && (!recoveredTee.matchGender(myGender))) {
            uniqueTeeId = null;
        }

        TeeItem teeItem = null;
        if (uniqueTeeId != null) {
            teeItem = eventTees.get(uniqueTeeId);
        }

        if (teeItem != null) {
            return uniqueTeeId;
        }

        Log.d(LOG_TAG, "populateDefaultTeeForPlayer() nothing to found for autoselect, will reset tee to 0");
        service.setTeeId(playerIndex, 0);
        return null;
    }

    /**
     * Converts each effective event tee into a course tee set, keyed by its unique id; a later tee
     * with the same id replaces an earlier one.
     */
    private Map<String, TeeItem> getEventTeesMap(CourseContainer course, final EventTournament event, final List<EventContact> contacts) {
        Map<String, TeeItem> tees = new HashMap<>();

        List<EventTee> eTees = extractEventTeesList(event, contacts);
        for (EventTee eTee : eTees) {
            CourseTeeSet tSet = buildTeeSetByEventTee(course, event, eTee);
            tees.put(CourseContainer.getUniqueTeeId(tSet), new TeeItem(tSet));
        }

        return tees;
    }

    private Map<String, TeeItem> extractEventTeesMap(CourseContainer course, final EventTournament event, final List<EventContact> contacts) {
        Map<String, TeeItem> tees = new HashMap<>();

        List<EventTee> eventTeeList = extractEventTeesList(event, contacts);

        for (EventTee eventTee : eventTeeList) {
            CourseTeeSet tSet = buildTeeSetByEventTee(course, event, eventTee);
            tees.put(CourseContainer.getUniqueTeeId(tSet), new TeeItem(tSet));
        }

        return tees;
    }

    /**
     * Competition tees alternate by position: index 0 is male, 1 is female, 2 is male, and so on.
     * Each contact's own tee follows, with its gender taken from the contact. Gender is set on the
     * EventTee objects returned by these getters, and contacts missing a tee or gender are
     * skipped.
     */
    private List<EventTee> extractEventTeesList(final EventTournament event, final List<EventContact> contacts) {
        List<EventTee> effectiveEventTees = new ArrayList<>();

        EventCompetition appCompetition = event.getAppCompetition();
        if (appCompetition != null) {
            if (appCompetition.getTeesCount() > 0) {
                for (int i = 0; i < event.getAppCompetition().getTeesCount(); i++) {
                    EventTee eventTee = event.getAppCompetition().getTees(i);
                    if (eventTee != null) {
                        eventTee.setGender(i % 2 == 0 ? "male" : "female");

                        effectiveEventTees.add(eventTee);
                    }
                }
            }
        }

        for (EventContact contact : contacts) {
            if ((contact.getTee() != null) && (contact.getGender() != null)) {
                EventTee eventTee = contact.getTee();
                eventTee.setGender(contact.getGender());

                effectiveEventTees.add(eventTee);
            }
        }

        return effectiveEventTees;
    }

    private List<CourseTeeSet> buildEventTeesList(CourseContainer course, final EventTournament event, List<EventCompetition> eventCompetitions, final List<EventContact> contacts) {
        List<EventTee> eventTees = extractEventTeesList(event, contacts);
        return buildTeeSetList(course, event, eventTees);
    }

    /**
     * Keeps the first tee set for each unique id and preserves the input order.
     */
    private List<CourseTeeSet> buildTeeSetList(CourseContainer course, final EventTournament event, List<EventTee> eventTees) {
        Set<String> usedTeeIds = new HashSet<>();
        List<CourseTeeSet> tees = new ArrayList<>();

        for (EventTee eTee : eventTees) {
            CourseTeeSet tSet = buildTeeSetByEventTee(course, event, eTee);
            String teeId = CourseContainer.getUniqueTeeId(tSet);
            if (!usedTeeIds.contains(teeId)) {
                tees.add(tSet);
                usedTeeIds.add(teeId);
            }
        }
        return tees;
    }

    /**
     * Only the gender string "female" gives FEMALE; null or any other value gives MALE. The rating
     * is halved on compound courses, so 72.0 becomes 36.0 for each half. The rating is applied
     * only when TeeUtils.buildRating returns true, and its error callbacks do nothing.
     */
    private CourseTeeSet buildTeeSetByEventTee(final CourseContainer course, final EventTournament event, final EventTee eventTee) {
        HandicapSystem handicapSystemShort = EventUtils.parseHandicapSystem(event.getHandicapSystem());
        Gender gender = eventTee.getGender() != null && eventTee.getGender().equals("female") ? Gender.FEMALE : Gender.MALE;
        CourseTeeSet.Builder courseTeeSetBuilder = CourseTeeSet.newBuilder();

        // The rating builder starts from the empty rating of a fresh tee set builder.
        TeeRating.Builder teeRatingBuilder = courseTeeSetBuilder.getTeeRating().toBuilder();

        float rating = EventUtils.getRating(eventTee, EventUtils.holesTypeOf(event));
        if (course.isCompound()) {
            rating = rating / 2;
        }

        int slope = EventUtils.getSlope(eventTee, EventUtils.holesTypeOf(event));
        int sss = eventTee.getConguSss();

        if (TeeUtils.buildRating(
                teeRatingBuilder,
                isNineHoleTee(EventUtils.holesTypeOf(event)) || course.isCompound(),
                courseTeeSetBuilder,
                handicapSystemShort,
                false,
                new RatingBuilderDelegate(rating, slope, sss)
        )) {
            courseTeeSetBuilder.setTeeRating(teeRatingBuilder.build());
        }

        courseTeeSetBuilder.setName(eventTee.getName());

        boolean isCompoundCourse = course.isCompound();
        // A compound course whose two halves have the same id counts as single when the event is a
        // leaderboard.
        isCompoundCourse = isCompoundCourse && !(course.getId().equals(course.getSecondId()) && event.getLeaderboard());

        // The event's handicap count sets the number of holes. Without handicaps, the first
        // course's holes are used, plus the second course's holes when the course counts as
        // compound. For example, two 9-hole halves give 18, while the same course twice on a
        // leaderboard gives 9.
        int holeCount = eventTee.getHandicapCount() > 0 ? eventTee.getHandicapCount() : 0;
        if (holeCount == 0) {
            holeCount = course.getCourse() != null ? course.getCourse().getHoleCount() : 0;
            if (isCompoundCourse && course.getSecondCourse() != null) {
                holeCount += course.getSecondCourse().getHoleCount();
            }
        }

        for (int i = 0; i < holeCount; i++) {
            HoleTeeInfo.Builder holeTeeInfoBuilder = HoleTeeInfo.newBuilder();

            int par = 0;
            // A 9-entry par list is reused for holes 10 to 18, so hole index 12 takes par index 3.
            // A hole with no value gets par 0.
            if (eventTee.getParCount() > i) {
                par = eventTee.getPar(i);
            } else if (i > 8 && eventTee.getParCount() == 9) {
                par = eventTee.getPar(i - eventTee.getParCount());
            }

            int handicapOverride = 0;
            // Handicaps wrap the same way as pars, and a hole with no value gets 0.
            if (eventTee.getHandicapCount() > i) {
                handicapOverride = eventTee.getHandicap(i);
            } else if (i > 8 && eventTee.getHandicapCount() == 9) {
                handicapOverride = eventTee.getHandicap(i - eventTee.getHandicapCount());
            }

            holeTeeInfoBuilder.setParOverride(par);
            holeTeeInfoBuilder.setHandicapOverride(handicapOverride);

            courseTeeSetBuilder.addHole(holeTeeInfoBuilder.build());
        }

        courseTeeSetBuilder.setGender(gender);

        return courseTeeSetBuilder.build();
    }

    /**
     * Works on a Round.Builder instead of a service. Tees come only from the given event tees, and
     * on a repeated unique id the item with the lower tee id is kept. Unlike the service variant,
     * players without a selection are left untouched and no preference is saved.
     */
    public void rebuildCourseTees(final Map<Integer, String> selectedTees, Round.Builder entity, final EventTournament event,
                                  List<EventTee> eventTees) {
        Log.d(LOG_TAG, "rebuildCourseTees()");

        RoundContainer roundContainer = RoundContainer.Single(entity);
        CourseContainer baseCourse = CourseContainer.fromRound(entity);
        if (baseCourse.isUncharted()) return;

        List<CourseTeeSet> eTees = buildTeeSetList(baseCourse, event, eventTees);
        Map<String, TeeItem> allTees = eTees.stream().collect(Collectors.toMap(CourseContainer::getUniqueTeeId,
                teeSet -> new TeeItem(teeSet), (First, Second) -> First.getTees().getTeeId() >= Second.getTees().getTeeId() ? Second : First));
        Map<String, TeeItem> finalTees = new HashMap<>();

        Log.d(LOG_TAG, "rebuildCourseTees() tees=" + allTees);

        IdFactory idFactory = new IdFactory();
        roundContainer.forEachPlayer(
                cursor -> {
                    int playerIndex = cursor.getPlayerIndex();
                    String uniqueTeeId = selectedTees.get(playerIndex);
                    if (uniqueTeeId != null) {
                        TeeItem finalTee = finalTees.get(uniqueTeeId);

                        if (finalTee == null) {
                            finalTee = allTees.get(uniqueTeeId);

                            // Means we can't found tee with selected id.
                            // Probably this is empty tee
                            if (finalTee == null) {
                                setTeeId(entity, playerIndex, 0);
                                // Returning from the lambda skips only this player.
                                return;
                            } else {
                                idFactory.setId(finalTee);
                                finalTees.put(uniqueTeeId, finalTee);
                            }
                        }

                        setTeeId(entity, playerIndex, finalTee.getTees().getTeeId());
                    }
                }
        );

        Course courseA = setTeesToPutToCourse(idFactory, baseCourse.getCourse(), finalTees, 0);

        if (baseCourse.isCompound()) {
            Course courseB = setTeesToPutToCourse(idFactory, baseCourse.getSecondCourse(), finalTees, 1);
            // A compound round gets both halves written separately.
            entity.setCourse(courseA);
            entity.setSecondCourse(courseB);
        } else {
            entity.setCourse(courseA);
        }
    }

    /**
     * The SELF_INDEX player is stored as the owner's tee id. Any other index replaces that entry
     * of the player list, so the index must be valid for that list or the protobuf setter throws
     * IndexOutOfBoundsException.
     */
    public void setTeeId(Round.Builder entityBuilder, int playerIndex, int teeId) {
        if (playerIndex == RoundContainer.SELF_INDEX) {
            entityBuilder.setOwnerTeeId(teeId);
        } else {
            entityBuilder.setPlayer(
                    playerIndex,
                    entityBuilder.getPlayer(playerIndex).toBuilder().
                            setTeeId(teeId)
            );
        }
    }


    /**
     * Same flow as the service rebuild, but tees come from the event data. Players without a
     * selection keep their current tee id, and selected ids are saved as preferences before they
     * are looked up, even ids that turn out to be unknown.
     */
    private void rebuildCourseTees(Map<Integer, String> selectedTees, RoundService service, final EventTournament event,
                                   List<EventCompetition> eventCompetitions, final List<EventContact> contacts) {
        Log.d(LOG_TAG, "rebuildCourseTees()");

        CourseContainer baseCourse = service.getCourseContainer();
        if (baseCourse.isUncharted()) return;

        Map<String, TeeItem> eventTees = getEventTeesMap(service.getCourseContainer(), event, contacts);
        Map<String, TeeItem> finalTees = new HashMap<>();

        Log.d(LOG_TAG, "rebuildCourseTees() tees=" + eventTees);

        IdFactory idFactory = new IdFactory();
        service.getOwnerRoundContainer().forEachPlayer(
                cursor -> {
                    int playerIndex = cursor.getPlayerIndex();
                    String uniqueTeeId = selectedTees.get(playerIndex);
                    if (uniqueTeeId != null) {
                        getPrefs().putString(getTeePrefName(cursor), uniqueTeeId);

                        TeeItem finalTee = finalTees.get(uniqueTeeId);
                        if (finalTee == null) {
                            finalTee = eventTees.get(uniqueTeeId);

                            // Means we can't found tee with selected id.
                            // Probably this is empty tee
                            if (finalTee == null) {
                                service.setTeeId(playerIndex, 0);
                                return;
                            } else {
                                idFactory.setId(finalTee);
                                finalTees.put(uniqueTeeId, finalTee);
                            }
                        }

                        service.setTeeId(playerIndex, finalTee.getTees().getTeeId());
                    }
                }
        );

        Course courseA = setTeesToPutToCourse(idFactory, baseCourse.getCourse(), finalTees, 0);

        if (baseCourse.isCompound()) {
            Course courseB = setTeesToPutToCourse(idFactory, baseCourse.getSecondCourse(), finalTees, 1);
            service.setCourse(CourseContainer.compound(courseA, courseB));
        } else {
            service.setCourse(CourseContainer.regular(courseA));
        }
    }

    private boolean isNineHoleTee(int holeFormatType) {
        return holeFormatType == 1 || holeFormatType == 2 || holeFormatType == 3 || holeFormatType == 4;
    }

    @Override
    public String getPropCacheKeyPrefix() {
        // Returns the same prefix that makeValueForPropCache uses for its bulk load.
        return PROP_PREFIX;
    }

    /**
     * Feeds fixed rating, slope and SSS values into TeeUtils.buildRating. Its error callbacks are
     * empty, so validation messages are dropped and only buildRating's boolean result matters.
     */
    private class RatingBuilderDelegate implements TeeUtils.RatingBuilderDelegate {
        float rating;
        int slope;
        int sss;

        public RatingBuilderDelegate(float rating, int slope, int sss) {
            this.rating = rating;
            this.slope = slope;
            this.sss = sss;
        }

        public void showSSSError(String s) {

        }

        public void showSlopeError(String s) {

        }

        public void showRatingError(String s) {

        }

        public float getRating() {
            return rating;
        }

        public int getSlope() {
            return slope;
        }

        public int getSSS() {
            return sss;
        }
    }
}
