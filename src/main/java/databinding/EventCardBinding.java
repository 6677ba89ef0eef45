/*
 * Wraps an event card and builds a nested EventInfoBinding over its event_info child, using the
 * same binding component, so callers reach the event's texts through eventInfo.
 */
package databinding;

import android.view.View;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Views of event_card: the event's info block (event_info). */
public class EventCardBinding extends SimpleBinding {
    public final EventInfoBinding eventInfo;

    public EventCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        eventInfo = new EventInfoBinding(bindingComponent, root.findViewById(R.id.event_info));
    }
}
