/*
 * Holds the leaderboard prompt's name and handicap inputs, gender group, handicap row and buttons.
 * Two setters hide the gender group and the handicap row when they are not required.
 */
package bindings;

import android.view.View;
import android.widget.EditText;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_prompt: the gender and handicap rows show only when required. */
public class PromptLeaderboardBinding extends SimpleBinding {
    public final EditText nameInput;
    public final EditText handicapInput;
    public final View genderGroup;
    public final View handicapRow;
    public final View cancelButton;
    public final View saveButton;

    public PromptLeaderboardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        nameInput = root.findViewById(R.id.name_input);
        handicapInput = root.findViewById(R.id.handicap_input);
        genderGroup = root.findViewById(R.id.gender_group);
        handicapRow = root.findViewById(R.id.handicap_row);
        cancelButton = root.findViewById(R.id.cancel_button);
        saveButton = root.findViewById(R.id.save_button);
    }

    /**
     * false makes the group GONE, so its space collapses; its selection is not cleared here.
     */
    public void setRequireGender(boolean requireGender) {
        genderGroup.setVisibility(requireGender ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts on the whole handicap row rather than on handicapInput alone.
     */
    public void setRequireIndex(boolean requireIndex) {
        handicapRow.setVisibility(requireIndex ? View.VISIBLE : View.GONE);
    }
}
