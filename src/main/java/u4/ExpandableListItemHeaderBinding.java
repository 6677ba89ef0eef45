package u4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.expandable_list_item_header: a group header with its arrow. */
public class ExpandableListItemHeaderBinding extends ViewDataBinding {
    public final View header;
    public final TextView title;
    public final ImageView arrow;

    public ExpandableListItemHeaderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        header = root.findViewById(R.id.header);
        title = root.findViewById(R.id.title);
        arrow = root.findViewById(R.id.arrow);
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
