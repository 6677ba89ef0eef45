package selection;

import android.view.View;

import com.pelsatro.golfpad.events.ScoringContactSelectionActivity;

/** A tap on a golfer of the scoring contact list picks it (again: unpicks it). */
public final class ContactSelectListener implements View.OnClickListener {
    private final ScoringContactSelectionActivity mActivity;
    private final int mIndex;

    public ContactSelectListener(ScoringContactSelectionActivity activity, int index) {
        mActivity = activity;
        mIndex = index;
    }

    @Override
    public void onClick(View view) {
        mActivity.onContactSelected(mIndex);
    }
}
