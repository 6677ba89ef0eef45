/*
 * Looks up the check box of one club row once at construction, and tags the root so the binding
 * can be found from the row's view.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.club_apply_item: one club with its check box. */
public class ClubApplyItemBinding extends SimpleBinding {
    public final CheckBox checkBox;

    public ClubApplyItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        checkBox = root.findViewById(R.id.checkBox);
        setRootTag(root);
    }
}
