/*
 * Holds the main leaderboard screen's views, found by id once at construction, for the activity to
 * fill and wire. It finds both an editable name input and a read-only name text, alongside save,
 * edit and edit-name buttons, and leaves it to the caller which of them appear. Its only logic is
 * the loading toggle.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_main: the leaderboard's name (editable by its owner), join code and QR code. */
public class MainLeaderboardBinding extends SimpleBinding {
    public final View loadingIndicator;
    public final TextView titleText;
    public final EditText nameInput;
    public final TextView readonlyNameText;
    public final TextView publicIdText;
    public final ImageView qrImage;
    public final View shareButton;
    public final View linkButton;
    public final View menuButton;
    public final View closeButton;
    public final View optionsButton;
    public final View showTagsButton;
    public final View saveNameButton;
    public final View editButton;
    public final View editNameButton;
    public final View actionButton;

    public MainLeaderboardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The loading indicator is the layout's view with id progress, the same id the live
        // leaderboard and standings bindings use for their spinner.
        loadingIndicator = root.findViewById(R.id.progress);
        titleText = root.findViewById(R.id.title_text);
        nameInput = root.findViewById(R.id.name_input);
        readonlyNameText = root.findViewById(R.id.readonly_name_text);
        publicIdText = root.findViewById(R.id.public_id_text);
        qrImage = root.findViewById(R.id.qr_image);
        shareButton = root.findViewById(R.id.share_button);
        linkButton = root.findViewById(R.id.link_button);
        menuButton = root.findViewById(R.id.menu_button);
        closeButton = root.findViewById(R.id.close_button);
        optionsButton = root.findViewById(R.id.options_button);
        showTagsButton = root.findViewById(R.id.show_tags_button);
        saveNameButton = root.findViewById(R.id.save_name_button);
        editButton = root.findViewById(R.id.edit_button);
        editNameButton = root.findViewById(R.id.edit_name_button);
        actionButton = root.findViewById(R.id.action_button);
    }

    /**
     * true makes the indicator VISIBLE; false makes it GONE, so it frees its space.
     */
    public void setLoading(boolean loading) {
        loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
