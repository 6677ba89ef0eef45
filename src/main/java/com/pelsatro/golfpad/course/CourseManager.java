/*
 * Keeps edited replacements of courses in props, under keys built from a fixed prefix and each
 * course's full id, and keeps a recent-courses proto file that holds one Round per remembered
 * course. The prop cache maps those keys to courses, and getCourseOrReplacement reads it; most
 * lookups of recent courses pass through that method, so an edit wins over the stored copy. Saving
 * a replacement writes props and clears the per-facility memo, and when a round is in progress it
 * also swaps the round's courses and rebuilds its tees. The courses of one facility, read from the
 * recent file, are memoized in mFacilityId and mCourses until a save or a removal touches that
 * facility.
 */
package com.pelsatro.golfpad.course;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseListOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundList;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.stream.Collectors;

public class CourseManager extends ContextObjectCommon
    implements PropCacheMixin<Map<String, Course>> {
    private static final String LOG_TAG    = "CourseManager";
    private static final String RECENT_FILE    = "recent_courses";
    private static final String MODIFICATION_PREFIX = "mod-";
    /**
     * Starts with the modification prefix, so tee keys also match a prefix search and have to be
     * filtered out wherever only courses are wanted.
     */
    private static final String TEE_PREFIX = "mod-tee-";

    /**
     * Memo of the last facility looked up by getCompoundInner together with its courses;
     * invalidateCache resets both fields together.
     */
    private String     mFacilityId = null;
    private CourseList mCourses;

    private CourseManager() { }

    @Override
    public String getPropCacheKeyPrefix() {
        return MODIFICATION_PREFIX;
    }

    /**
     * On first use this creates a synchronized map. With a changed key, only that entry is
     * reloaded; with no key, every course key under the prefix is loaded. Keys under the tee
     * prefix are skipped in both cases, so the map holds courses only.
     */
    @Override
    public Map<String, Course> makeValueForPropCache(Map<String, Course> oldCourses, String changedKey) {
        Map<String, Course> courses = oldCourses == null ?
            Collections.synchronizedMap(new HashMap<>()) :
            oldCourses;
        if (changedKey != null) {
            if (!changedKey.startsWith(TEE_PREFIX)) {
                courses.put(changedKey, getProps().getCourse(changedKey));
            }
        } else {
            courses.putAll(
                getProps().getAllKeysStartsWith(MODIFICATION_PREFIX).stream()
                .filter(it -> !it.startsWith(TEE_PREFIX))
                .collect(Collectors.toMap(
                        it -> it,
                        it -> getProps().getCourse(it))
                )
            );
        }
        return courses;
    }

    private Course getCourse(String key) {
        return getPropCache().getValue().get(key);
    }

    /**
     * Returns the saved replacement of the course, or the course itself if there is none.
     */
    public Course getCourseOrReplacement(Course maybeStale) {
        // The key is derived from the course's full id, so a stale copy and its edited version
        // share a key as long as their full ids match.
        String key = getCourseKey(maybeStale);
        Course freshCourse = getCourse(key);
        Log.d(LOG_TAG, "Course " + key + " has replacement " + (freshCourse != null));
        return freshCourse != null ? freshCourse : maybeStale;
    }

    public void saveCourseReplacement(Course fresh) {
        String key = getCourseKey(fresh);
        // Stored under the same key that getCourseOrReplacement reads, so later lookups of this
        // course return the saved version.
        getProps().setProto(key, fresh);
        Log.d(LOG_TAG, "Saved course " + key);
        // The facility memo may still hold the old version of this course, so it is dropped before
        // anything reads it again.
        invalidateCache(fresh);
        if (getRoundManager().hasCurrentRound()) {
            Log.d(LOG_TAG, "Updating course in current round service");
            // Runs only when there is a current round, because updateCourseInRound reads the
            // current round service without checking for one.
            updateCourseInRound();
            getRoundManager().getCurrentRoundService().onRoundUpdated();
        }
    }

    private static String getCourseKey(Course course) {
        return MODIFICATION_PREFIX + CourseContainer.regular(course).getFullId();
    }

    /**
     * Replace existing round's courses with replacement ones, which are loaded from props (if exist)
     */
    public void updateCourseInRound() {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        CourseContainer course = roundService.getCourseContainer();
        if (course.isUncharted()) {
            // Uncharted courses have no replacement.
            return;
        } else if (course.isCompound()){
            roundService.setCourse(
                CourseContainer.compound(getCourseOrReplacement(course.getCourse()),
                                         getCourseOrReplacement(course.getSecondCourse())));
        } else {
            roundService.setCourse(
                CourseContainer.regular(getCourseOrReplacement(course.getCourse())));
        }

        // Tee ids are collected after setCourse, keyed by player index; players without a tee are
        // left out of the map passed to rebuildCourseTees.
        Map<Integer, String> teeIds = new HashMap<>();
        roundService.getOwnerRoundContainer().forEachPlayer(
            cursor -> {
                CourseTeeSet tee = cursor.getTee();
                if (tee != null) {
                    teeIds.put(cursor.getPlayerIndex(), CourseContainer.getUniqueTeeId(tee));
                }
            });
        getTeeManager().rebuildCourseTees(teeIds);
    }

    /**
     * Saves an edited course; from then on it replaces the stored one.
     */
    public void saveCourse(Course course) {
        saveCourseReplacement(course);
    }

    /**
     * Remembers the courses of a facility, as the compound picker lists them, as recently played.
     */
    public void saveCourses(CourseList courses) {
        saveCourseToRecentlyPlayed(courses);
    }

    public void saveCourseToRecentlyPlayed(CourseList course) {
        long now = System.currentTimeMillis();
        saveCourseToRecentlyPlayed(course, now);
    }

    public void saveCourseToRecentlyPlayed(CourseList course, long timestampMs) {
        saveCourseInner(course, timestampMs);
    }

    public void removeFromRecent(String id) {
        removeFromRecentInner(id);
    }

    /**
     * True only when the recent file, or the memo, holds at least one course for the container's
     * facility; a null or empty facility id gives an empty list and so false.
     */
    public boolean hasCourse(CourseContainer course) {
        CourseList courseList = getCompound(course.getFacilityId());
        return courseList != null && courseList.getCourseCount() > 0;
    }

    public CourseList getCourses(CourseContainer courses, boolean removeDetachedHoles) {
        CourseList.Builder list = CourseList.newBuilder();
        if (courses.isUncharted()) {
            return list.build();
        } else if (courses.isCompound()) {
            // With this flag the result is the container's courses followed by the facility's
            // other recent courses. If replaceCourses finds either course missing, the error is
            // logged and the plain two-course list is returned instead.
            if (removeDetachedHoles) {
                CourseList compound = getCompound(courses.getFacilityId());
                CourseList replaced = replaceCourses(compound, courses);
                if (replaced != null) {
                    return replaced;
                }
                Log.e(LOG_TAG, "", new IllegalStateException("Wrong compound courses " + courses.getFacilityName()));
            }
            return list
                .addCourse(courses.getCourse())
                .addCourse(courses.getSecondCourse())
                .build();
        }
        return list
            .addCourse(courses.getCourse()).build();
    }

    /**
     * Builds the list from the container's courses followed by the other facility courses;
     * returns null if either container course is missing among the facility courses.
     */
    private static CourseList replaceCourses(CourseList compound, CourseContainer p) {
        CourseList.Builder builder = CourseList.newBuilder();
        builder.addCourse(p.getCourse());
        // When both sides of the compound are the same course, it is added only once.
        if (!p.getId().equals(p.getSecondId())) {
            builder.addCourse(p.getSecondCourse());
        }
        // With no known facility courses there is nothing to check against, so the container's
        // courses alone are returned.
        if (compound == null || compound.getCourseCount() == 0) {
            return builder.build();
        }
        boolean firstExist = false;
        boolean secondExist = false;

        // Add compound
        for (int i = 0; i < compound.getCourseCount(); ++i) {
            Course course = compound.getCourse(i);
            // Example: container ids A and B with facility courses A, B, C give the list A, B, C;
            // facility courses A and C give null because B is never seen. When the two ids are
            // equal, one match sets both flags.
            boolean firstEqual = course.getNewCourseId().equals(p.getId());
            boolean secondEqual = course.getNewCourseId().equals(p.getSecondId());
            firstExist = firstExist || firstEqual;
            secondExist = secondExist || secondEqual;
            if (firstEqual || secondEqual) {
                continue;
            }

            builder.addCourse(course);
        }

        // Both container courses must be among the compound courses.
        if (!firstExist || !secondExist) {
            return null;
        }
        return builder.build();
    }


    private CourseList getCompound(String facilityId) {
        return getCompoundInner(facilityId);
    }

    private void saveCourseInner(CourseList courses, long timestampMs) {
        RoundList.Builder roundListBuilder = RoundList.newBuilder();
        // The whole file is read, edited in the builder and written back once at the end.
        getProtoFile().setup(RECENT_FILE).load(roundListBuilder);
        for (Course course : courses.getCourseList()) {
            // Each saved course may belong to the memoized facility, whose cached list would then
            // lack the new entry.
            invalidateCache(course);
            String newCourseId = course.getNewCourseId();
            Round round = Round.newBuilder()
                .setStartTimestampMs(timestampMs)
                .setCourse(course)
                .build();

            boolean alreadyExist = false;
            for (int i = 0; i < roundListBuilder.getRoundCount(); ++i) {
                Course roundCourse = roundListBuilder.getRound(i).getCourse();
                // Matches by id or by case-insensitive name. Every matching entry is overwritten,
                // not only the first, so two old entries matching one course both become this
                // round.
                if (Utils.isEqualId(roundCourse.getNewCourseId(), newCourseId)
                    || roundCourse.getName().equalsIgnoreCase(course.getName())) {
                    roundListBuilder.setRound(i, round);
                    alreadyExist = true;
                }
            }
            if (!alreadyExist) {
                roundListBuilder.addRound(round);
            }
        }

        getProtoFile().setup(RECENT_FILE).save(roundListBuilder.build());
    }

    private void invalidateCache(Course course) {
        if (mFacilityId != null && mFacilityId.equals(course.getFacilityId())) {
            mFacilityId = null;
            mCourses = null;
        }
    }

    private void removeFromRecentInner(String id) {
        RoundList.Builder roundListBuilder = RoundList.newBuilder();
        getProtoFile().setup(RECENT_FILE).load(roundListBuilder);
        int index = -1;
        // Only the first entry with a matching id is removed, and the file is written only when
        // one is found. invalidateCache runs for every entry scanned up to the match, so the memo
        // is dropped for any facility passed on the way.
        for (int i = 0; i < roundListBuilder.getRoundCount(); ++i) {
            Course course = roundListBuilder.getRound(i).getCourse();
            invalidateCache(course);
            if (Utils.isEqualId(course.getNewCourseId(), id)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            roundListBuilder.removeRound(index);
            getProtoFile().setup(RECENT_FILE).save(roundListBuilder.build());
        }
    }

    private CourseList getCompoundInner(String facilityId) {
        CourseList.Builder compoundBuilder = CourseList.newBuilder();

        // Remember recently loaded facilityId
        if (mFacilityId != null && mFacilityId.equals(facilityId)) {
            return mCourses;
        }

        // No facility id
        if (facilityId == null || facilityId.isEmpty()) {
            // A null or empty id gives an empty list, and that list is not memoized.
            return compoundBuilder.build();
        }

        RoundList.Builder builder = RoundList.newBuilder();
        getProtoFile().setup(RECENT_FILE).load(builder);
        for (Round recentRound : builder.getRoundList()) {
            if (recentRound.getCourse().getFacilityId().equals(facilityId)) {
                // Each course goes through getCourseOrReplacement, so the memo holds edited
                // versions.
                compoundBuilder.addCourse(getCourseOrReplacement(recentRound.getCourse()));
            }
        }
        // Remember recently loaded facilityId
        mFacilityId = facilityId;
        mCourses = compoundBuilder.build();
        return mCourses;
    }

    /**
     * For each input course, in input order, takes the first recent entry with the same
     * CourseContainer id, or its saved replacement. If any input course has no such entry, the
     * whole result is null.
     */
    public CourseList getCoursesFromRecents(CourseListOrBuilder input) {
        RoundList.Builder builder = RoundList.newBuilder();
        getProtoFile().setup(RECENT_FILE).load(builder);

        CourseList.Builder courseBuilder = CourseList.newBuilder();
        for (Course pinnedCourse : input.getCourseList()) {
            boolean found = false;
            for (Round round : builder.getRoundList()) {
                String first = CourseContainer.getId(pinnedCourse);
                String second = CourseContainer.getId(round.getCourse());
                if (first.equals(second)) {
                    courseBuilder.addCourse(getCourseOrReplacement(round.getCourse()));
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        }
        return courseBuilder.build();
    }

    public List<CourseList.Builder> getSortedRecentlyPlayedCourses() {
        // Order by date
        Utils.RoundDateComparator comparator = new Utils.RoundDateComparator();
        // 100 is only the initial capacity, and the queue grows to hold every entry; polling
        // yields the rounds in the comparator's order.
        PriorityQueue<Round> age =  new PriorityQueue<>(100, comparator);

        RoundList.Builder builder = RoundList.newBuilder();
        getProtoFile().setup(RECENT_FILE).load(builder);
        for (Round round : builder.getRoundList()) {
            age.add(round);
        }
        List<Course> list = new ArrayList<>();
        while (!age.isEmpty()) {
            list.add(age.poll().getCourse());
        }

        return groupAndReplaceCompoundCourses(list);
    }

    /**
     * Groups courses by facility id, keeping the order in which each facility first appears; a
     * course with no facility id gets its own one-course list. Example: X(f1), Y(no facility),
     * Z(f1) give [X, Z] and then [Y].
     */
    public List<CourseList.Builder> groupAndReplaceCompoundCourses(List<Course> list) {
        Map<String, CourseList.Builder> facilities = new HashMap<>();
        List<CourseList.Builder> courseList = new ArrayList<>();
        for (Course rawCourse : list) {
            Course c = rawCourse;
            try {
                c = getCourseOrReplacement(rawCourse);
                if (!c.hasFacilityId()) {
                    courseList.add(CourseList.newBuilder().addCourse(c));
                    continue;
                }
                CourseList.Builder existingCompoundBuilder = facilities.get(c.getFacilityId());
                if (existingCompoundBuilder != null) {
                    existingCompoundBuilder.addCourse(c);
                } else {
                    CourseList.Builder newCompoundBuilder =
                        CourseList.newBuilder().addCourse(c);
                    courseList.add(newCompoundBuilder);
                    facilities.put(c.getFacilityId(), newCompoundBuilder);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("course broken: %s, ", c.getName()) + e.toString());
            }
        }
        return courseList;
    }
}
