/*
 * A three-step guide screen that keeps its current step in the data binding. Each Next press
 * advances the step by one and refreshes the action bar title by hand. On step 2, premium users
 * close the guide, and other users are asked for an optional upgrade code. The screen also closes
 * when the guide dialog reports that it was closed.
 */
package com.pelsatro.golfpad.link.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import base.BaseActivity2;

import databinding.ActivityLinkGuideBinding;

import dialogs.GuideContract;

import link.NotNowListener;

import listeners.EnterPremiumCodeListener;

public class LinkGuideActivity extends BaseActivity2 implements GuideContract.GuideCloseListener {

    public static final int INITIAL_STEP = 0;

    public ActivityLinkGuideBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_link_guide);
        // The title is set only after the binding exists, because updateGuideTitle reads
        // binding.step from it.
        updateGuideTitle();
    }

    public final void updateGuideTitle() {
        if (getSupportActionBar() != null) {
            // Steps 0 and 1 have their own titles. Any other value, including the final step 2,
            // falls to the general title.
            switch (binding.step) {
                case 0:
                    getSupportActionBar().setTitle("Using LINK - LED lights");
                    break;
                case 1:
                    getSupportActionBar().setTitle("Using LINK - scan confirmations");
                    break;
                default:
                    getSupportActionBar().setTitle("Using Greenline LINK");

            }
        }
    }

    public void onNextClick(View view) {
        // Step 2 is the last step, so Next no longer advances here and instead ends the guide or
        // offers the upgrade code.
        if (binding.step == 2) {
            if (isPremium()) {
                finish();
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("Do you have a premium upgrade code? (optional)")
                        .setPositiveButton("Enter code", new EnterPremiumCodeListener(this, 1))
                        .setNegativeButton("Not now", new NotNowListener(this, 0))
                        .show();
            }
        } else {
            // The title is not bound to the layout, so it has to be refreshed after each step
            // change. For example, going from step 1 to step 2 switches the title to the general
            // one.
            binding.setStep(binding.step + 1);
            updateGuideTitle();
        }
    }

    @Override
    public final void onGuideClosed() {
        finish();
    }
}
