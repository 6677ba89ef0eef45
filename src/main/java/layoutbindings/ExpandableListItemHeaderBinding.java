/*
 * Wraps a group header row of an expandable list and exposes the header, its title text and its
 * arrow image; the binding sets no values, so the caller fills the title and turns the arrow.
 */
package layoutbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.expandable_list_item_header: a group header with its arrow. */
public class ExpandableListItemHeaderBinding extends SimpleBinding {
    public final View header;
    public final TextView title;
    public final ImageView arrow;

    public ExpandableListItemHeaderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        header = root.findViewById(R.id.header);
        title = root.findViewById(R.id.title);
        arrow = root.findViewById(R.id.arrow);
        setRootTag(root);
    }
}
