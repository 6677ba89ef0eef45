/*
 * Holds the help screen's one view, the RecyclerView of help rows, found by id and registered on
 * the root.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_help: the list of help rows. */
public class ActivityHelpBinding extends SimpleBinding {
    public final RecyclerView list;

    public ActivityHelpBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        list = root.findViewById(R.id.list);
        setRootTag(root);
    }
}
