package helpers;

import android.view.View;

import com.pelsatro.golfpad.setup.GlobalConfig;

import base.BaseActivity2;

/** The "Help and information" row of the help screen: the support pages on the web. */
public final class InfoClickListener implements View.OnClickListener {
    private final BaseActivity2 mActivity;

    public InfoClickListener(BaseActivity2 activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.openUrl(GlobalConfig.SUPPORT_URL);
    }
}
