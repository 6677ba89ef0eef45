/*
 * Decides, for each stroke, whether a hole's GPS-tracked shots count toward stats. Until
 * setupCommon sees at least 20 shots, the filter stays in simple mode and returns holes unchanged.
 * Otherwise recalculateHoleShotsStates measures each eligible automatic stroke to the next GPS
 * position and prefers the true distance over the straight one. It then lets
 * recalculateShotStatState choose AUTO_EXCLUDE or AUTO_INCLUDE from a following penalty and the
 * club's computed distance.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.clubr12n.TrueDistance;
import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.List;

public class AdvancedShotStatFilterCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "AdvancedShotStatFilter";

    /**
     * Starts true, so nothing is recalculated before setupCommon runs.
     */
    private boolean mIsSimpleMode = true;

    protected AdvancedShotStatFilterCommon() {
    }

    protected void setupCommon() {
        // Counts shots from the club controller: 20 or more switches to the full rules, and fewer
        // leave simple mode on.
        int shotCount = getClubR12NController().getShots(false).size();
            if (shotCount >= 20) {
            mIsSimpleMode = false;
        }
    }

    /**
     * Rules are checked in order and the first match wins: simple mode or a manual state, then a
     * following penalty, then the distance range.
     */
    private Stroke.StatsState recalculateShotStatState(List<Stroke> strokes, Stroke shot, double trueHitDistance) {

        // preserve manually set state
        if (mIsSimpleMode || shot.getInStats() == Stroke.StatsState.EXCLUDE
                || shot.getInStats() == Stroke.StatsState.INCLUDE) {
            return shot.getInStats();
        }

        // next shot is a penalty
        boolean ruleNextShot = Utils.isNextShotTypeOf(Stroke.StrokeType.PENALTY, strokes, strokes.indexOf(shot));
        if (ruleNextShot) {
            return Stroke.StatsState.AUTO_EXCLUDE;
        }

        // hit distance based on percentage
        double approxHitDistance = getClubR12NController().getClubComputedDistance(shot.getClub().getType());

        // if actual distance is less than 75% or more than 150% of the club distance
        if (!Utils.inRange(trueHitDistance, approxHitDistance * 0.75, approxHitDistance * 1.5)) {
            // Example: with a computed club distance of 200, the range is 150 to 300, so a 140
            // shot is excluded here and a 250 shot is auto-included.
            return Stroke.StatsState.AUTO_EXCLUDE;
        }

        // finally, this shot is considered to be auto-included
        return Stroke.StatsState.AUTO_INCLUDE;
    }

    /**
     * Returns the same holePlay object in simple mode, when there are no strokes, or when no
     * stroke is eligible. Otherwise it returns a rebuilt copy with updated states.
     */
    public HolePlay recalculateHoleShotsStates(HoleCursor hole, HolePlay holePlay) {
        if (mIsSimpleMode) {
            Log.d(LOG_TAG, "not enough data, simple mode");
            return holePlay;
        }

        boolean changed = false;

        List<Stroke> strokes = holePlay.getStrokeList();

        if (strokes.size() == 0) {
            return holePlay;
        }

        HolePlay.Builder resultBuilder = holePlay.toBuilder();

        // Strokes are read from the original list and written into the builder by index, so
        // positions stay aligned.
        for (Stroke simpleShot : strokes) {

            // skip putts, shots with an unknown club and shots without GPS data
            if (simpleShot.getType() == Stroke.StrokeType.PUTT
                    || simpleShot.getClub().getType() == Club.ClubType.PUTTER
                    || simpleShot.getClub().getType() == Club.ClubType.UNKNOWN || !simpleShot.hasGpsState()) {
                continue;
            }

            // only automatically calculated states are recalculated, manual ones are preserved
            Stroke.StatsState currentState = simpleShot.getInStats();
            if (currentState != Stroke.StatsState.AUTO && currentState != Stroke.StatsState.AUTO_EXCLUDE
                    && currentState != Stroke.StatsState.AUTO_INCLUDE) {
                continue;
            }

            // distance to the next shot with a GPS position
            int shotPosition = strokes.indexOf(simpleShot);

            Position nextPosition = hole.getNextGpsShotPosition(holePlay.getStrokeList(), shotPosition);
            // With no later GPS position the shot cannot be measured, so its state is reset to
            // plain AUTO.
            if (nextPosition == null) {
                resultBuilder.setStroke(strokes.indexOf(simpleShot), simpleShot.toBuilder().setInStats(Stroke.StatsState.AUTO));
                changed = true;
                Log.d(LOG_TAG, "old state=" + currentState.name() + " newState=" + Stroke.StatsState.AUTO);
                continue;
            }
            double cartesianDistanceMeters = GeoUtilsCommon.distance(simpleShot.getGpsState().getPos(), nextPosition);

            // fall back to the straight distance when no true distance is available
            double trustedDistance = TrueDistance.getTrueDistance(hole.getRoundContainer(), holePlay, strokes.indexOf(simpleShot), cartesianDistanceMeters);
            if (trustedDistance < 0) {
                trustedDistance = cartesianDistanceMeters;
            }

            Stroke.StatsState newState = recalculateShotStatState(strokes, simpleShot, trustedDistance);
            resultBuilder.setStroke(strokes.indexOf(simpleShot), simpleShot.toBuilder().setInStats(newState));
            Log.d(LOG_TAG, "old state=" + currentState.name() + " newState=" + newState.name());
            // Marked as changed for every eligible stroke, even when the new state equals the old
            // one.
            changed = true;
        }

        if (changed) {
            return resultBuilder.build();
        } else {
            return holePlay;
        }
    }
}
