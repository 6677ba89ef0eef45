package clicks;

import android.app.Activity;
import android.view.View;

import com.pelsatro.golfpad.course.edit.map.EditCourseActivity;
import com.pelsatro.golfpad.settings.WatchesSettingsActivity;

/**
 * Click dispatch by id: 6 and 7 (back of the scoring contacts screen, skip of the feedback screen) close the screen;
 * 19, support in the Gear standalone dialog of the watch settings: a support email;
 * 4, the course editor's action button: done, as back.
 */
public final class ClickListener implements View.OnClickListener {
    private final Object mTarget;
    private final int mId;

    public ClickListener(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if (mId == 19 && mTarget instanceof WatchesSettingsActivity) {
            ((WatchesSettingsActivity) mTarget).getShell().sendSupportEmail("About standalone mode");
        } else if (mId == 4 && mTarget instanceof EditCourseActivity) {
            ((EditCourseActivity) mTarget).state.onBackPressed();
        } else if ((mId == 6 || mId == 7) && mTarget instanceof Activity) {
            ((Activity) mTarget).finish();
        }
    }
}
