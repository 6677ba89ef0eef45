package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_club_tag_assignment: the clubs and actions a tag can go to. */
public class ActivityClubTagAssignmentBinding extends ViewDataBinding {
    public final RecyclerView clubList;

    public ActivityClubTagAssignmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        clubList = root.findViewById(R.id.clubList);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
