/*
 * Dismisses the dialog given at construction when the clicked view is tapped; of the constructor's
 * arguments, it keeps only the dialog.
 */
package dialogactions;

import android.app.Dialog;
import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** The dialog's dismiss button. */
public final class DismissListener implements View.OnClickListener {
    private final Dialog mDialog;

    public DismissListener(ScoreCardActivity activity, Dialog dialog, int id) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        mDialog.dismiss();
    }
}
