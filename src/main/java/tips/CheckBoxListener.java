package tips;

import android.view.View;
import android.widget.CheckBox;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import storage.PrefsEditor;

/** The flag dialog's "show again" box: once touched, it no longer starts checked. */
public final class CheckBoxListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;

    public CheckBoxListener(ScoreCardActivity activity, CheckBox box, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ((PrefsEditor) mActivity.getPrefs().getSaveArchiveMixinDelegate()).putBoolean("show_add_flag_dialog_state_changed", true);
    }
}
