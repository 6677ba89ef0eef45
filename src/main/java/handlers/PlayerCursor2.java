package handlers;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardExplanationActivity;

import java.util.function.Consumer;

/** The leaderboard start failed: the spinner goes and the error is shown. */
public final class PlayerCursor2 implements Consumer<String> {
    private final LeaderboardExplanationActivity mActivity;

    public PlayerCursor2(LeaderboardExplanationActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(String error) {
        mActivity.binding.progress.setVisibility(View.GONE);
        mActivity.showError(error);
    }
}
