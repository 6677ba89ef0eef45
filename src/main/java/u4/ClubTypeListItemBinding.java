package u4;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.club_type_list_item: one checkable club type. */
public class ClubTypeListItemBinding extends ViewDataBinding {
    public final CheckedTextView label;

    public ClubTypeListItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        label = root.findViewById(R.id.label);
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
