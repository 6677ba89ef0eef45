package shots;

import android.content.DialogInterface;

import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.tee.EditTeeSettingsActivity;

/** Overwrite button of the tee editor's "tee already exists" dialog: saves the edited tee over it. */
public final class DeleteShotsListener implements DialogInterface.OnClickListener {
    private final EditTeeSettingsActivity mActivity;
    private final CourseTeeSet.Builder mTeeSet;

    public DeleteShotsListener(EditTeeSettingsActivity activity, CourseTeeSet.Builder teeSet, int id) {
        mActivity = activity;
        mTeeSet = teeSet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.saveTeeSet(mTeeSet);
    }
}
