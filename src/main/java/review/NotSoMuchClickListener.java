/*
 * Handles the "not so much" button of the review prompt. It hands the UNHAPPY feeling to
 * ReviewPrompt.openFeedback, which stores -1 so the prompt is never shown again, dismisses the
 * dialog and opens the feedback screen with that feeling.
 */
package review;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import base.ContextHelper2;

import com.pelsatro.golfpad.feedback.FeedbackActivity;
import com.pelsatro.golfpad.setup.Prefs2;

/** "Not so much" of the review prompt: never asks again and opens the unhappy-user feedback screen. */
public final class NotSoMuchClickListener implements View.OnClickListener {
    private final Activity mActivity;
    private final Prefs2 mPrefs;
    private final Dialog mDialog;

    public NotSoMuchClickListener(Activity activity, LayoutInflater inflater, long lastWarning, Prefs2 prefs,
            ContextHelper2 contextHelper, Dialog dialog) {
        mActivity = activity;
        mPrefs = prefs;
        mDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The feeling travels to the feedback screen as its enum name, in the "UserFeelings"
        // extra.
        ReviewPrompt.openFeedback(mActivity, mPrefs, mDialog, FeedbackActivity.UserFeeling.UNHAPPY);
    }
}
