/*
 * Walks the user through a three-step Golf Tags intro, showing one step view at a time. The page
 * index (0 to 2) is the shared state: onCreate restores it, showStep applies it, onNextClick moves
 * forward and onBackPressed moves back, and either one finishes the activity when it passes the
 * end. Sound settings are bound to a checkbox and a volume bar through SettingsHelper. They are
 * refreshed on resume and released on pause.
 */
package com.pelsatro.golfpad.nfc;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.SettingsHelper;
import com.pelsatro.golfpad.settings.TagsSettings;

public class GolfTagsIntro extends BaseActivity  {

    /**
     * Current step, 0 to 2; it is written only by showStep and by onCreate before the first
     * showStep.
     */
    private int page = 0;
    private View stepOneView;
    private View stepTwoView;
    private View stepThreeView;
    private SettingsHelper soundSettings;
    private boolean skipSound;

    @Override
    public void onBackPressed() {
        // Step 0 is reachable from step 1 only under the same conditions that let onCreate start
        // at step 0, so in any other case back from step 1 finishes the activity.
        if (page == 1 && TagsSettings.isNfcSupported() && !skipSound) {
            showStep(0);
        } else if (page == 2) {
            showStep(1);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_golf_tags_intro);
        stepOneView = findViewById(R.id.stepOne);
        stepTwoView = findViewById(R.id.stepTwo);
        stepThreeView = findViewById(R.id.stepThree);

        CheckBox enabledCheckbox = (CheckBox) findViewById(R.id.tagsSoundEnabled);
        SeekBar volumeSeekBar = (SeekBar) findViewById(R.id.volumeBar);
        soundSettings = new SettingsHelper(this, enabledCheckbox, volumeSeekBar);
        skipSound = getIntent().getBooleanExtra("skip_sound", false);
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page", 0);
        }
        // Skipping sound forces step 1 even over a restored page. For example, a saved page of 2
        // with skip_sound set reopens at step 1.
        if ((page == 0 && !TagsSettings.isNfcSupported()) || skipSound) {
            page = 1;
        }
        showStep(page);
    }

    private void showStep(int page) {
        stepOneView.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        stepTwoView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        stepThreeView.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        // Storing the page here keeps back, next and saved state in step with the visible view.
        this.page = page;
    }

    public void onNextClick(View v) {
        if (page == 0) {
            showStep(1);
        } else if (page == 1) {
            showStep(2);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingsHelper.release(soundSettings.activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        soundSettings.refresh();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }
}
