package actions;

import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.setup.Constants;

/** The event row of the event info screen: the event's page on the web. */
public final class ActionListener implements View.OnClickListener {
    private final Object mTarget;

    public ActionListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof EventInfoActivity) {
            EventInfoActivity activity = (EventInfoActivity) mTarget;
            if (activity.tournament != null) {
                activity.openUrl(String.format(Constants.EVENT_URL_FORMAT, activity.tournament.getPublicId()));
            }
        }
    }
}
