package nfc;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;

/** A long press on the toolbar's tags icon opens the golf tags settings. */
public final class TagsLongClickListener implements View.OnLongClickListener {
    private final BaseActivity mActivity;

    public TagsLongClickListener(BaseActivity activity, TagsController tags) {
        mActivity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        mActivity.startActivity(new Intent().setClassName(mActivity, "com.pelsatro.golfpad.settings.GolfTagsSettingsActivity"));
        return true;
    }
}
