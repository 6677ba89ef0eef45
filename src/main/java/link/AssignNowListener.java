package link;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.settings.GolfTagsAssignmentActivity;

/** "Assign now" of the LINK import list's unassigned-tags reminder: the tag assignment opens again (request 32). */
public final class AssignNowListener implements DialogInterface.OnClickListener {
    private final LinkImportActivity mActivity;

    public AssignNowListener(LinkImportActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.startActivityForResult(new Intent(mActivity, GolfTagsAssignmentActivity.class), 32);
    }
}
