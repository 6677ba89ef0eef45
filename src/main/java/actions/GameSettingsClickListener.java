package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;

/**
 * Rows of the settings list: 0 plays like (the club recommendation settings), 1 the club bag.
 * Both screens are named by class name, as they are not in the build yet.
 */
public final class GameSettingsClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;
    private final int mId;

    public GameSettingsClickListener(PreferencesActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        String screen = mId == 0
                ? "com.pelsatro.golfpad.clubr12n.ClubRecommendationSettingsActivity"
                : "com.pelsatro.golfpad.clubs.ClubBagListActivity";
        mActivity.startActivity(new Intent().setClassName(mActivity, screen));
    }
}
