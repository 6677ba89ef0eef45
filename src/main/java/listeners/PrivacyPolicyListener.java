package listeners;

import android.view.View;

import com.pelsatro.golfpad.setup.GlobalConfig;

import base.BaseActivity2;

/** The privacy policy row of the help screen: the policy on the web. */
public final class PrivacyPolicyListener implements View.OnClickListener {
    private final BaseActivity2 mActivity;

    public PrivacyPolicyListener(BaseActivity2 activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.openUrl(GlobalConfig.PRIVACY_URL);
    }
}
