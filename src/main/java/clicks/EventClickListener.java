package clicks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelsatro.golfpad.events.EventsActivity;
import com.pelsatro.golfpad.proto.Event;
import com.pelsatro.golfpad.proto.ManageEventResponse;

/**
 * A joinable event's row (or its join button) was tapped: the current round joins the event on the server, and the
 * joined event goes back to the events screen's caller under "extra_event", as a created one does.
 */
public final class EventClickListener implements View.OnClickListener {
    private final Event mEvent;

    public EventClickListener(EventsActivity.EventAdapter adapter, Event event) {
        mEvent = event;
    }

    @Override
    public void onClick(View view) {
        EventsActivity activity = (EventsActivity) view.getContext();
        activity.showProgress();
        activity.getContextHelper().getRoundManager().getCurrentRoundService().getRoundToken(token ->
                activity.getContextHelper().getEventManager().joinEvent(token, mEvent, status -> {
                    activity.dismissProgress();
                    if (status != ManageEventResponse.Status.SUCCESS) {
                        Toast.makeText(activity, String.valueOf(status), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent result = new Intent();
                    result.putExtra("extra_event", mEvent.toByteArray());
                    activity.setResult(EventsActivity.RESULT_OK, result);
                    activity.finish();
                }));
    }
}
