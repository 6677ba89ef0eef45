package organizer;

import base.BaseActivity2;

/** Shows or hides the events of an organizer as its row is checked or unchecked. */
public class OrganizersListener implements OrganizersAdapter.Listener {
    private final BaseActivity2 mActivity;

    public OrganizersListener(BaseActivity2 activity) {
        mActivity = activity;
    }

    @Override
    public void onOrganizerChanged(OrganizerItem item) {
        if (item.selected) {
            mActivity.getEventDataProvider().revealAdmin(item.organizer.id);
        } else {
            mActivity.getEventDataProvider().hideAdmin(item.organizer.id);
        }
    }
}
