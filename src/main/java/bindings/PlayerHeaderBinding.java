/*
 * Wraps the player header views without extending ViewDataBinding: the constructor finds the
 * avatar, name, handicap and edit button under root, and the setters write straight into them.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** The player header of a player's screen (player_header layout): photo, name, handicap index and the edit button. */
public class PlayerHeaderBinding {
    /**
     * Kept as given; every other field is found beneath it.
     */
    public final View root;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView handicapText;
    public final View editButton;

    public PlayerHeaderBinding(View root) {
        this.root = root;
        avatar = root.findViewById(R.id.avatar);
        nameText = root.findViewById(R.id.nameText);
        handicapText = root.findViewById(R.id.handicapText);
        editButton = root.findViewById(R.id.editButton);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    /**
     * Takes already formatted text; no number formatting happens here.
     */
    public void setHandicapText(String text) {
        handicapText.setText(text);
    }

    public void setOnEditClick(View.OnClickListener listener) {
        editButton.setOnClickListener(listener);
    }
}
