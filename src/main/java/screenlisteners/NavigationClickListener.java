package screenlisteners;

import android.app.Activity;
import android.view.View;

/** The upgrade screen's navigation (back) button: closes the screen. */
public final class NavigationClickListener implements View.OnClickListener {
    private final Activity mActivity;

    public NavigationClickListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.finish();
    }
}
