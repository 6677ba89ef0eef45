package scorecard;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import storage.PrefsEditor;

/** "Mark flag" of the flag dialog: keeps whether to ask again (the box), then marks the flag. */
public final class FlagDialogListener implements DialogInterface.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final CheckBox mShowAgain;

    public FlagDialogListener(ScoreCardActivity activity, CheckBox showAgain) {
        mActivity = activity;
        mShowAgain = showAgain;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((PrefsEditor) mActivity.getPrefs().getSaveArchiveMixinDelegate()).putBoolean("show_add_flag_dialog", mShowAgain.isChecked());
        mActivity.onAddFlagClicked(null);
    }
}
