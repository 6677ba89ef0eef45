package courseedit;

import com.pelsatro.golfpad.course.edit.EditCourseHolesActivity;
import com.pelsatro.golfpad.proto.Hole;

import java.util.function.Function;

/** A hole of the course being edited as its list row: the hole's position in the course. */
public final class HoleMapper implements Function<Hole, Integer> {
    private final EditCourseHolesActivity mActivity;

    public HoleMapper(EditCourseHolesActivity activity) {
        mActivity = activity;
    }

    @Override
    public Integer apply(Hole hole) {
        return mActivity.course.getHoleList().indexOf(hole);
    }
}
