package prompt;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity;

/** Puts the leaderboard's stored name back in the name field of its main screen, dropping an edit. */
public final class NameResetClickListener implements View.OnClickListener {
    private final LeaderboardMainActivity mActivity;

    public NameResetClickListener(LeaderboardMainActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.binding.nameInput.setText(mActivity.tournament.getName());
    }
}
