package prompt;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity;

/**
 * Name buttons of the leaderboard's main screen: id 0 (edit) puts the cursor in the name field;
 * id 1 (save) stores the typed name (sanitized, at most 30 characters) as the leaderboard's name,
 * on the server and in the saved copy.
 */
public final class NameEditClickListener implements View.OnClickListener {
    private final LeaderboardMainActivity mActivity;
    private final int mId;

    public NameEditClickListener(LeaderboardMainActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if (mId == 0) {
            mActivity.binding.nameInput.requestFocus();
            return;
        }
        String name = LeaderboardSettingsActivity.truncateName(mActivity.binding.nameInput);
        mActivity.tournament.setName(name);
        mActivity.getEventDataProvider().writeDocument("events", mActivity.tournament.getUid(), mActivity.tournament);
        mActivity.getEventDataProvider().saveEvent(mActivity.tournament);
        mActivity.binding.readonlyNameText.setText(name);
        mActivity.hideKeyboard();
        mActivity.updateButtonVisibility();
    }
}
