package mainmenu;

import android.content.Intent;

import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.DismissInterface;

/** OK of the main menu's failed deep link lookup dialog: routes the intent as a plain one. */
public final class DeepLinkErrorListener implements DismissInterface.OnClickListener {
    private final MainActivity mActivity;
    private final Intent mIntent;

    public DeepLinkErrorListener(MainActivity activity, Intent intent) {
        mActivity = activity;
        mIntent = intent;
    }

    @Override
    public void onClick(DismissInterface dialog, int which) {
        mActivity.routeIntent(mIntent, true, true);
    }
}
