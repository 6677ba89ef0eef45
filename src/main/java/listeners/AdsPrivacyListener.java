package listeners;

import android.view.View;

import base.BaseActivity;

/** The ads privacy row of the help screen: the consent's privacy options form. */
public final class AdsPrivacyListener implements View.OnClickListener {
    private final BaseActivity mActivity;

    public AdsPrivacyListener(BaseActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.consentInformation.showPrivacyOptionsForm(mActivity);
    }
}
