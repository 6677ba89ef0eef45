package listeners;

import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.dto.EventPortal;

import java.util.function.Consumer;

/** The portal of the event on the event info screen: its badge is the one the form shows. */
public final class ContactsListener implements Consumer<EventPortal> {
    private final EventInfoActivity mActivity;

    public ContactsListener(EventInfoActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventPortal portal) {
        if (portal == null || !portal.hasBadgeUrl() || mActivity.tournament == null) {
            return;
        }
        mActivity.fillForm(mActivity.tournament.setBadgeUrl(portal.getBadgeUrl()));
        mActivity.binding.contentLayout.setVisibility(View.VISIBLE);
    }
}
