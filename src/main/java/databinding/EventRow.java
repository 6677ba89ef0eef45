/*
 * Holds one row of today's events, whose root view is itself the name text. setEvent keeps the
 * event for the caller and shows its name, and setChosen frames the row.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;

import bindings.SimpleBinding;

/** Binding for R.layout.dialog_events_today_row: one event of today, framed while chosen. */
public class EventRow extends SimpleBinding {
    public final TextView name;
    public EventTournament event;

    public EventRow(Object bindingComponent, View root) {
        super(bindingComponent, root);
        name = (TextView) root;
    }

    public void setEvent(EventTournament event) {
        this.event = event;
        name.setText(event.getName());
    }

    public void setChosen(boolean chosen) {
        // Resource 0 clears the background, which removes the frame.
        name.setBackgroundResource(chosen ? R.drawable.border_selected : 0);
    }
}
