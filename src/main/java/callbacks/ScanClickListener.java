package callbacks;

import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkImportDialogActivity;

/** The scan button of the LINK import prompt: the import waits, the scans stay on the reader and scanning goes on. */
public final class ScanClickListener implements View.OnClickListener {
    private final LinkImportDialogActivity mActivity;

    public ScanClickListener(LinkImportDialogActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.finish();
        mActivity.getLinkController().postponeImport();
    }
}
