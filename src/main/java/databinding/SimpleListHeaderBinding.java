/*
 * Holds a list section header's title view. setTitle writes the given text into it and never hides
 * it, even for null or empty text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.simple_list_header: a section title of a list. */
public class SimpleListHeaderBinding extends SimpleBinding {
    public final TextView title;

    public SimpleListHeaderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        setRootTag(root);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
