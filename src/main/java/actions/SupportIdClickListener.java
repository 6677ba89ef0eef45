/*
 * Each click looks up the system clipboard through the Context the listener was built with,
 * replaces the primary clip with the id, and confirms it with a long toast.
 */
package actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** The support id row of the help screen: copies the id to the clipboard. */
public final class SupportIdClickListener implements View.OnClickListener {
    private final Context mContext;
    private final String mSupportId;

    public SupportIdClickListener(Context context, String supportId, int id) {
        mContext = context;
        mSupportId = supportId;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because the CLIPBOARD_SERVICE lookup yields a ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Support id" is only the clip's label. The text that gets pasted is mSupportId, and it
        // replaces any clip held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("Support id", mSupportId));
        Toast.makeText(mContext, "Support id copied to clipboard", Toast.LENGTH_LONG).show();
    }
}
