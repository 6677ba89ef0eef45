package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_club_bag_list: the club list, its progress and empty views. */
public class ActivityClubBagListBinding extends ViewDataBinding {
    public final RecyclerView clubList;
    public final ProgressBar progressBar;
    public final View emptyView;

    public ActivityClubBagListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        clubList = root.findViewById(R.id.clubList);
        progressBar = root.findViewById(R.id.progressBar);
        emptyView = root.findViewById(R.id.emptyView);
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
