package screenlisteners;

import android.view.View;
import android.widget.Toast;

import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.billing.UpgradeManager;

/**
 * The upgrade screen's purchase button: starts the store purchase of the offered subscription.
 * The button stays unclickable until the screen resumes (UpgradeActivity.onResume) or the store
 * refuses, which is shown as a toast.
 */
public final class FeelingListener implements View.OnClickListener {
    private final UpgradeActivity mActivity;

    public FeelingListener(UpgradeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setClickable(false);
        UpgradeManager upgradeManager = mActivity.getUpgradeManager();
        upgradeManager.purchase(mActivity, upgradeManager.trialInfoSku(), msg -> mActivity.runOnUiThread(() -> {
            view.setClickable(true);
            Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
        }));
    }
}
