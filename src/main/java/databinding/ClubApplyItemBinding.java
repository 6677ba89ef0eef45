package databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.club_apply_item: one club with its check box. */
public class ClubApplyItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public ClubApplyItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        checkBox = root.findViewById(R.id.checkBox);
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
