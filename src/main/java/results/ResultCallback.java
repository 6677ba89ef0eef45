package results;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardCreationActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardExplanationActivity;

import java.util.function.Consumer;

/** The events token for a new leaderboard: the spinner goes and the creation screen opens with the token. */
public final class ResultCallback implements Consumer<String> {
    private final LeaderboardExplanationActivity mActivity;

    public ResultCallback(LeaderboardExplanationActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(String tokenId) {
        mActivity.binding.progress.setVisibility(View.GONE);
        mActivity.startActivity(new Intent(mActivity, LeaderboardCreationActivity.class).putExtra("tokenId", tokenId));
    }
}
