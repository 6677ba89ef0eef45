/*
 * Looks up the today's-events dialog's views once. Setters fill in the count and the single
 * event's name, and route join and close taps to listeners the caller supplies. The event field
 * keeps the last event given, so a join handler can read it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;

import bindings.SimpleBinding;

/** Binding for R.layout.dialog_events_today: how many events today, the event when only one, the list, join and close. */
public class EventsDialogView extends SimpleBinding {
    public final TextView eventCountText;
    public final TextView eventName;
    public final RecyclerView eventList;
    public final View joinButton;
    public final View closeButton;
    public EventTournament event;

    public EventsDialogView(Object bindingComponent, View root) {
        super(bindingComponent, root);
        eventCountText = root.findViewById(R.id.eventCountText);
        eventName = root.findViewById(R.id.eventName);
        eventList = root.findViewById(R.id.eventList);
        joinButton = root.findViewById(R.id.joinButton);
        closeButton = root.findViewById(R.id.closeButton);
    }

    public void setEventCount(int count) {
        // Joins the localized label with the count, so a count of 3 shows as the today_events text
        // followed by ": 3".
        eventCountText.setText(eventCountText.getContext().getString(R.string.today_events) + ": " + count);
    }

    public void setEvent(EventTournament event) {
        this.event = event;
        // A null event clears the name and also clears the kept event.
        eventName.setText(event == null ? "" : event.getName());
    }

    public void setOnJoinClickListener(View.OnClickListener listener) {
        joinButton.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
