package flags;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import storage.PrefsEditor;

/** "Cancel" of the flag dialog: keeps whether to ask again (the box); no flag is marked. */
public final class FlagCancelListener implements DialogInterface.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final CheckBox mShowAgain;

    public FlagCancelListener(ScoreCardActivity activity, CheckBox showAgain, int id) {
        mActivity = activity;
        mShowAgain = showAgain;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((PrefsEditor) mActivity.getPrefs().getSaveArchiveMixinDelegate()).putBoolean("show_add_flag_dialog", mShowAgain.isChecked());
        dialog.dismiss();
    }
}
