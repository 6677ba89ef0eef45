package deeplinks;

import android.content.Intent;

import com.pelsatro.golfpad.launcher.MainActivity;

import java.util.function.Consumer;

/**
 * End of the main menu's deep link handling: the link is no longer pending, and a link that was
 * not handled routes the intent as a plain one.
 */
public final class LinkResultCallback implements Consumer<Boolean> {
    private final MainActivity mActivity;
    private final Intent mIntent;

    public LinkResultCallback(MainActivity activity, Intent intent, int id) {
        mActivity = activity;
        mIntent = intent;
    }

    @Override
    public void accept(Boolean handled) {
        mActivity.isProcessingDeepLink = false;
        if (!handled) {
            mActivity.routeIntent(mIntent, true, true);
        }
    }
}
