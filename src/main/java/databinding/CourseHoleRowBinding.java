/*
 * Looks up the number and par text views of one hole row once at construction; callers fill their
 * text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.course_hole_row: a hole's number and par. */
public class CourseHoleRowBinding extends SimpleBinding {
    public final TextView number;
    public final TextView par;

    public CourseHoleRowBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        number = root.findViewById(R.id.number);
        par = root.findViewById(R.id.par);
    }
}
