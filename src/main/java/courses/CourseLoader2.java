package courses;

import com.pelsatro.golfpad.course.CourseLoader;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.PlaceAddress;

import java.util.List;

/** A screen's side of a course lookup through course.CourseLoader. */
public final class CourseLoader2 {
    private CourseLoader2() {
    }

    public interface Listener {
        /** The courses found and the geocoder's addresses. */
        void onCoursesLoaded(List<CourseList.Builder> courses, List<PlaceAddress> addresses);

        void onCourseLoadError();

        /** The data of a course picked from the list. */
        void onCourseSelected(CourseList.Builder course);

        /** A status of the lookup and the action that resolves it (location permission or settings, a retry); null while searching. */
        void onPermissionRequired(String status, String action, Runnable then);
    }

    /** The loader's delegate that hands its answers to the listener. */
    public static CourseLoader.Delegate wrapCallback(Listener listener) {
        return new CourseLoader.Delegate() {
            @Override
            public void onCourseLoaderListReceived(List<CourseList.Builder> lst, List<PlaceAddress> addresses) {
                listener.onCoursesLoaded(lst, addresses);
            }

            @Override
            public void onCourseLoaderDataReceived(CourseList.Builder courses) {
                listener.onCourseSelected(courses);
            }

            @Override
            public void showStatus(String msg, String actionMsg, Runnable action) {
                listener.onPermissionRequired(msg, actionMsg, action);
            }

            @Override
            public void onCourseLoaderFailed() {
                listener.onCourseLoadError();
            }
        };
    }
}
