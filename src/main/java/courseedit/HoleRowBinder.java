/*
 * Binds rows of the course hole list, where each item is a hole's index into the activity's
 * course. The row shows the hole's number and par, and a tap opens EditHoleActivity for that hole.
 */
package courseedit;

import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.edit.EditCourseHolesActivity;
import com.pelsatro.golfpad.course.edit.EditHoleActivity;
import com.pelsatro.golfpad.proto.Hole;

import databinding.CourseHoleRowBinding;
import uihelpers.Recycler;

/** A row of the course's hole list: number and par; a tap opens the hole's editor. */
public final class HoleRowBinder implements Recycler.Callbacks {
    private final EditCourseHolesActivity mActivity;

    public HoleRowBinder(EditCourseHolesActivity activity) {
        mActivity = activity;
    }

    @Override
    public int layoutFor(int viewType) {
        return R.layout.course_hole_row;
    }

    @Override
    public void onBind(ViewDataBinding binding, int position, Object item) {
        // The item is an Integer index, as HoleMapper produces, so the hole is looked up in the
        // current course at bind time.
        int index = (Integer) item;
        Hole hole = mActivity.course.getHole(index);
        CourseHoleRowBinding row = (CourseHoleRowBinding) binding;
        row.number.setText(String.valueOf(index + 1));
        row.par.setText(String.valueOf(hole.getPar()));
        // mActivity.course is read when the row is tapped, so the editor receives the course as it
        // is then, with request code 0.
        row.getRoot().setOnClickListener(view -> mActivity.startActivityForResult(
                new Intent(mActivity, EditHoleActivity.class)
                        .putExtra("extra_course", mActivity.course.toByteArray())
                        .putExtra("extra_hole", index), 0));
    }
}
