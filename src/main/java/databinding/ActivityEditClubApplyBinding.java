package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_edit_club_apply: a title over the list of clubs. */
public class ActivityEditClubApplyBinding extends ViewDataBinding {
    public final TextView title;
    public final RecyclerView clubList;

    public ActivityEditClubApplyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        title = root.findViewById(R.id.title);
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
