package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;

/**
 * The partner promotions card of the settings list: opens the promotions screen (named by class
 * name, as it is not in the build yet).
 */
public final class PromoClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;

    public PromoClickListener(PreferencesActivity activity, int position) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent().setClassName(mActivity, "com.pelsatro.golfpad.promotions.PromotionsActivity"));
    }
}
