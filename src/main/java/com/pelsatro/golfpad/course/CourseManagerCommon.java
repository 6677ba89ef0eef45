/*
 * Keeps local course data: user edits stored as replacement courses in the property manager, and a
 * recent courses store saved as a RoundList file in which each Round pairs a course with a
 * timestamp. Reads from the store pass through getCourseOrReplacement, so edited versions win over
 * stored or downloaded ones. A one-facility cache (mFacilityId with mCourses) holds the courses of
 * the last facility looked up through getCompound. Saves, removals and replacements touching that
 * facility clear it. Compound containers are rebuilt from the recent store, and course lists from
 * any source are grouped into one CourseList per facility.
 */
package com.pelsatro.golfpad.course;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseListOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundList;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class CourseManagerCommon extends BaseSingletonCommon {
    private static final String RECENT_FILE = "recent_courses";
    private static final String LOG_TAG = "CourseManager";

    /**
     * Cache key and value: mCourses is used only while mFacilityId is non-null, and the two are
     * cleared together.
     */
    private String mFacilityId = null;
    private CourseList mCourses;

    /**
     * A stored replacement, looked up by the course's full id as a regular container, takes the
     * place of the given course. When none is found, the argument is returned as is.
     */
    public Course getCourseOrReplacement(Course course) {
        String prop = getCourseKey(course);
        Course custom = getCourseFromProps(prop);
        Log.d(LOG_TAG, "Course " + prop + " has replacement " + (custom != null));
        return custom != null ? custom : course;
    }

    /**
     * Clearing the cache afterwards makes the next getCompound for that facility read the new
     * version.
     */
    public void saveCourseReplacement(Course course) {
        String prop = getCourseKey(course);
        getPropertyManager().setProto(prop, course);
        Log.d(LOG_TAG, "Saved course " + prop);
        invalidateCache(course);
    }

    public Course getCourseFromProps(String id) {
        return getPropertyManager().getProto(id, Course.newBuilder());
    }

    /**
     * Replacement keys are "mod-" followed by the full id.
     */
    private static String getCourseKey(String fullId) {
        return "mod-" + fullId;
    }

    private static String getCourseKey(Course course) {
        return getCourseKey(CourseContainer.regular(course).getFullId());
    }

    /**
     * Applies stored replacements to the current round's course, keeping compound rounds compound.
     * Each local player's tee unique id, keyed by player index, then goes to the tee manager for
     * rebuilding the tees; players without a tee are left out of the map. Uncharted rounds are
     * left untouched.
     */
    public void updateCourseInRound() {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        CourseContainer curCourseContainer = roundService.getCourseContainer();
        if (curCourseContainer.isUncharted()) return;
        Course newCourse = getCourseOrReplacement(curCourseContainer.getCourse());
        CourseContainer newCourseContainer;
        if (curCourseContainer.isCompound()) {
            Course secondNewCourse = getCourseOrReplacement(curCourseContainer.getSecondCourse());
            newCourseContainer = CourseContainer.compound(newCourse, secondNewCourse);
        } else {
            newCourseContainer = CourseContainer.regular(newCourse);
        }
        roundService.setCourse(newCourseContainer);

        Map<Integer, String> prevTees = new HashMap<>();
        roundService.getRoundContainer().forEachLocalPlayer(cursor -> {
            CourseTeeSet tee = cursor.getTee();
            if (tee != null) {
                prevTees.put(cursor.getPlayerIndex(), CourseContainer.getUniqueTeeId(tee));
            }
        });

        getTeeManager().rebuildCourseTees(prevTees);
    }

    public void saveCourseToRecentlyPlayed(CourseList courses) {
        final long timestampMs = System.currentTimeMillis();
        saveCourseToRecentlyPlayed(courses, timestampMs);
    }

    public void saveCourseToRecentlyPlayed(CourseList courses, long timestampMs) {
        saveCourseInner(courses, timestampMs);
    }

    public void removeFromRecent(String courseId) {
        removeFromRecentInner(courseId);
    }

    /**
     * True when the recent store, read through the cached lookup, holds any course of the
     * container's facility.
     */
    public boolean hasCourse(CourseContainer cont) {
        CourseList recentCourses = getCompound(cont.getFacilityId());
        return recentCourses != null && recentCourses.getCourseCount() > 0;
    }

    /**
     * Uncharted gives an empty list, and a regular container gives its one course. For a compound
     * container with replaceWithRecentVersion, the recent store is tried first. If it lacks either
     * half, an error is logged and the container's two courses are used.
     */
    public CourseList getCourses(CourseContainer cont, boolean replaceWithRecentVersion) {
        final CourseList.Builder courseList = CourseList.newBuilder();
        if (cont.isUncharted()) {
            // pass through
        } else if (!cont.isCompound()) {
            courseList.addCourse(cont.getCourse());
        } else {
            if (replaceWithRecentVersion) {
                CourseList recentCourses = getCompound(cont.getFacilityId());
                CourseList replaced = replaceCourses(recentCourses, cont);
                if (replaced != null) return replaced;
                Log.e(LOG_TAG, "", new IllegalStateException("Wrong compound courses " + cont.getFacilityName()));
            }
            courseList.addCourse(cont.getCourse()).addCourse(cont.getSecondCourse());
        }
        return courseList.build();
    }

    /**
     * Puts the container's courses first, adding the second only when its id differs, then appends
     * every other recent course. Example: ids A and B with recents [A, B, C] give [A, B, C], with
     * A and B taken from the container; recents [A, C] give null because B is missing. A null or
     * empty list gives just the container's courses.
     */
    private static CourseList replaceCourses(CourseList list, CourseContainer cont) {
        final CourseList.Builder prevCourses = CourseList.newBuilder().addCourse(cont.getCourse());
        if (!cont.getId().equals(cont.getSecondId())) prevCourses.addCourse(cont.getSecondCourse());
        if (list == null || list.getCourseCount() == 0) {
            return prevCourses.build();
        }
        boolean foundFirst = false;
        boolean foundSecond = false;
        for (int i = 0; i < list.getCourseCount(); i++) {
            final Course c = list.getCourse(i);
            final boolean f = c.getNewCourseId().equals(cont.getId());
            final boolean s = c.getNewCourseId().equals(cont.getSecondId());
            foundFirst |= f;
            foundSecond |= s;
            if (!f && !s) prevCourses.addCourse(c);
        }
        if (foundFirst && foundSecond) {
            return prevCourses.build();
        }
        return null;
    }

    private CourseList getCompound(String facilityId) {
        return getCompoundInner(facilityId);
    }

    // Inner storage interaction methods
    private void saveCourseInner(CourseList courses, long timestampMs) {
        // Loads the whole store, updates it in memory and writes it back once at the end.
        RoundList.Builder l = RoundList.newBuilder();
        getProtoArchive().loadFromFile(RECENT_FILE, l);
        for(Course course : courses.getCourseList()) {
            invalidateCache(course);

            String id = course.getNewCourseId();
            Round r = Round.newBuilder().setStartTimestampMs(timestampMs).setCourse(course).build();
            // then find if we already have this course
            boolean found = false;
            for (int i = 0; i < l.getRoundCount(); ++i) {
                Round existingRound = l.getRound(i);
                Course v = existingRound.getCourse();
                // match by id or by case-insensitive name
                if (Utils.isEqualId(v.getNewCourseId(), id) || v.getName().equalsIgnoreCase(course.getName())) {
                    // Every matching entry is overwritten, not just the first, so two old entries
                    // for one course both become the new round. A course with no match is
                    // appended.
                    l.setRound(i, r);
                    found = true;
                }
            }
            if (!found) {
                l.addRound(r);
            }
        }
        getProtoArchive().saveToFile(RECENT_FILE, l.build());
    }

    /**
     * Clears the cache only when the course belongs to the cached facility; other facilities keep
     * their cached value.
     */
    private void invalidateCache(Course course) {
        if (mFacilityId != null && mFacilityId.equals(course.getFacilityId())) {
            mFacilityId = null;
            mCourses = null;
        }
    }

    /**
     * Removes only the first round whose course id matches, and saves only when one was found.
     * Courses scanned along the way clear the cache if they belong to the cached facility.
     */
    private void removeFromRecentInner(String courseId) {
        RoundList.Builder l = RoundList.newBuilder();
        getProtoArchive().loadFromFile(RECENT_FILE, l);
        int i = 0;
        for (; i < l.getRoundCount(); ++i) {
            Course course = l.getRound(i).getCourse();
            invalidateCache(course);
            if (Utils.isEqualId(course.getNewCourseId(), courseId)) {
                break;
            }
        }
        if(i < l.getRoundCount()) {
            l.removeRound(i);
            getProtoArchive().saveToFile(RECENT_FILE, l.build());
        }
    }

    /**
     * A cache hit returns without reading the file. A null or empty facility id yields an empty
     * list that is not cached. Otherwise every recent course of the facility, with replacements
     * applied, is collected and cached.
     */
    private CourseList getCompoundInner(String facilityId) {
        if (mFacilityId != null && mFacilityId.equals(facilityId)) return mCourses;
        final CourseList.Builder b = CourseList.newBuilder();
        if (facilityId == null || facilityId.isEmpty()) return b.build();
        final RoundList.Builder l = RoundList.newBuilder();
        getProtoArchive().loadFromFile(RECENT_FILE, l);
        for (Round r : l.getRoundList()) {
            Course c = r.getCourse();
            if (c.getFacilityId().equals(facilityId)) {
                b.addCourse(getCourseOrReplacement(c));
            }
        }
        mFacilityId = facilityId;
        return mCourses = b.build();
    }

    /**
     * Each requested course is matched to the first round with the same container id, and the
     * result follows the request's order. Returns null as soon as one course is missing, and an
     * empty list for an empty request.
     */
    public CourseList getCoursesFromRecents(CourseListOrBuilder request) {
        final RoundList.Builder l = RoundList.newBuilder();

        getProtoArchive().loadFromFile(RECENT_FILE, l);
        CourseList.Builder result = CourseList.newBuilder();
        for (Course course : request.getCourseList()) {
            boolean found = false;
            for (Round round : l.getRoundList()) {
                if(CourseContainer.getId(course).equals(CourseContainer.getId(round.getCourse()))) {
                    result.addCourse(getCourseOrReplacement(round.getCourse()));
                    found = true;
                    break;
                }
            }
            if(!found) return null;
        }
        return result.build();
    }

    public List<CourseList.Builder> getSortedRecentlyPlayedCourses() {
        Utils.RoundDateComparator cmp = new Utils.RoundDateComparator();
        // The capacity is only an initial size, not a limit; polling yields the rounds in the
        // order set by RoundDateComparator.
        PriorityQueue<Round> queue = new PriorityQueue<>(100, cmp);
        final RoundList.Builder l = RoundList.newBuilder();
        getProtoArchive().loadFromFile(RECENT_FILE, l);
        for (Round round : l.getRoundList()) {
            queue.add(round);
        }
        List<Course> courses = new ArrayList<>();
        while (!queue.isEmpty()) {
            courses.add(queue.poll().getCourse());
        }
        return groupAndReplaceCompoundCourses(courses);
    }

    /**
     * Replacements are applied first. Courses without a facility id each get their own list, while
     * courses sharing one are merged into the list made at their first appearance, so output
     * follows first-appearance order. Example: X(f1), Y(no facility), Z(f1) gives [X, Z] and [Y].
     * A course that throws is logged and skipped.
     */
    public List<CourseList.Builder> groupAndReplaceCompoundCourses(List<Course> courses) {
        Map<String, CourseList.Builder> facilityIdMap = new HashMap<>();
        List<CourseList.Builder> courseList = new ArrayList<>();
        for (Course course : courses) {
            try {
                course = getCourseOrReplacement(course);
                if (!course.hasFacilityId()) {
                    courseList.add(CourseList.newBuilder().addCourse(course));
                    continue;
                }
                CourseList.Builder list = facilityIdMap.get(course.getFacilityId());
                if (list != null) {
                    list.addCourse(course);
                } else {
                    list = CourseList.newBuilder().addCourse(course);
                    courseList.add(list);
                    facilityIdMap.put(course.getFacilityId(), list);
                }
            } catch (Exception e) {
                // skip a broken course and keep going
                Log.e(LOG_TAG, String.format("course broken: %s, ", course.getName()) + e.toString());
            }
        }
        return courseList;
    }
}
