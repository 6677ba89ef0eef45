package rounds;

import android.content.DialogInterface;

import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.nfc.NfcActionGroup;
import com.pelsatro.golfpad.nfc.NfcProcessor;

import java.util.List;

/** "Current round" of the LINK import list: the chosen groups' shots go into the current round and leave the list. */
public final class ImportRoundListener implements DialogInterface.OnClickListener {
    private final LinkImportActivity mActivity;
    private final List<NfcActionGroup> mGroups;

    public ImportRoundListener(LinkImportActivity activity, List<NfcActionGroup> groups, int id) {
        mActivity = activity;
        mGroups = groups;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the processor hands each shot to the UI thread and waits for it, so it runs off that thread
        NfcProcessor processor = mActivity.getNfcProcessor();
        processor.runOnBgThread(() -> {
            processor.importToCurrentRound(mGroups);
            processor.runOnUiThread(() -> {
                processor.removeActions(mGroups);
                mActivity.advanceImport();
            });
        });
    }
}
