package courseedit;

import com.pelsatro.golfpad.course.edit.EditHoleOrderActivity;
import com.pelsatro.golfpad.proto.Course;

import java.util.function.IntFunction;

import uihelpers.Recycler;

/** The hole order list's row of a hole index of the course (rows restored from saved indexes). */
public final class HoleIndexMapper implements IntFunction<Object> {
    private final EditHoleOrderActivity mActivity;
    private final Course mCourse;

    public HoleIndexMapper(EditHoleOrderActivity activity, Course course) {
        mActivity = activity;
        mCourse = course;
    }

    @Override
    public Object apply(int holeIndex) {
        Recycler.Item item = mActivity.getRecycler().createItem(mCourse.getHole(holeIndex));
        item.id = holeIndex;
        return item;
    }
}
