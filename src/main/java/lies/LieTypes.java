package lies;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.StrokeUtils;

import java.util.List;

/** The lies a stroke can be marked as played from. */
public final class LieTypes {
    private LieTypes() {
    }

    /** The lie choices of the hole's last stroke. */
    public static Choice choiceOf(HoleCursor hole) {
        return new Choice(hole, hole.getStrokeCount() - 1);
    }

    public static final class Choice {
        public final HoleCursor hole;
        public final int strokeIndex;
        public final List<StrokeUtils.LieTypeItem> items;

        Choice(HoleCursor hole, int strokeIndex) {
            this.hole = hole;
            this.strokeIndex = strokeIndex;
            this.items = StrokeUtils.getLieTypes(hole, Math.max(strokeIndex, 0));
        }

        public boolean hasChoices() {
            return strokeIndex >= 0 && !items.isEmpty();
        }
    }
}
