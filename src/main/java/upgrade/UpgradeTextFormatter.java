package upgrade;

import android.content.Context;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.billing.UpgradeManager;

/** The upgrade offer shown on a premium-only setting: the store's free trial when it has one. */
public final class UpgradeTextFormatter {
    private UpgradeTextFormatter() {
    }

    public static String format(Context context, UpgradeManager upgradeInfo) {
        return upgradeInfo.trialDays() > 0
                ? context.getString(R.string.upgrade_trial_days, upgradeInfo.trialDays())
                : context.getString(R.string.main_menu_upgrade);
    }
}
