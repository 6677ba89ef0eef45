package bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_club_tag_assignment: the clubs and actions a tag can go to. */
public class ActivityClubTagAssignmentBinding extends SimpleBinding {
    public final RecyclerView clubList;

    public ActivityClubTagAssignmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clubList = root.findViewById(R.id.clubList);
        setRootTag(root);
    }
}
