/*
 * Holds the leaderboard invitation's views and fills the name and question texts through two
 * setters. The yes and no buttons are left for callers to wire.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_invite: the leaderboard's name, the question, yes and no. */
public class LeaderboardInviteBinding extends SimpleBinding {
    public final View container;
    public final TextView nameText;
    /**
     * The field names differ from their ids: messageView is message_text, yesButton is
     * accept_button and noButton is decline_button.
     */
    public final TextView messageView;
    public final Button yesButton;
    public final Button noButton;

    public LeaderboardInviteBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        container = root.findViewById(R.id.container);
        nameText = root.findViewById(R.id.name_text);
        messageView = root.findViewById(R.id.message_text);
        yesButton = root.findViewById(R.id.accept_button);
        noButton = root.findViewById(R.id.decline_button);
        setRootTag(root);
    }

    public void setLeaderboardName(String name) {
        nameText.setText(name);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
