/*
 * Answers a click by dismissing the dialog it holds, then opening the system's details page for
 * this app, addressed by a package URI built from the app's own package name.
 */
package locationdialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import bindings.BackgroundLocationDisabledBinding;

/** The location-disabled dialog's settings button: the app's settings page (the steps say what to pick there). */
public final class OpenSettingsAction implements View.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final Dialog mDialog;

    public OpenSettingsAction(ScoreCardActivity activity, Dialog dialog, BackgroundLocationDisabledBinding binding, int id) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog is already gone when the user comes back from the
        // settings page.
        mDialog.dismiss();
        mActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null)));
    }
}
