package focus;

import android.view.View;
import android.widget.EditText;

import com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity;

/**
 * The leaderboard name field losing focus: on the main screen the save and edit buttons follow the
 * text; on the settings screen the name is sanitized and cut to 30 characters.
 */
public final class TextFocusListener implements View.OnFocusChangeListener {
    private final Object mTarget;

    public TextFocusListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        if (mTarget instanceof LeaderboardMainActivity) {
            ((LeaderboardMainActivity) mTarget).updateButtonVisibility();
        } else if (mTarget instanceof LeaderboardSettingsActivity) {
            LeaderboardSettingsActivity.truncateName((EditText) view);
        }
    }
}
