/*
 * Shows a three-page intro, one page visible at a time, with a sound fragment whose media player
 * exists only between onResume and onPause. The page field holds the current index; it is restored
 * from saved state, moved forward by the next button and moved back by the back button. A
 * skip_sound extra opens the second page and makes back finish from there. Next on the last page
 * finishes for premium users and otherwise shows a non-cancelable upgrade-code dialog.
 */
package com.pelsatro.golfpad.nfc;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import base.BaseActivity;

import databinding.GolfTagsIntroBinding;

import dialogs.NotNowClickListener;

import listeners.PositiveButtonListener;

import sound.SoundFragment;

/**
 * Intro for Golf Tags
 */
public class GolfTagsIntroActivity extends BaseActivity {
    /**
     * Index used when nothing was saved; valid pages run 0 to 2.
     */
    public static final int defaultPage = 0;
    public boolean skipSound;
    public SoundFragment introPresenter;
    public GolfTagsIntroBinding binding;
    public int page = defaultPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_golf_tags_intro);

        // Attached here because onResume later builds the player from this fragment's context and
        // sound resource.
        introPresenter = SoundFragment.attach(getScreenFragmentManager(), binding.soundContainer);

        skipSound = getIntent().getBooleanExtra("skip_sound", false);

        if(savedInstanceState != null) {
            page = savedInstanceState.getInt("page", defaultPage);
        }

        // Skipping sound overrides any restored page, so a saved page 2 with skip_sound set still
        // opens on page 1.
        int showPage = (!skipSound) ? page : 1;
        showPage(showPage);
    }

    public final void showPage(int page) {
        // An index outside 0 to 2 hides all three pages but is still stored in page.
        binding.firstPage.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        binding.secondPage.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        binding.thirdPage.setVisibility(page == 2 ? View.VISIBLE : View.GONE);

        this.page = page;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with releasePlayer in onPause, so each resume gets a fresh player.
        introPresenter.player = MediaPlayer.create(introPresenter.getPlayerContext(), introPresenter.getSoundResource());
    }

    @Override
    public void onPause() {
        super.onPause();
        introPresenter.releasePlayer();
    }

    public void onNextClick(View view) {
        if(this.page == 0) {
            showPage(1);
        }
        else if(this.page == 1) {
            showPage(2);
        }
        else {
            // is premium already?
            if (!isPremium()) {
                // not premium, ask for upgrade code
                AlertDialog.Builder innerBuilder = new AlertDialog.Builder(GolfTagsIntroActivity.this);
                innerBuilder.setMessage("Do you have a premium upgrade code? (optional)");
                innerBuilder.setCancelable(false);

                // premium code button
                innerBuilder.setPositiveButton("Enter code", new PositiveButtonListener(this));

                // no thanks button
                innerBuilder.setNegativeButton("Not now", new NotNowClickListener(this));

                AlertDialog alert = innerBuilder.create();
                alert.show();
            }
            else {
                // finish activity
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With skip_sound set, page 0 is never shown, so back on page 1 falls through to finish.
        if(this.page == 1 && !this.skipSound) {
            showPage(0);
        }
        else if(this.page == 2) {
            showPage(1);
        }
        else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        introPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so a recreated activity reopens on the same page.
        outState.putInt("page", page);
    }
}
