package base;

import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Consumer;

/** The event shown on the event info screen, as the server now has it: the form is filled again. */
public final class ActivityListener implements Consumer<EventTournament> {
    private final EventInfoActivity mActivity;

    public ActivityListener(EventInfoActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventTournament event) {
        if (event == null) {
            return;
        }
        mActivity.fillForm(event);
        mActivity.binding.contentLayout.setVisibility(View.VISIBLE);
        if (mActivity.contacts != null || mActivity.competitions != null || mActivity.teams != null) {
            mActivity.fillSchedule(mActivity.contacts, mActivity.competitions, mActivity.teams);
        }
    }
}
