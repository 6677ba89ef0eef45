package selection;

import android.widget.CompoundButton;

import com.pelsatro.golfpad.events.ScoringContactSelectionActivity;

/** The self box of the scoring contact screen: checked, no golfer of the list is picked. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ScoringContactSelectionActivity mActivity;

    public CheckedChangeListener(ScoringContactSelectionActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked && mActivity.selectedContact != null) {
            mActivity.selectedContact = null;
            mActivity.rebuildContactRows();
            mActivity.binding.confirmButton.setEnabled(false);
        }
    }
}
