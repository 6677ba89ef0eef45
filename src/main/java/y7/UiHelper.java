package y7;

import android.view.ViewGroup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.scorecard.ScorecardView;

/** Builds the views the phone screens share. */
public class UiHelper extends ContextObjectCommon {
    /** A new, empty scorecard view, added to the parent. */
    public ScorecardView createScorecardView(ViewGroup parent) {
        ScorecardView view = new ScorecardView(parent.getContext());
        parent.addView(view);
        return view;
    }
}
