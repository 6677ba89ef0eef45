package actions;

import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventJoinActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Consumer;

/**
 * Answer to a join code on the event join dialog: an unknown code shows the error line; a known
 * one keeps the event and opens its information.
 */
public final class InviteCodeListener implements Consumer<EventTournament> {
    private final EventJoinActivity mActivity;

    public InviteCodeListener(EventJoinActivity activity, String code, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventTournament event) {
        mActivity.dismissProgress();
        if (event == null) {
            mActivity.binding.errorText.setVisibility(View.VISIBLE);
            return;
        }
        mActivity.getEventDataProvider().saveEvent(event);
        EventInfoActivity.launch(mActivity, event.getUid());
        mActivity.finish();
    }
}
