package clubs;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.clubr12n.ClubRecommendationSettingsActivity;

/**
 * The regulation-mode notice of the club recommendation settings: opens the rules compliance
 * settings, where regulation mode is switched. Named by class name: that screen is not always in
 * the build.
 */
public final class ScanClickListener implements View.OnClickListener {
    private final ClubRecommendationSettingsActivity mActivity;

    public ScanClickListener(ClubRecommendationSettingsActivity activity, int flag) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent().setClassName(mActivity,
                "com.pelsatro.golfpad.settings.RulesComplianceActivity"));
    }
}
