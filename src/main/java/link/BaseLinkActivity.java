package link;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import base.BaseActivity2;

/**
 * Base of the LINK import screens. Each works on the scans the tag processor holds for one import,
 * named by the processor's identity when the screen opened (linkSession); a screen locks that
 * import while it is open, so a new connection does not drop it, and unlocks it when closed.
 */
public class BaseLinkActivity extends BaseActivity2 {
    public int linkSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the import the opener showed (identity_extra), else the one pending now
        linkSession = getIntent().getIntExtra("identity_extra", getNfcProcessor().getIdentity());
    }

    @Override
    public void onDestroy() {
        getNfcProcessor().unlock(this);
        super.onDestroy();
    }

    /** The import this screen showed is gone: the screen closes. */
    public void onImportFinished() {
        finish();
    }

    public Dialog createProgressDialog() {
        return ProgressDialog.show(this, null, null, true, false);
    }
}
