package clubs;

import com.pelsatro.golfpad.clubr12n.ClubRecommendationSettingsActivity;

/** "Enter typical club lengths" of the not-enough-data dialog: opens the club length screen. */
public final class EnterLengthsListener implements Runnable {
    private final ClubRecommendationSettingsActivity mActivity;

    public EnterLengthsListener(ClubRecommendationSettingsActivity activity, int flag) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.onEnterClubLengthClick(null);
    }
}
