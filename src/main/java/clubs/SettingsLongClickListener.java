package clubs;

import android.view.View;

import com.pelsatro.golfpad.clubr12n.ClubRecommendationSettingsActivity;

/** A long press on the club recommendation settings shows the club distance grid in use. */
public final class SettingsLongClickListener implements View.OnLongClickListener {
    private final ClubRecommendationSettingsActivity mActivity;

    public SettingsLongClickListener(ClubRecommendationSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        mActivity.getShell().makeAlert("Club grid",
                String.join("\n", mActivity.getClubR12NController().getGridDebug())).show();
        return true;
    }
}
