package com.pelsatro.golfpad.tee;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

/**
 * A tee row's checked flag: checking a tee makes it the selected tee and unchecks the other rows;
 * unchecking the selected tee leaves no tee selected.
 */
public final class TeeCheckedCallback extends Observable.OnPropertyChangedCallback {
    private final TeeSelectionActivity.TeeOption mOption;
    private final TeeSelectionActivity mActivity;
    private final ObservableList<TeeSelectionActivity.TeeOption> mOptions;

    public TeeCheckedCallback(TeeSelectionActivity.TeeOption option, TeeSelectionActivity activity,
                              ObservableList<TeeSelectionActivity.TeeOption> options) {
        mOption = option;
        mActivity = activity;
        mOptions = options;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        String key = mOption.teeKey();
        if (((ObservableBoolean) sender).get()) {
            mActivity.selectedTee = key;
            for (TeeSelectionActivity.TeeOption other : mOptions) {
                if (other != mOption) other.changeRegistry.set(false);
            }
        } else if (key.equals(mActivity.selectedTee)) {
            mActivity.selectedTee = null;
        }
        mActivity.refreshTeeDisplay();
    }
}
