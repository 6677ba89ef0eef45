/*
 * Wraps the club type list item's root view and exposes its checkable label, found once when the
 * binding is built; no data is bound here.
 */
package layoutbindings;

import android.view.View;
import android.widget.CheckedTextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.club_type_list_item: one checkable club type. */
public class ClubTypeListItemBinding extends SimpleBinding {
    public final CheckedTextView label;

    public ClubTypeListItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        label = root.findViewById(R.id.label);
        // Tags the root view with this binding so it can be looked up again from the view.
        setRootTag(root);
    }
}
