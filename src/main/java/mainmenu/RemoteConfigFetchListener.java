package mainmenu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelsatro.golfpad.launcher.MainActivity;

/** End of the main menu's remote config fetch: the promo banner shows the values now in force. */
public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    private final MainActivity mActivity;

    public RemoteConfigFetchListener(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (mActivity.isResumed) {
            mActivity.updatePromoBanner();
        }
    }
}
