/*
 * A per-activity popup for the watch MainActivity that covers the hole ViewPager with a success,
 * putt-out or error view for a set time. It is fetched with getInstance and then wired to the
 * views by setup. While the activity is resumed it registers itself as the popup delegate of the
 * user notification controller, which calls showAction, showPuttOut or showError. Each of these
 * hides the pager and schedules doFinish after SHOW_TIMEOUT_MS. doFinish restores the pager when
 * the timer fires or when the success view is tapped.
 */
package com.pelsatro.golfpad.wear.pages;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.context.ContextActivityPlugin;
import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.context.ContextMixinPlatform;
import com.pelsatro.golfpad.context.ContextObject;
import com.pelsatro.golfpad.gameround.UserNotificationControllerCommon;
import com.pelsatro.golfpad.wear.MainActivity;
import com.google.common.base.Strings;

import java.util.concurrent.TimeUnit;

public class PopupPage extends ContextObject implements ContextActivityPlugin,
        UserNotificationControllerCommon.PopupDelegate {

    private static final String LOG_TAG = "PopupPage";
    private static final int SMALL_ICON_SIZE_DP = 32;
    private static final int BIG_ICON_SIZE_DP = 56;

    /**
     * Four seconds, that is 4000 ms, between showing a popup and the scheduled doFinish.
     */
    public static final long SHOW_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(4);

    private ImageView mGreenIconDone;
    private View mShotsWithDistancesHolder;
    private DismissableLayout mDismissableLayout;
    private ViewPager mHolePager;
    private TextView mCurrent;
    private TextView mLast;
    private TextView mCurrentLabel;
    private TextView mError;
    private View mLastLabel;
    private View mPuttOutHolder;
    private TextView mRecordedStrokes;
    private TextView mSwitchingToHole;
    private View mSuccess;
    private Runnable mCurrentTask;

    /**
     * Instances come only from getInstance, which asks the ContextHelper for the single one kept
     * per activity.
     */
    private PopupPage() {
    }

    public synchronized static PopupPage getInstance(ContextHelper helper) {
        return helper.singlePerActivity(PopupPage.class);
    }

    protected MainActivity getActivity() {
        return (MainActivity) super.getContextActivity();
    }

    /**
     * Must run before any show method or doFinish, since they all use the views looked up here. It
     * returns this so the call can follow getInstance directly.
     */
    public PopupPage setup(ViewPager holePager) {
        MainActivity activity = getActivity();

        mHolePager = holePager;

        mShotsWithDistancesHolder = activity.findViewById(R.id.shotsWithDistances);
        mGreenIconDone = (ImageView) activity.findViewById(R.id.animation);
        mPuttOutHolder = activity.findViewById(R.id.puttOut);
        mDismissableLayout = (DismissableLayout) activity.findViewById(R.id.root);
        mSuccess = activity.findViewById(R.id.action_success);
        mSuccess.setClickable(true);
        // Tapping the success view ends the popup early, and doFinish also cancels the pending
        // timer.
        mSuccess.setOnClickListener(w -> {
            Log.d(LOG_TAG, "Click on mSuccess");
            doFinish();
        });
        mError = (TextView) activity.findViewById(R.id.action_error);
        mCurrentLabel = (TextView) activity.findViewById(R.id.currentLabel);
        mCurrent = (TextView) activity.findViewById(R.id.current);
        mLastLabel = activity.findViewById(R.id.lastLabel);
        mLast = (TextView) activity.findViewById(R.id.last);
        mRecordedStrokes = (TextView) activity.findViewById(R.id.recordedStrokes);
        mSwitchingToHole = (TextView) activity.findViewById(R.id.switchingToHole);

        // One Runnable is stored so that scheduling and cancelDelayed both refer to the same
        // object; a fresh method reference each time would not match.
        mCurrentTask = this::doFinish;

        return this;
    }

    @Override
    public void onResume() {
        Log.d(LOG_TAG, "Check self signal");
        ((ContextMixinPlatform)this).getUserNotificationController().setPopupDelegate(this);
    }

    @Override
    public void onPause() {
        ((ContextMixinPlatform)this).getUserNotificationController().setPopupDelegate(null);
    }

    @Override
    public void showError(String message) {
        // Error popups also hide the pager and arm the timer, but they skip preparePopup, so the
        // labels and icon keep whatever state the last popup left them in.
        hideHolePagerAndScheduleFinish();

        mShotsWithDistancesHolder.setVisibility(View.VISIBLE);
        mPuttOutHolder.setVisibility(View.GONE);
        mSuccess.setVisibility(View.GONE);
        mError.setVisibility(View.VISIBLE);

        mError.setText(message);
    }

    /**
     * While the activity is in ambient mode, this reports that popups are not allowed.
     */
    @Override
    public boolean isPopupAllowed() {
        return !getActivity().isAmbient();
    }

    /**
     * Resets the shared views to the success layout before showPuttOut or showAction fills in
     * their own parts.
     */
    private void preparePopup() {
        hideHolePagerAndScheduleFinish();

        mError.setVisibility(View.GONE);
        mSuccess.setVisibility(View.VISIBLE);

        mLastLabel.setVisibility(View.GONE);
        mLast.setVisibility(View.GONE);
        mCurrentLabel.setVisibility(View.GONE);
        mGreenIconDone.setVisibility(View.VISIBLE);

        setGreenIconSize(SMALL_ICON_SIZE_DP);
    }

    @Override
    public void showPuttOut(String strokes, String nextHole) {
        preparePopup();

        setGreenIconSize(BIG_ICON_SIZE_DP);

        mShotsWithDistancesHolder.setVisibility(View.GONE);
        mPuttOutHolder.setVisibility(View.VISIBLE);

        mRecordedStrokes.setText(strokes);
        mSwitchingToHole.setText(nextHole);
    }

    @Override
    public void showAction(String current, String last) {
        preparePopup();

        setGreenIconSize(BIG_ICON_SIZE_DP);

        mShotsWithDistancesHolder.setVisibility(View.VISIBLE);
        mPuttOutHolder.setVisibility(View.GONE);

        // With no last value, only the current value is shown, in the big number style; otherwise
        // the last value is shown too, and the current one uses smaller label styles.
        if (Strings.isNullOrEmpty(last)) {
            mCurrent.setTextAppearance(R.style.numberBig);
            mCurrentLabel.setTextAppearance(R.style.buttonBlue);
        } else  {
            mLastLabel.setVisibility(View.VISIBLE);
            mLast.setVisibility(View.VISIBLE);
            mLast.setText(last);

            mCurrent.setTextAppearance(R.style.labelMedium);
            mCurrentLabel.setTextAppearance(R.style.labelBlue);
        }

        // The current label is made visible in both branches, since preparePopup hid it.
        mCurrentLabel.setVisibility(View.VISIBLE);
        mCurrent.setText(current);
    }

    private void hideHolePagerAndScheduleFinish() {
        mHolePager.setVisibility(View.GONE);
        Log.d(LOG_TAG, "scheduleFinish");
        // The task is scheduled again on every popup, so showing one popup after another pushes
        // the finish back by SHOW_TIMEOUT_MS from the latest call.
        rerunDelayedOnUiThread(SHOW_TIMEOUT_MS, mCurrentTask);
    }

    private void doFinish() {
        // Cancelling first stops a pending timer from running doFinish a second time after a tap
        // has already finished the popup.
        cancelDelayed(mCurrentTask);
        mGreenIconDone.setVisibility(View.VISIBLE);
        // Turns interception off so that the pager's own swipes reach it again once it is visible.
        mDismissableLayout.setInterceptTouch(false);
        mHolePager.setVisibility(View.VISIBLE);
        mSuccess.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
    }

    private void setGreenIconSize(int dp) {
        // The dp size is converted to pixels for both sides, and requestLayout is needed because
        // changing the LayoutParams fields alone does not re-measure the view.
        mGreenIconDone.getLayoutParams().height = ((ContextMixinPlatform)this).getPlatformHelper().dpToPx(dp);
        mGreenIconDone.getLayoutParams().width = ((ContextMixinPlatform)this).getPlatformHelper().dpToPx(dp);
        mGreenIconDone.requestLayout();
    }
}
