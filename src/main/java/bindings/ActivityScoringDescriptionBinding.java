/*
 * Finds the description TextView once by id, keeps it as a public field for the screen to fill,
 * and tags the root view with this binding.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_scoring_description: the description text, no variables. */
public class ActivityScoringDescriptionBinding extends SimpleBinding {
    public final TextView descriptionText;

    public ActivityScoringDescriptionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        descriptionText = root.findViewById(R.id.descriptionText);
        setRootTag(root);
    }
}
