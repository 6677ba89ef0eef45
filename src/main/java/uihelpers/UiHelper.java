package uihelpers;

import android.view.ViewGroup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.scorecard.ScorecardView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Builds the views the phone screens share, and keeps which of their panels are expanded. */
public class UiHelper extends ContextObjectCommon {
    /** The key of the players whose Quickscore extras are expanded (-1 stands for every player). */
    public static final String EXPANDED_EXTRAS_PLAYERS = "quickscore_expanded_extras_players";

    private final Map<String, Set<Integer>> mExpanded = new HashMap<>();

    /** A new, empty scorecard view, added to the parent. */
    public ScorecardView createScorecardView(ViewGroup parent) {
        ScorecardView view = new ScorecardView(parent.getContext());
        parent.addView(view);
        return view;
    }

    /** A copy of the players whose Quickscore extras are expanded; putExpanded stores a change. */
    public Set<Integer> getExpandedSet() {
        Set<Integer> expanded = mExpanded.get(EXPANDED_EXTRAS_PLAYERS);
        return expanded == null ? new HashSet<>() : new HashSet<>(expanded);
    }

    public void putExpanded(String key, Set<Integer> expanded) {
        mExpanded.put(key, new HashSet<>(expanded));
    }
}
