package listeners;

import android.view.View;

import base.BaseActivity2;

/** The locked notice of a premium settings screen: opens the upgrade screen. */
public final class PremiumClickListener implements View.OnClickListener {
    private final BaseActivity2 mActivity;

    public PremiumClickListener(BaseActivity2 activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.showUpgrade();
    }
}
