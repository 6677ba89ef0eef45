package u4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_edit_club_bag: the rows of the club type tree. */
public class ActivityEditClubBagBinding extends ViewDataBinding {
    public final LinearLayout clubList;

    public ActivityEditClubBagBinding(Object bindingComponent, View root) {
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
