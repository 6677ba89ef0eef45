package databinding;

import android.view.View;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;
import editing.EditCourseState;

/** Binding for R.layout.activity_edit_course: the map's container, the view over the map and the action button; state is the editor's current state. */
public class EditCourseBinding extends SimpleBinding {
    public final View insetsContainer;
    public final View mapOverlay;
    public final View actionButton;
    public EditCourseState state;

    public EditCourseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        insetsContainer = root.findViewById(R.id.insetsContainer);
        mapOverlay = root.findViewById(R.id.mapOverlay);
        actionButton = root.findViewById(R.id.actionButton);
        setRootTag(root);
    }

    public void setState(EditCourseState state) {
        this.state = state;
    }
}
