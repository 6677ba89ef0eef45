/*
 * Finds the score bar's views under the root it is given, which ScoreCardBinding passes as its
 * score_bar view, and exposes them for the scorecard screen to fill.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** The scorecard's score bar: the current hole's score, lie, club and last shot distance. */
public class PlayerScoreBinding extends SimpleBinding {
    public final View lieTypeHolder;
    public final View content;
    public final TextView distanceText;
    public final TextView clubText;
    public final View clubHolder;
    public final View distanceHolder;

    public PlayerScoreBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        lieTypeHolder = root.findViewById(R.id.lieTypeHolder);
        // content is the view with id scoreBarContent, not the root itself.
        content = root.findViewById(R.id.scoreBarContent);
        distanceText = root.findViewById(R.id.distanceText);
        // The club text is looked up under the id clubText2.
        clubText = root.findViewById(R.id.clubText2);
        clubHolder = root.findViewById(R.id.clubHolder);
        distanceHolder = root.findViewById(R.id.distanceHolder);
    }
}
