package com.pelsatro.golfpad.clubr12n;

import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

/**
 * A club length slider: each step is 5 length units from 30, so progress 13 is a length of 95.
 * A moved slider sets its club's length, and the lengths are checked again.
 */
public final class ClubLengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final ClubRecommendationBootstrapViewModel.ClubLength mClub;
    private final ClubRecommendationBootstrapActivity mActivity;

    public ClubLengthSeekBarListener(ClubRecommendationBootstrapViewModel.ClubLength club,
            ClubRecommendationBootstrapActivity activity) {
        mClub = club;
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mClub.setLength(30 + progress * 5);
        // The screen's own view model: the one its viewModels() delegate made.
        new ViewModelProvider(mActivity).get(ClubRecommendationBootstrapViewModel.class).validateValues();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
