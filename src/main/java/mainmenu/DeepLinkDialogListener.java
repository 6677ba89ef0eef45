package mainmenu;

import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.DismissInterface;

/** OK of the main menu's no-connection dialog for a deep link: routes the intent as a plain one. */
public final class DeepLinkDialogListener implements DismissInterface.OnClickListener {
    private final MainActivity mActivity;
    private final android.content.Intent mIntent;

    public DeepLinkDialogListener(MainActivity activity, android.content.Intent intent, int id) {
        mActivity = activity;
        mIntent = intent;
    }

    @Override
    public void onClick(DismissInterface dialog, int which) {
        mActivity.routeIntent(mIntent, true, true);
    }
}
