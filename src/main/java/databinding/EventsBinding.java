/*
 * Holds the events screen's list view, found once by id so the caller can attach an adapter and
 * layout.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Views of activity_events. */
public class EventsBinding extends SimpleBinding {
    public final RecyclerView eventList;

    public EventsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        eventList = root.findViewById(R.id.event_list);
    }
}
