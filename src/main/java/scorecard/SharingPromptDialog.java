package scorecard;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import storage.PrefsEditor;

/**
 * Offered at the start of a round: share the round live. "Share" starts live sharing, "Never"
 * stops the offer for good.
 */
public final class SharingPromptDialog {
    private final ScoreCardActivity mActivity;

    public SharingPromptDialog(ScoreCardActivity activity) {
        mActivity = activity;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle("Share live round")
                .setMessage("Let friends follow this round live?")
                .setPositiveButton("Share", (dialog, which) -> mActivity.getLiveSharingController().startSharing())
                .setNeutralButton("Never", (dialog, which) ->
                        ((PrefsEditor) mActivity.getPrefs().getSaveArchiveMixinDelegate()).putBoolean("never_show_sharing_prompt", true))
                .setNegativeButton("Not now", null)
                .show();
    }
}
