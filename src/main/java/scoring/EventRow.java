package scoring;

import android.content.Context;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.events.dto.EventScoringState;

/**
 * One line of an event's standings table: a golfer (or team) with position, names, score and holes
 * played, a flight header, or a blank line between the top rows and the user's own. The score is
 * shown as the event's standings show it (points for Stableford, else to par: "+3", "-2", "E"),
 * net or gross as the standing's own mode says; "F" once all the round's holes are played.
 */
public final class EventRow {
    public final String pos;
    public final String name;
    public final String score;
    public final String thru;
    /** The text of a flight header; null on other rows. */
    public final String header;
    /** A row of this round's golfers (or their teams). */
    public final boolean highlighted;
    /** The row differs from the standings shown before. */
    public final boolean changed;

    /** The blank line. */
    public EventRow() {
        this(null);
    }

    public EventRow(String header) {
        this.header = header;
        pos = name = score = thru = "";
        highlighted = changed = false;
    }

    public EventRow(EventScoringState state, int holesCount, boolean points, boolean highlighted, boolean changed, Context context) {
        int value = points ? (EventUtils.isGross(state) ? state.getStableford() : state.getStablefordNet())
                : (EventUtils.isGross(state) ? state.getRelativeTotal() : state.getRelativeNet());
        this.pos = state.getPos() == null ? "" : state.getPos();
        this.name = String.join(", ", state.getNamesList());
        this.score = points || value < 0 ? String.valueOf(value) : value > 0 ? "+" + value : context.getString(R.string.score_equal);
        this.thru = state.getHoles() == holesCount ? context.getString(R.string.thru_F) : String.valueOf(state.getHoles());
        this.header = null;
        this.highlighted = highlighted;
        this.changed = changed;
    }

    public boolean isBlank() {
        return header == null && name.isEmpty();
    }
}
