package eventdata;

import android.widget.CompoundButton;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;

/** The golfer selection's "keep score on this device" box: unchecked, scorekeeping is skipped (kept in the preferences). */
public final class ScoreModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final String PREF_SKIP_SCOREKEEPING = "skip_scorekeeping";
    private final EventGolferOrTeamSelectionActivity mActivity;

    public ScoreModeCheckedListener(EventGolferOrTeamSelectionActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        mActivity.getPrefs().putBoolean(PREF_SKIP_SCOREKEEPING, !checked);
    }
}
