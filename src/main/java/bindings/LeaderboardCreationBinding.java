/*
 * Finds the leaderboard creation screen's name field, format and course texts and its buttons once
 * from the root and exposes them as fields.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_creation. */
public class LeaderboardCreationBinding extends SimpleBinding {
    public final EditText nameEdit;
    /**
     * Format and course are display-only texts, each with its own button view; only the name is an
     * editable field.
     */
    public final TextView formatText;
    public final TextView courseText;
    public final View courseButton;
    public final View formatButton;
    public final View closeButton;
    public final View createButton;

    public LeaderboardCreationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        nameEdit = root.findViewById(R.id.name_edit);
        formatText = root.findViewById(R.id.format_text);
        courseText = root.findViewById(R.id.course_text);
        courseButton = root.findViewById(R.id.course_button);
        formatButton = root.findViewById(R.id.format_button);
        closeButton = root.findViewById(R.id.close_button);
        createButton = root.findViewById(R.id.create_button);
    }
}
