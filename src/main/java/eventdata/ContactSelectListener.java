package eventdata;

import android.view.View;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventContact;

import util.TextHelper;

/**
 * A tap on a golfer of the golfer selection: it is scored on this device (again: no longer). A
 * golfer whose scores someone else reports (a reporter that is not one of this install's own
 * golfers) is kept for the "someone else may keep score" warning.
 */
public final class ContactSelectListener implements View.OnClickListener {
    private final EventGolferOrTeamSelectionActivity mActivity;
    private final int mIndex;

    public ContactSelectListener(EventGolferOrTeamSelectionActivity activity, int index) {
        mActivity = activity;
        mIndex = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        EventContact contact = mActivity.eventContacts.get(mIndex);
        String uid = contact.getUid();
        if (mActivity.scorerIds.remove(uid)) {
            mActivity.contactIds.remove(uid);
        } else {
            mActivity.scorerIds.add(uid);
            if (!TextHelper.isBlank(contact.getReportedBy()) && !mActivity.selectedContactIds.contains(contact.getReportedBy())) {
                mActivity.contactIds.add(uid);
            }
        }
        mActivity.populateContacts();
    }
}
