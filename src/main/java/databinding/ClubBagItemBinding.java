package databinding;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.club_bag_item (a club: name and details) and R.layout.club_bag_header (a
 * section title, no subtitle).
 */
public class ClubBagItemBinding extends SimpleBinding {
    public final TextView title;
    public final TextView subtitle;

    public ClubBagItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        setRootTag(root);
    }
}
