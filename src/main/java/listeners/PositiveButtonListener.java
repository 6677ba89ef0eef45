package listeners;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.pelsatro.golfpad.nfc.GolfTagsIntroActivity;

import dialogs.GuideContract;

/**
 * Positive button of a Golf Tags dialog: "Enter code" at the end of the Golf Tags intro opens the
 * licence code guide; on the other screens it closes the screen that showed the dialog.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    private final Activity mActivity;

    public PositiveButtonListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mActivity instanceof GolfTagsIntroActivity) {
            new GuideContract().show(((FragmentActivity) mActivity).getSupportFragmentManager(), "license_code_guide");
        } else {
            mActivity.finish();
        }
    }
}
