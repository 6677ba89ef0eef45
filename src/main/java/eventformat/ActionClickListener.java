/*
 * Flips the on/off state of golf tags held by the tags controller's helper, then refreshes the
 * toolbar icon and shows a short toast with the new state.
 */
package eventformat;

import android.view.View;
import android.widget.Toast;

import base.BaseActivity;
import nfc.TagsController;

/** A tap on the toolbar's tags icon turns the golf tags on or off. */
public final class ActionClickListener implements View.OnClickListener {
    private final TagsController mTags;
    private final BaseActivity mActivity;

    public ActionClickListener(TagsController tags, BaseActivity activity, int id) {
        mTags = tags;
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The new state is the inverse of the current one, read just before it is set, so each tap
        // toggles.
        boolean enable = !mTags.getNfcHelper().isTagsEnabled();
        mTags.getNfcHelper().setTagsEnabled(enable);
        mTags.refreshIcon();
        Toast.makeText(mActivity, enable ? "Golf tags on" : "Golf tags off", Toast.LENGTH_SHORT).show();
    }
}
