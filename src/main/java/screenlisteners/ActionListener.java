package screenlisteners;

import android.view.View;

import com.pelsatro.golfpad.billing.UpgradeManager;
import com.pelsatro.golfpad.contacts.license.LicenseActivity;

/**
 * A button of a screen, chosen by its code: 4 is the licence screen's buy button, which starts the
 * store purchase of the offered subscription; a store that refuses is the screen's error.
 */
public final class ActionListener implements View.OnClickListener {
    private final Object mHost;
    private final int mCode;

    public ActionListener(Object host, int code) {
        mHost = host;
        mCode = code;
    }

    @Override
    public void onClick(View view) {
        if (mCode == 4) {
            LicenseActivity activity = (LicenseActivity) mHost;
            UpgradeManager upgradeManager = activity.getUpgradeManager();
            activity.onPurchaseStarted();
            upgradeManager.purchase(activity, upgradeManager.trialInfoSku(),
                    message -> activity.runOnUiThread(() -> activity.onError(message)));
        }
    }
}
