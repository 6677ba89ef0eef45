package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.contacts.license.LicensePreviewFragment;
import com.pelsatro.golfpad.leaderboards.LeaderboardExplanationActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardPromptActivity;
import com.pelsatro.golfpad.nfc.GolfTagsIntroActivity;
import com.pelsatro.golfpad.settings.HelpActivity;
import com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity;

import base.BaseActivity2;

/**
 * Secondary button of a screen: the shot tracking row of the settings list opens the shot
 * tracking settings; the Golf Tags help row of the help screen opens the Golf Tags intro; the
 * leaderboard explanation's action button runs the leaderboard setup; a tap on the leaderboard
 * prompt's handicap field clears its "N/A"; the leaderboard menu's scores button brings the
 * leaderboard's scores into the round's golfers; the copy and link buttons of the live and main
 * leaderboard screens copy its join code; the licence preview's buy button opens the upgrade screen; on any other screen (an event invitation's Decline) it
 * closes the screen.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ButtonClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof PreferencesActivity) {
            PreferencesActivity activity = (PreferencesActivity) mTarget;
            activity.startActivity(new Intent(activity, ShotTrackingPrefsActivity.class));
        } else if (mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity
                || mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity) {
            copyPublicId((BaseActivity2) mTarget, mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity
                    ? ((com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity) mTarget).tournament
                    : ((com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity) mTarget).tournament);
        } else if (mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity) {
            ((com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity) mTarget).loadScores();
        } else if (mTarget instanceof LeaderboardExplanationActivity) {
            ((LeaderboardExplanationActivity) mTarget).startLeaderboardSetup();
        } else if (mTarget instanceof LeaderboardPromptActivity) {
            LeaderboardPromptActivity activity = (LeaderboardPromptActivity) mTarget;
            if (activity.binding.handicapInput.getText().toString().equals("N/A")) {
                activity.binding.handicapInput.setText("");
            }
        } else if (mTarget instanceof HelpActivity) {
            HelpActivity activity = (HelpActivity) mTarget;
            activity.startActivity(new Intent(activity, GolfTagsIntroActivity.class));
        } else if (mTarget instanceof LicensePreviewFragment) {
            ((BaseActivity2) ((LicensePreviewFragment) mTarget).requireActivity()).showUpgrade();
        } else if (mTarget instanceof Activity) {
            ((Activity) mTarget).finish();
        }
    }

    private static void copyPublicId(BaseActivity2 activity, com.pelsatro.golfpad.events.dto.EventTournament tournament) {
        if (tournament != null) {
            ((android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(android.content.ClipData.newPlainText(tournament.getName(), tournament.getPublicId()));
        }
    }
}
