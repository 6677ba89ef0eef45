/*
 * Finds the leaderboard settings screen's views once for the activity. These are the loading view,
 * an editable name input and its edit button beside a read-only name text, the subtitle and
 * scoring method texts, and the tags, scan and remove buttons. Which name view shows is left to
 * the caller.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_settings: the leaderboard's name, format and its owner's or golfer's buttons. */
public class SettingsLeaderboardBinding extends SimpleBinding {
    public final View loadingView;
    public final EditText nameInput;
    public final View editNameButton;
    public final TextView readonlyNameText;
    public final TextView subtitleText;
    public final TextView scoringMethodText;
    /**
     * Typed as TextView, unlike the other buttons, so its label can be set.
     */
    public final TextView showTagsButton;
    public final View scanButton;
    public final View removeButton;

    public SettingsLeaderboardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        loadingView = root.findViewById(R.id.progress);
        nameInput = root.findViewById(R.id.name_input);
        editNameButton = root.findViewById(R.id.edit_name_button);
        readonlyNameText = root.findViewById(R.id.readonly_name_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        scoringMethodText = root.findViewById(R.id.scoring_method_text);
        showTagsButton = root.findViewById(R.id.show_tags_button);
        scanButton = root.findViewById(R.id.scan_button);
        removeButton = root.findViewById(R.id.remove_button);
    }
}
