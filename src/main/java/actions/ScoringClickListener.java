package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.settings.ScoringDisplayActivity;

/** The scoring display row of the settings list: opens the scoring display settings. */
public final class ScoringClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;

    public ScoringClickListener(PreferencesActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent(mActivity, ScoringDisplayActivity.class));
    }
}
