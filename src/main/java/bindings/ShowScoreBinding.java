package bindings;

import android.view.View;
import android.view.ViewGroup;

import com.pelsatro.golfpad.R;

/** The scorecard's score table: front and back nine rows (index, par, score) and the players' rows. */
public class ShowScoreBinding extends SimpleBinding {
    public final ViewGroup front;
    public final ViewGroup back;

    public ShowScoreBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        front = root.findViewById(R.id.scoreCardFront);
        back = root.findViewById(R.id.scoreCardBack);
    }
}
