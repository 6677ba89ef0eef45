/*
 * Looks up the event info's three texts and its join button once. setViewModel then copies an
 * event view model's name, owner and courses into the texts, and the caller wires the join button.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

import eventapi.EventViewModel;

/** Views of event_info; setViewModel shows an event's texts. */
public class EventInfoBinding extends SimpleBinding {
    public final TextView nameText;
    public final TextView ownerText;
    public final TextView coursesText;
    public final Button joinButton;

    public EventInfoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        nameText = root.findViewById(R.id.name_text);
        ownerText = root.findViewById(R.id.owner_text);
        coursesText = root.findViewById(R.id.courses_text);
        joinButton = root.findViewById(R.id.join_button);
    }

    public void setViewModel(EventViewModel viewModel) {
        nameText.setText(viewModel.getName());
        ownerText.setText(viewModel.getOwner());
        String courses = viewModel.getCourses();
        coursesText.setText(courses);
        // Only a null courses value hides the text; an empty string keeps it visible with no text.
        coursesText.setVisibility(courses == null ? View.GONE : View.VISIBLE);
    }
}
