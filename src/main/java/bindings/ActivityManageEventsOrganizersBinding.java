/*
 * Finds the organizers RecyclerView once by id, keeps it as a public field and tags the root view
 * with this binding.
 */
package bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

/** Views of activity_manage_events_organizers. */
public class ActivityManageEventsOrganizersBinding extends SimpleBinding {
    public final RecyclerView organizersList;

    public ActivityManageEventsOrganizersBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        organizersList = root.findViewById(R.id.organizersList);
        setRootTag(root);
    }
}
