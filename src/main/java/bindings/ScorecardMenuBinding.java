/*
 * Finds one drawer entry's icon, title, badge and divider views so the scorecard drawer list can
 * fill each entry.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Binding of list_scorecard_menu: a drawer entry's icon, title, badge and divider. */
public class ScorecardMenuBinding extends SimpleBinding {
    public final ImageView icon;
    public final TextView title;
    public final View badge;
    public final View divider;

    public ScorecardMenuBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        badge = root.findViewById(R.id.badge);
        divider = root.findViewById(R.id.divider);
        // Tags the root with this binding so a recycled row view can be mapped back to it.
        setRootTag(root);
    }
}
