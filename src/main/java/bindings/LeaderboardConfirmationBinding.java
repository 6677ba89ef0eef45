/*
 * Finds the leaderboard confirmation screen's name, format and course texts, its edit and confirm
 * buttons and its progress view once from the root. It exposes them as fields for the screen to
 * fill.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_confirmation. */
public class LeaderboardConfirmationBinding extends SimpleBinding {
    public final TextView nameText;
    public final TextView formatText;
    public final TextView courseText;
    public final View editButton;
    public final View confirmButton;
    /**
     * A plain View, so callers can only show or hide it.
     */
    public final View progress;

    public LeaderboardConfirmationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        nameText = root.findViewById(R.id.name_text);
        formatText = root.findViewById(R.id.format_text);
        courseText = root.findViewById(R.id.course_text);
        editButton = root.findViewById(R.id.edit_button);
        confirmButton = root.findViewById(R.id.confirm_button);
        progress = root.findViewById(R.id.progress);
    }
}
