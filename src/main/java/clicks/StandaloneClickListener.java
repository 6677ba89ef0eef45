/*
 * Sends the user to the support page through the activity's openUrl, with the URL taken from the
 * global configuration.
 */
package clicks;

import android.view.View;

import com.pelsatro.golfpad.setup.GlobalConfig;

import base.BaseActivity2;

/** The Gear standalone mode's info: the support pages. */
public final class StandaloneClickListener implements View.OnClickListener {
    private final BaseActivity2 mActivity;

    public StandaloneClickListener(BaseActivity2 activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity given at construction opens the link, so the listener holds no context of
        // its own.
        mActivity.openUrl(GlobalConfig.SUPPORT_URL);
    }
}
