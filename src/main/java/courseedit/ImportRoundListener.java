package courseedit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelsatro.golfpad.course.edit.EditCourseNameActivity;
import com.pelsatro.golfpad.proto.Course;

/**
 * Confirm button of the course-name dialog: stores the course under the new name (the name within
 * the facility when that is the one shown), returns it to the caller and closes the editor.
 */
public final class ImportRoundListener implements DialogInterface.OnClickListener {
    private final EditCourseNameActivity mActivity;
    private final String mName;

    /** No flags are defined; callers pass EditCourseNameActivity.DEFAULT_FLAGS' value 0. */
    public ImportRoundListener(EditCourseNameActivity activity, String name, int flags) {
        mActivity = activity;
        mName = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Course course = mActivity.course;
        Course.Builder renamed = course.toBuilder();
        if (course.hasNameWithinFacility() && course.hasFacilityId()) {
            renamed.setNameWithinFacility(mName);
        } else {
            renamed.setName(mName);
        }
        mActivity.course = renamed.build();
        mActivity.getCourseManager().saveCourse(mActivity.course);
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("course", mActivity.course.toByteArray()));
        mActivity.finish();
    }
}
