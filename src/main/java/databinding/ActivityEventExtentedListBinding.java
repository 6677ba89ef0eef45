/*
 * Holds the views of activity_event_extented_list, found by their snake_case ids: the root layout,
 * the event list and an action button. It binds no data.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Views of activity_event_extented_list. */
public class ActivityEventExtentedListBinding extends SimpleBinding {
    public final View rootLayout;
    public final RecyclerView eventList;
    public final View actionButton;

    public ActivityEventExtentedListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rootLayout = root.findViewById(R.id.root_layout);
        eventList = root.findViewById(R.id.event_list);
        actionButton = root.findViewById(R.id.action_button);
    }
}
