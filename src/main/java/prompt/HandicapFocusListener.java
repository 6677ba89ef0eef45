package prompt;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardPromptActivity;

/** The prompt's handicap field: entering it clears "N/A"; leaving it with an index typed marks the prompt changed. */
public final class HandicapFocusListener implements View.OnFocusChangeListener {
    private final LeaderboardPromptActivity mActivity;

    public HandicapFocusListener(LeaderboardPromptActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String text = mActivity.binding.handicapInput.getText().toString();
        if (hasFocus && text.equals("N/A")) {
            mActivity.binding.handicapInput.setText("");
        } else if (!hasFocus && !text.isEmpty()) {
            mActivity.isDirty = true;
        }
    }
}
