/*
 * Looks up the RecyclerView that lists the course's holes once at construction; callers set its
 * adapter and layout manager.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_edit_course_details: the list of the course's holes. */
public class EditCourseHolesBinding extends SimpleBinding {
    public final RecyclerView holeList;

    public EditCourseHolesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        holeList = root.findViewById(R.id.holeList);
    }
}
