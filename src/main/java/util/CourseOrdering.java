package util;

import com.pelsatro.golfpad.proto.Course;

import java.util.Comparator;

/**
 * Order of the courses of one facility as the pickers list them.
 */
public final class CourseOrdering {
    private CourseOrdering() { }

    /** By the name within the facility, ignoring case, then by the full name. */
    public static final class CourseComparator implements Comparator<Course> {
        @Override
        public int compare(Course a, Course b) {
            int byName = String.CASE_INSENSITIVE_ORDER.compare(a.getNameWithinFacility(), b.getNameWithinFacility());
            return byName != 0 ? byName : String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
        }
    }
}
