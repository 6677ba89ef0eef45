/*
 * Dialog button listener that starts the tag assignment screen from the LINK import screen
 * whenever the dialog's button is clicked.
 */
package link;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.settings.GolfTagsAssignmentActivity;

/** "Assign" of the LINK import list's unassigned-tags question: the tag assignment opens (request 32). */
public final class AssignTagsListener implements DialogInterface.OnClickListener {
    private final LinkImportActivity mActivity;

    public AssignTagsListener(LinkImportActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The import activity starts the screen, so its result comes back to that activity under
        // request code 32, whichever dialog sent the click.
        mActivity.startActivityForResult(new Intent(mActivity, GolfTagsAssignmentActivity.class), 32);
    }
}
