package provider;

import com.pelsatro.golfpad.leaderboards.LeaderboardJoinActivity;

import java.util.function.Consumer;

import handlers.LeaderboardCodeLookup;

/** Receives the leaderboard code read from a scanned QR code and joins with it. */
public final class IntentResultCallback implements Consumer<String> {
    private final LeaderboardJoinActivity mActivity;

    public IntentResultCallback(LeaderboardJoinActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(String code) {
        mActivity.binding.codeInput.setText(code);
        LeaderboardCodeLookup.join(mActivity, code);
    }
}
