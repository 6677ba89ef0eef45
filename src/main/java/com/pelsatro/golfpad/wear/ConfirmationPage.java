package com.pelsatro.golfpad.wear;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.google.android.gms.wearable.DataMap;

/**
 * Handles showing a confirmation page with an optional error message and updated data after the 
 * action is performed on the phone. Also shows the updated data.
 *
 */
public class ConfirmationPage implements DismissableLayout.OnDismissListener {

    private static final String LOG_TAG = "ConfirmationPage";

    private MainActivity mActivity;
    private final View mMainPager;
    private final DismissableLayout mDismissableLayout;
    private final TextView mError;
    private final View mSuccess;
    private final TextView mCurrent;
    private final TextView mLast;
    private final View mCurrentLabel;
    private final View mLastLabel;
    private Runnable mCurrentTask;
    private Handler mHandler;

    private static final long SHOW_TIMEOUT = 4000;

    private final PowerManager.WakeLock mWakeLock;

    private static final String EXTRA_ERROR = "error";
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_CONFIRMATION = "isConfirmation";

    /**
     * Looks up views by id, so it must be built after the activity's content view is set.
     * R.id.root must be a DismissableLayout.
     */
    public ConfirmationPage(MainActivity activity, View mainPager) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is only
        // held for the timed acquire in onNewIntent.
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "GolfPad");
        mActivity = activity;
        mMainPager = mainPager;
        mHandler = new Handler();
        mDismissableLayout = (DismissableLayout) mActivity.findViewById(R.id.root);
        mDismissableLayout.setListener(this);
        mSuccess = mActivity.findViewById(R.id.action_success);
        mError = (TextView) mActivity.findViewById(R.id.action_error);

        mCurrentLabel = mActivity.findViewById(R.id.currentLabel);
        mCurrent = (TextView) mActivity.findViewById(R.id.current);
        mLastLabel = mActivity.findViewById(R.id.lastLabel);
        mLast = (TextView) mActivity.findViewById(R.id.last);
    }

    /**
     * Call onNewIntent with an intent which would be source of this activity from phone
     *
     * @return True if the intent was intended for this, false otherwise.
     */
    public boolean onNewIntent(Intent intent) {
        // Only intents built by getUpdateIntent carry this flag. Others return false so the caller
        // handles them.
        final boolean isConfirmation = intent.getBooleanExtra(EXTRA_CONFIRMATION, false);
        if (!isConfirmation) {
            return false;
        }
        Log.d(LOG_TAG, "onNewIntent confirmation");
        mMainPager.setVisibility(View.GONE);
        // While the overlay is shown, this layout takes all touches so the hidden pager gets none,
        // and a left-to-right fling dismisses.
        mDismissableLayout.setInterceptTouch(true);
        // A timed acquire of 100 ms releases itself, so it only wakes the screen and never needs
        // an explicit release.
        mWakeLock.acquire(100);
        // Restarts the timer, so each new confirmation gets the full SHOW_TIMEOUT.
        scheduleFinish();

        final String errorMessage = intent.getStringExtra(EXTRA_ERROR);
        // An error takes precedence: any data in the intent is ignored.
        if (errorMessage != null) {
            mSuccess.setVisibility(View.GONE);
            mError.setVisibility(View.VISIBLE);
            mError.setText(errorMessage);
            performHapticFeedback(false);
            return true;
        }

        performHapticFeedback(true);
        mError.setVisibility(View.GONE);
        mSuccess.setVisibility(View.VISIBLE);

        ImageView animation = (ImageView) mActivity.findViewById(R.id.animation);
        animation.setImageResource(R.drawable.confirmation_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) animation.getDrawable();
        frameAnimation.start();

        byte[] bytesData = intent.getByteArrayExtra(EXTRA_DATA);
        DataMap data = null;
        if (bytesData != null) {
            data = DataMap.fromByteArray(bytesData);
        }
        // No bytes were sent, for example when show() is called with null data.
        if (data == null) {
            // Not possible to figure out current state, just show "Done" and call it a day.
            mCurrent.setText("Done!");
            mCurrentLabel.setVisibility(View.GONE);
            mLastLabel.setVisibility(View.GONE);
            mLast.setVisibility(View.GONE);
            return true;
        }

        // We actually have the updated data
        mCurrentLabel.setVisibility(View.VISIBLE);
        final String action = data.getString("/action");
        final String lastShot = data.getString("/last_shot");
        final String lastClub = data.getString("/last_club");
        final String prevClub = data.getString("/prev_club");

        if ("/penalty".equals(action)) {
            // Penalty action, only that is shown
            mCurrent.setText("penalty");
            mLast.setVisibility(View.GONE);
            mLastLabel.setVisibility(View.GONE);
            return true;
        }

        // At least current action is known, start setting the screen data
        if ("/flag".equals(action)) {
            mCurrent.setText("flag");
        } else {
            if (!isNullOrEmpty(lastClub)) {
                mCurrent.setText(lastClub);
            } else {
                // No club known, fall back to the action type
                mCurrent.setText("/putt".equals(action) ? "putt" : "shot"); // defaulting
            }
        }

        // If we don't have previous data, simply hide the labels and show the current data
        if (isNullOrEmpty(prevClub) && isNullOrEmpty(lastShot)) {
            mLastLabel.setVisibility(View.GONE);
            mLast.setVisibility(View.GONE);
            return true;
        }

        // We do have some last data, start by making it visible
        mLastLabel.setVisibility(View.VISIBLE);
        mLast.setVisibility(View.VISIBLE);
        // For example, prevClub "7i" and lastShot "150" show as "7i - 150".
        if (!isNullOrEmpty(prevClub) && !isNullOrEmpty(lastShot)) {
            mLast.setText(prevClub + " - " + lastShot);
        } else if (!isNullOrEmpty(prevClub)) {
            mLast.setText(prevClub);
        } else { // only lastShot
            mLast.setText(lastShot);
        }

        return true;
    }

    private boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private void performHapticFeedback(boolean success) {
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (success) {
            // Pattern entries alternate off and on durations in ms, starting with off, and -1
            // means no repeat. Success is a 10 ms pulse, a 20 ms pause and a 30 ms pulse. Failure
            // is three 20 ms pulses 100 ms apart.
            vibrator.vibrate(new long[] {0, 10, 20, 30}, -1);
        } else {
            vibrator.vibrate(new long[] {0, 20, 100, 20, 100, 20}, -1);
        }
    }

    private void scheduleFinish() {
        Log.d(LOG_TAG, "scheduleFinish");
        // Cancels any pending hide so that only the latest timer fires.
        mHandler.removeCallbacks(mCurrentTask);
        mCurrentTask = new Runnable() {
            @Override
            public void run() {
                // Hide the overlay confirmation
                doFinish();
            }
        };
        mHandler.postDelayed(mCurrentTask, SHOW_TIMEOUT);
    }

    /**
     * Reached from the timer or from a fling. Removing the callback covers the fling case, so the
     * timer cannot fire again afterwards.
     */
    private void doFinish() {
        mHandler.removeCallbacks(mCurrentTask);
        mDismissableLayout.setInterceptTouch(false);
        mMainPager.setVisibility(View.VISIBLE);
        mSuccess.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mCurrentTask = null;
    }

    @Override
    public void onDismiss() {
        doFinish();
    }


    /**
     * Show confirmation from somewhere outside activity (from another service)
     */
    public static void show(Context context, String error, byte[] data) {
        Log.d(LOG_TAG, "Send result");
        context.startActivity(getUpdateIntent(context, error, data));
    }

    // Gets the intent that is used to start the activity and initialize the metadata
    private static Intent getUpdateIntent(Context context, String error, byte[] data) {
        Intent intent = new Intent(context, MainActivity.class);
        // A missing error extra is what onNewIntent treats as success. A missing data extra reads
        // back as null bytes.
        if (error != null) {
            intent.putExtra(EXTRA_ERROR, error);
        }
        if (data != null) {
            intent.putExtra(EXTRA_DATA, data);
        }
        intent.putExtra(EXTRA_CONFIRMATION, true);
        // Needed because show() may start the activity from a service context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
