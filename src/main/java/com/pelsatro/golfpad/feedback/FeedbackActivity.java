/*
 * Shows a feedback screen for one user feeling, passed in the "UserFeelings" extra as the name of
 * a UserFeeling constant. It shows that feeling's label string and wires the back, send and skip
 * buttons. Without the extra the screen finishes at once.
 */
package com.pelsatro.golfpad.feedback;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import base.BaseActivity2;

import clicks.ClickListener;
import clicks.NavigationClickListener;
import clicks.FeelingListener;

import bindings.FeedbackBinding;

public class FeedbackActivity extends BaseActivity2 {
    public static final int NO_FLAGS = 0;

    public enum UserFeeling {
        HAPPY(R.string.happy_user),
        CONFUSED(R.string.confused_user),
        UNHAPPY(R.string.unhappy_user);
        
        public int labelRes;

        private UserFeeling(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FeedbackBinding feedbackBinding = (FeedbackBinding) DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        // valueOf throws if the extra's text names no constant. It also throws
        // NullPointerException on a null string, as when the extra holds a non-String value.
        UserFeeling userFeeling = getIntent().hasExtra("UserFeelings") ? UserFeeling.valueOf(getIntent().getStringExtra("UserFeelings")) : null;
        if (userFeeling == null) {
            finish();
            return;
        }
        feedbackBinding.setFeeling(userFeeling);
        feedbackBinding.labelView.setText(userFeeling.labelRes);
        feedbackBinding.backButton.setClickHandler(new NavigationClickListener(this, 10));
        feedbackBinding.sendButton.setClickHandler(new FeelingListener(this, 5));
        feedbackBinding.skipButton.setClickHandler(new ClickListener(this, 7));
    }
}
