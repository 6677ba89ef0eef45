/*
 * Stores the trimmed name field text in the activity's leaderboardName each time the field loses
 * focus; gaining focus changes nothing.
 */
package boards;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardCreationActivity;

/** Leaving the leaderboard name field keeps the typed name. */
public final class NameFocusListener implements View.OnFocusChangeListener {
    private final LeaderboardCreationActivity mActivity;

    public NameFocusListener(LeaderboardCreationActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Example: "  Club Cup " is stored as "Club Cup".
        if (!hasFocus) {
            mActivity.leaderboardName = mActivity.binding.nameEdit.getText().toString().trim();
        }
    }
}
