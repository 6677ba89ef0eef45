package link;

import android.content.DialogInterface;

import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.nfc.NfcActionGroup;

import java.util.List;

/** "New round" of the LINK import list: the chosen groups open as a new round. */
public final class NewRoundListener implements DialogInterface.OnClickListener {
    private final LinkImportActivity mActivity;
    private final List<NfcActionGroup> mGroups;

    public NewRoundListener(LinkImportActivity activity, List<NfcActionGroup> groups) {
        mActivity = activity;
        mGroups = groups;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.openImportedRound(mGroups);
    }
}
