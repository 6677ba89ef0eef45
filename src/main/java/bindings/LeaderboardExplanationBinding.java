/*
 * Finds the leaderboard explanation screen's progress view and its help, action and navigation
 * buttons once from the root. All four are plain Views, so callers set listeners and visibility on
 * them.
 */
package bindings;

import android.view.View;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_explanation. */
public class LeaderboardExplanationBinding extends SimpleBinding {
    public final View progress;
    public final View helpButton;
    public final View actionButton;
    public final View navigationButton;

    public LeaderboardExplanationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        progress = root.findViewById(R.id.progress);
        helpButton = root.findViewById(R.id.help_button);
        actionButton = root.findViewById(R.id.action_button);
        navigationButton = root.findViewById(R.id.navigation_button);
    }
}
