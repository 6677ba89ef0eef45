package coursetabs;

import com.pelsatro.golfpad.course.CourseLoader;

/** The facilities played lately, most recent first. */
public class RecentFragment extends CourseTabFragment {
    @Override
    protected void load(CourseLoader loader) {
        loader.getRecentCourses(this);
    }
}
