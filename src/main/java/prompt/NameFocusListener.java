package prompt;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardPromptActivity;

/** Leaving the prompt's name field with a name other than the contact's marks the prompt changed. */
public final class NameFocusListener implements View.OnFocusChangeListener {
    private final LeaderboardPromptActivity mActivity;

    public NameFocusListener(LeaderboardPromptActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && !mActivity.binding.nameInput.getText().toString().equals(mActivity.contact.getName())) {
            mActivity.isDirty = true;
        }
    }
}
