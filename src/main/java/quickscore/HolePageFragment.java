/*
 * Shows one hole of the shared score session's round as a row per player and writes quick scores
 * back to that round. newInstance stores the hole index in the arguments and onCreate reads it
 * back, so it survives recreation. onCreateView builds the rows through refresh, and
 * onScoresChanged fills in each row's strokes. Each plus or minus tap goes through changeStrokes,
 * which makes this hole the session's current hole before it calls setQuickScore.
 */
package quickscore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;

import scoresession.AppSession;
import scoresession.HoleChange;
import scoresession.ScoreSession;

/**
 * One hole of the score session's round: a row per player with the strokes entered and buttons
 * that add or take one.
 */
public class HolePageFragment extends Fragment {
    private static final String ARG_HOLE_INDEX = "hole_index";

    /**
     * Stays -1 when the fragment has no arguments.
     */
    public int holeIndex = -1;

    private LinearLayout mRows;

    public static HolePageFragment newInstance(int holeIndex) {
        HolePageFragment fragment = new HolePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HOLE_INDEX, holeIndex);
        fragment.setArguments(args);
        // Also set directly, so the index is usable before onCreate runs.
        fragment.holeIndex = holeIndex;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            holeIndex = getArguments().getInt(ARG_HOLE_INDEX, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_score_hole_page, container, false);
        mRows = view.findViewById(R.id.holePageRows);
        refresh();
        return view;
    }

    private ScoreSession session() {
        return AppSession.getInstance().getScoreSession();
    }

    /** Builds the players' rows again. */
    public void refresh() {
        // refresh can be called before onCreateView has run; with no row container yet, it does
        // nothing.
        if (mRows == null) return;
        mRows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mRows.getContext());
        session().getRound().getRoundContainer().forEachPlayer(player -> {
            View row = inflater.inflate(R.layout.quick_score_hole_row, mRows, false);
            // The player cursor is kept as the row's tag, so onScoresChanged can find each row's
            // player without looking it up in the round again.
            row.setTag(player);
            ((TextView) row.findViewById(R.id.holePagePlayerName)).setText(player.getName());
            row.findViewById(R.id.holePageStrokesPlus).setOnClickListener(v -> changeStrokes(player, 1));
            row.findViewById(R.id.holePageStrokesMinus).setOnClickListener(v -> changeStrokes(player, -1));
            mRows.addView(row);
        });
        // The new rows start blank until this call fills in their strokes.
        onScoresChanged();
    }

    /** Shows each player's strokes on this hole. */
    public void onScoresChanged() {
        if (mRows == null) return;
        for (int i = 0; i < mRows.getChildCount(); i++) {
            View row = mRows.getChildAt(i);
            HoleCursor hole = ((PlayerCursor) row.getTag()).getHoleCursor(holeIndex);
            // A hole counts as scored when it has strokes or the ball was picked up; otherwise the
            // field shows empty text instead of "0".
            boolean scored = hole.getStrokes() > 0 || hole.isBallPickedUp();
            ((TextView) row.findViewById(R.id.holePageStrokes)).setText(scored ? String.valueOf(hole.getStrokes()) : "");
        }
    }

    /** An unscored hole takes its par first; then each tap adds or takes one stroke. */
    private void changeStrokes(PlayerCursor player, int delta) {
        ScoreSession session = session();
        HoleCursor hole = player.getHoleCursor(holeIndex);
        // On an unscored hole the delta is ignored and the total becomes par, so par 4 gives 4 on
        // either button. Otherwise one stroke is added or taken with a floor of 1: 5 with -1 gives
        // 4, and 1 with -1 stays 1.
        int total = hole.getStrokes() == 0 ? Math.max(1, hole.getPar()) : Math.max(1, hole.getStrokes() + delta);
        // Putts are clamped to the range 0 to total minus penalties, and penalties then to total
        // minus putts. For example, total 4, putts 3 and penalties 2 give putts 2 and penalties 2.
        int putts = Math.max(0, Math.min(hole.getPutts(), total - hole.getPenalties()));
        int penalties = Math.min(hole.getPenalties(), total - putts);
        // A quick score is entered on the round's current hole: this page's hole becomes it.
        if (session.getCurrentHole() != holeIndex) {
            session.setCurrentHole(holeIndex, HoleChange.Source.APP_NO_HAPTIC);
        }
        RoundService round = session.getRound();
        // Sand and fairway hit are passed on unchanged from the hole, so only the stroke, putt and
        // penalty counts change.
        round.setQuickScore(player.getPlayerIndex(), total, putts, penalties, hole.getSand(),
                hole.getFairwayStatus().getHitType(), false);
        // Redraws this page's strokes at once after the round is updated.
        onScoresChanged();
    }
}
