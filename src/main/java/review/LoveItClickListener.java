/*
 * Handles the "love it" button of the review prompt. It hands the HAPPY feeling to
 * ReviewPrompt.openFeedback, which stores -1 so the prompt never shows again, closes the dialog
 * and opens the feedback screen.
 */
package review;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.pelsatro.golfpad.feedback.FeedbackActivity;
import com.pelsatro.golfpad.setup.Prefs2;

/** "Love it" of the review prompt: never asks again and opens the happy-user feedback screen. */
public final class LoveItClickListener implements View.OnClickListener {
    private final Activity mActivity;
    private final Prefs2 mPrefs;
    private final Dialog mDialog;

    public LoveItClickListener(Activity activity, LayoutInflater inflater, long lastWarning, Prefs2 prefs, Dialog dialog) {
        mActivity = activity;
        mPrefs = prefs;
        mDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // openFeedback dismisses the dialog itself, so this listener does no dismiss of its own.
        ReviewPrompt.openFeedback(mActivity, mPrefs, mDialog, FeedbackActivity.UserFeeling.HAPPY);
    }
}
