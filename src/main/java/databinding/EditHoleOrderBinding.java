/*
 * Looks up the RecyclerView of holes whose order is edited, once at construction; callers supply
 * its adapter.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_edit_hole_order: the list of the course's holes. */
public class EditHoleOrderBinding extends SimpleBinding {
    public final RecyclerView holeList;

    public EditHoleOrderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        holeList = root.findViewById(R.id.holeList);
    }
}
