package eventdata;

import android.widget.CompoundButton;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.tee.TeeSelectionActivity;

/**
 * Check boxes of the player's tee screen: the automatic playing handicap box clears the player's
 * override when checked, and when unchecked keeps the handicap worked out for the selected tee as
 * the override, which can then be typed over. The net toggle of the leaderboard menu keeps the
 * gross or net choice. The show-again box of the event score confirmation turns automatic posting
 * off (checked) or on.
 */
public final class ScoringCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Object mTarget;

    public ScoringCheckListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity) {
            ((com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity) mTarget).getPrefs()
                    .putBoolean(com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity.GROSS_MODE_KEY, !checked);
        } else if (mTarget instanceof com.pelsatro.golfpad.events.EventScoringConfirmationActivity) {
            // "Show again" unchecked: later scores are posted without this confirmation.
            ((com.pelsatro.golfpad.events.EventScoringConfirmationActivity) mTarget).getPrefs().saveEventAutoScore(!checked);
        } else if (mTarget instanceof TeeSelectionActivity) {
            TeeSelectionActivity activity = (TeeSelectionActivity) mTarget;
            PlayerCursor player = activity.player;
            int handicap = checked ? PlayerCursor.COURSE_HANDICAP_NOT_AVAILABLE
                    : activity.getContactHelper().getPlayingHandicap(player, activity.selectedTee, true);
            activity.roundService.setHcpOverride(handicap, player.getPlayerIndex());
            activity.binding.manualHandicapCheck.setChecked(!checked);
            activity.showAutomaticHandicap(checked);
            activity.refreshTeeDisplay();
            activity.refreshTeeItems();
        }
    }
}
