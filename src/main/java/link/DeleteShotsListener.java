package link;

import android.content.DialogInterface;

import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.nfc.NfcActionGroup;

import java.util.List;

/** "Delete" of the LINK import list: the chosen groups are dropped from the pending ones and the list moves on. */
public final class DeleteShotsListener implements DialogInterface.OnClickListener {
    private final LinkImportActivity mActivity;
    private final List<NfcActionGroup> mGroups;

    public DeleteShotsListener(LinkImportActivity activity, List<NfcActionGroup> groups, int id) {
        mActivity = activity;
        mGroups = groups;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.getNfcProcessor().removeActions(mGroups);
        mActivity.advanceImport();
    }
}
