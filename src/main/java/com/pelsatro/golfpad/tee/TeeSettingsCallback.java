/*
 * Connects TeeUtils' rating builder to the tee settings screen: values come from the edit fields
 * through FieldUtils, and each show method sets its message as the error of the input layout
 * around the matching field.
 */
package com.pelsatro.golfpad.tee;

import utils.FieldUtils;

/** Reads the tee screen's rating, slope and SSS fields and shows a rejected value's message on its field. */
public final class TeeSettingsCallback implements TeeUtils.RatingBuilderDelegate {
    /**
     * The binding is read through this activity on every call rather than kept here, so it must
     * exist before any method runs.
     */
    private final EditTeeSettingsActivity mActivity;

    public TeeSettingsCallback(EditTeeSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void showRatingError(String message) {
        mActivity.binding.ratingLayout.setError(message);
    }

    @Override
    public float getRating() {
        return FieldUtils.getFloat(mActivity.binding.editRating);
    }

    @Override
    public void showSlopeError(String message) {
        mActivity.binding.slopeLayout.setError(message);
    }

    @Override
    public int getSlope() {
        return FieldUtils.getInt(mActivity.binding.editSlope);
    }

    @Override
    public void showSSSError(String message) {
        mActivity.binding.sssLayout.setError(message);
    }

    @Override
    public int getSSS() {
        return FieldUtils.getInt(mActivity.binding.editSss);
    }
}
