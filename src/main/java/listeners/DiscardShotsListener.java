package listeners;

import android.content.DialogInterface;

import com.pelsatro.golfpad.link.ui.LinkImportActivity;

/**
 * "Discard shots" of the LINK import list's unassigned-tags reminder: the tag check is passed over
 * and the import goes on; the shots of tags with no club are left out of the round.
 */
public final class DiscardShotsListener implements DialogInterface.OnClickListener {
    private final LinkImportActivity mActivity;

    public DiscardShotsListener(LinkImportActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.assignChecked = true;
        mActivity.onImportClick(null);
    }
}
