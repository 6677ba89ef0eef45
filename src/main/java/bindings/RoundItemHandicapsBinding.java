/*
 * Finds one handicap round row's title, date and subtitle texts once, so they can be refilled
 * without searching the view tree again.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.round_item_handicaps: one round of a handicap's records. */
public class RoundItemHandicapsBinding extends SimpleBinding {
    public final TextView title;
    public final TextView date;
    public final TextView subtitle;

    public RoundItemHandicapsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        date = root.findViewById(R.id.date);
        subtitle = root.findViewById(R.id.subtitle);
        // Tags the root with this binding so the binding can be recovered from the view later.
        setRootTag(root);
    }
}
