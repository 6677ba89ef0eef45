package autoadvance;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Stroke;

import java.text.DateFormat;
import java.util.Date;

/** Writes a hole's strokes on one line for the auto-advance log: club, source and GPS time of each. */
public class HoleDumper {
    public String dump(HolePlay holePlay) {
        StringBuilder sb = new StringBuilder();
        for (Stroke stroke : holePlay.getStrokeList()) {
            sb.append(ClubUtils.getTypeFullName(stroke.getClub())).append(" ").append(stroke.getSource().name()).append(" ");
            if (stroke.hasGpsState()) {
                sb.append("(").append(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(stroke.getGpsState().getTimestampMs()))).append(")");
            }
            sb.append(", ");
        }
        return sb.toString();
    }
}
