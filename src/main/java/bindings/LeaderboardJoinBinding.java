/*
 * Finds the join-leaderboard screen's error text, intro texts, code field and buttons once from
 * the root and exposes them as fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_join. */
public class LeaderboardJoinBinding extends SimpleBinding {
    public final TextView errorText;
    /**
     * There are four separate intro views. This class sets none of them, so their text and
     * visibility come from the layout or from callers.
     */
    public final TextView introHeader;
    public final TextView introBody;
    public final TextView introFooter;
    public final TextView shortIntro;
    /**
     * The code is typed here. Join and cancel are Buttons, while scan and search are plain Views.
     */
    public final EditText codeInput;
    public final Button joinButton;
    public final View scanButton;
    public final View searchButton;
    public final Button cancelButton;

    public LeaderboardJoinBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        errorText = root.findViewById(R.id.error_text);
        introHeader = root.findViewById(R.id.intro_header);
        introBody = root.findViewById(R.id.intro_body);
        introFooter = root.findViewById(R.id.intro_footer);
        shortIntro = root.findViewById(R.id.short_intro);
        codeInput = root.findViewById(R.id.code_input);
        joinButton = root.findViewById(R.id.join_button);
        scanButton = root.findViewById(R.id.scan_button);
        searchButton = root.findViewById(R.id.search_button);
        cancelButton = root.findViewById(R.id.cancel_button);
    }
}
