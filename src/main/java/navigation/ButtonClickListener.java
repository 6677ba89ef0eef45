/*
 * A click handler that opens the contact-editing screen, addressed by class name, for this
 * player's contact id. When the round is a team scramble and the player has a team, it also adds
 * the team's index.
 */
package navigation;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.score.ScoreCardActivity;

/** A player's (underlined) name on the scorecard: edits the player's contact, or in a scramble the team. */
public final class ButtonClickListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final PlayerCursor mPlayer;

    /**
     * Only the activity and the player are kept. The contact id, team mode and team are read from
     * the player at click time.
     */
    public ButtonClickListener(ScoreCardActivity activity, PlayerCursor player, int id) {
        mActivity = activity;
        mPlayer = player;
    }

    @Override
    public void onClick(View view) {
        // Because the target is named by a string, renaming that activity is not caught at compile
        // time.
        Intent intent = new Intent().setClassName(mActivity, "com.pelsatro.golfpad.contacts.EditContactActivity")
                .putExtra("contact_id", mPlayer.getContactId());
        // Both checks are needed. team_id is added only in scramble mode, and getTeamCursor() is
        // dereferenced only when it is not null; otherwise the extra is absent.
        if (mPlayer.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE && mPlayer.getTeamCursor() != null) {
            intent.putExtra("team_id", mPlayer.getTeamCursor().getIndex());
        }
        mActivity.startActivity(intent);
    }
}
