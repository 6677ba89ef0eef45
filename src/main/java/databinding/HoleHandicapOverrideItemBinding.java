/*
 * Wraps one handicap override cell whose root view is itself the number text. The cast throws
 * ClassCastException if the root is not a TextView.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import bindings.SimpleBinding;

/** Binding for R.layout.hole_handicap_override_item: one handicap number. */
public class HoleHandicapOverrideItemBinding extends SimpleBinding {
    public final TextView text;

    public HoleHandicapOverrideItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        text = (TextView) root;
    }
}
