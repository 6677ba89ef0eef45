package boards;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.leaderboards.LeaderboardConfirmationActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardCreationActivity;

/**
 * Create button of the leaderboard creation screen: on to the confirmation screen with the token
 * and the typed name; this screen closes.
 */
public final class CreateClickListener implements View.OnClickListener {
    private final LeaderboardCreationActivity mActivity;
    private final String mTokenId;

    public CreateClickListener(LeaderboardCreationActivity activity, RoundService roundService, String tokenId, int id) {
        mActivity = activity;
        mTokenId = tokenId;
    }

    @Override
    public void onClick(View view) {
        String name = mActivity.binding.nameEdit.getText().toString().trim();
        mActivity.leaderboardName = name;
        mActivity.startActivity(new Intent(mActivity, LeaderboardConfirmationActivity.class)
                .putExtra("tokenId", mTokenId).putExtra("leaderboardName", name));
        mActivity.finish();
    }
}
