package selection;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Course;

/** The course(s) a round is played on: the first, and the second of a compound course (else null). */
public class CourseSelection {
    public final Course firstCourse;
    public final Course secondCourse;

    public CourseSelection(CourseContainer container) {
        firstCourse = container == null ? null : container.getCourse();
        secondCourse = container == null || !container.isCompound() ? null : container.getSecondCourse();
    }
}
