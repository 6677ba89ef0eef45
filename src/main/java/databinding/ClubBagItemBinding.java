package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/**
 * Binding for R.layout.club_bag_item (a club: name and details) and R.layout.club_bag_header (a
 * section title, no subtitle).
 */
public class ClubBagItemBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;

    public ClubBagItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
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
