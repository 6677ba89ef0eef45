package listeners;

import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkImportDialogActivity;
import com.pelsatro.golfpad.nfc.NfcActionGroup;

import java.util.List;

/** The discard button of the LINK import prompt: the pending scans are dropped and erased from the reader. */
public final class DiscardClickListener implements View.OnClickListener {
    private final LinkImportDialogActivity mActivity;
    private final List<NfcActionGroup> mGroups;

    public DiscardClickListener(LinkImportDialogActivity activity, List<NfcActionGroup> groups, int id) {
        mActivity = activity;
        mGroups = groups;
    }

    @Override
    public void onClick(View view) {
        mActivity.finish();
        mActivity.getNfcProcessor().removeActions(mGroups);
        mActivity.getNfcProcessor().reset();
        mActivity.getLinkController().finishImport();
    }
}
