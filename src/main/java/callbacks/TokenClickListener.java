package callbacks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardConfirmationActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardCreationActivity;

/** Edit button of the leaderboard confirmation: back to the creation screen with the token and name, this screen closes. */
public final class TokenClickListener implements View.OnClickListener {
    private final LeaderboardConfirmationActivity mActivity;
    private final String mTokenId;

    public TokenClickListener(LeaderboardConfirmationActivity activity, String tokenId, int id) {
        mActivity = activity;
        mTokenId = tokenId;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent(mActivity, LeaderboardCreationActivity.class)
                .putExtra("tokenId", mTokenId).putExtra("leaderboardName", mActivity.leaderboardName));
        mActivity.finish();
    }
}
