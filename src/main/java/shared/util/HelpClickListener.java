/*
 * On click, binds the help page to the activity, then asks the activity's intro tips manager to
 * show it, passing the force flag unchanged.
 */
package shared.util;

import android.view.View;

import app.main.core.help.HelpPage;
import base.BaseActivity2;

/** A screen's help icon: shows the screen's help page over it. */
public class HelpClickListener implements View.OnClickListener {
    private final BaseActivity2 mActivity;
    private final HelpPage mPage;
    private final boolean mForce;

    public HelpClickListener(BaseActivity2 activity, HelpPage page, boolean force) {
        mActivity = activity;
        mPage = page;
        mForce = force;
    }

    @Override
    public void onClick(View view) {
        mPage.attach(mActivity);
        mActivity.getIntroTipsManager().show(mPage, mForce);
    }
}
