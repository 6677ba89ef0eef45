package listeners;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkImportDialogActivity;

/**
 * The show button of the LINK import prompt: the list of the pending scan groups opens in its place.
 * The list screen is named by class name, as the tag processor names the prompt.
 */
public final class ShowTagsClickListener implements View.OnClickListener {
    private final LinkImportDialogActivity mActivity;

    public ShowTagsClickListener(LinkImportDialogActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent().setClassName(mActivity, "com.pelsatro.golfpad.link.ui.LinkImportActivity"));
        mActivity.finish();
    }
}
