package callbacks;

import android.view.View;

import com.pelsatro.golfpad.setup.GlobalConfig;

import base.BaseActivity2;

/** The watch app update notice: the support pages tell how to update the watch app. */
public final class WatchUpdateListener implements View.OnClickListener {
    private final BaseActivity2 mActivity;

    public WatchUpdateListener(BaseActivity2 activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.openUrl(GlobalConfig.SUPPORT_URL);
    }
}
