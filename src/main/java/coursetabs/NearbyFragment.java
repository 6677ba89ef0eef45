package coursetabs;

import com.pelsatro.golfpad.course.CourseLoader;

/** The facilities near the player's position. */
public class NearbyFragment extends CourseTabFragment {
    @Override
    protected void load(CourseLoader loader) {
        loader.findNearCourses(true, this);
    }
}
