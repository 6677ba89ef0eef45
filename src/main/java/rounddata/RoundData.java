package rounddata;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

/** One hole of the live round as the map reads it: the hole, its flag and the owner's strokes. */
public final class RoundData {
    public final CourseHolder holder;
    public final int holeIndex;

    public RoundData(CourseHolder holder, int holeIndex) {
        this.holder = holder;
        this.holeIndex = holeIndex;
    }

    private HoleCursor cursor() {
        return holder.service.getRoundOwnerHoleCursor(holeIndex);
    }

    public Hole getHole() {
        CourseWrapper course = holder.getCourse();
        return course == null || holeIndex >= course.container.getHoleCount() ? null : course.getHole(holeIndex);
    }

    /** The flag position set on this hole, null when none is set. */
    public Position getFlagPosition() {
        return cursor().getFlag();
    }

    /** The flag when set, else the middle of the green. */
    public Position getPinPosition() {
        Position flag = getFlagPosition();
        return flag != null ? flag : getGreenCenter(false);
    }

    /** The middle of the green; with withFlag the flag when one is set. */
    public Position getGreenCenter(boolean withFlag) {
        Position flag = withFlag ? getFlagPosition() : null;
        if (flag != null) {
            return flag;
        }
        Hole hole = getHole();
        return hole == null || !hole.hasGreen() ? null : hole.getGreen().getMiddle();
    }

    public Green getGreenInfo() {
        Hole hole = getHole();
        return hole == null ? Green.getDefaultInstance() : hole.getGreen();
    }

    public List<Stroke> getStrokes() {
        return cursor().getStrokeList();
    }

    public int getStrokeCount() {
        return cursor().getStrokeCount();
    }

    public Stroke getStroke(int index) {
        return cursor().getStroke(index);
    }

    /** The strokes played on this hole (penalties not counted). */
    public int getShotCount() {
        return cursor().getShots();
    }
}
