/*
 * Reclassifies which full shots of a hole count toward club statistics, but only after setupCommon
 * has seen at least twenty shots from the club controller. recalculateHoleShotsStates walks a
 * hole's strokes and skips putts, putter or unknown-club shots and shots without GPS. For each
 * stroke still in an automatic state, it measures the distance to the next GPS shot position,
 * preferring TrueDistance's value when that value is not negative. recalculateShotStatState then
 * keeps manual choices, excludes shots followed by a penalty, and includes a shot only when that
 * distance falls in a window around the club's computed distance. Changes go into a builder copy
 * of the HolePlay.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.clubr12n.TrueDistance;
import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.Stroke.StatsState;
import com.pelsatro.golfpad.proto.Stroke.StrokeType;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.List;

public class AdvancedShotStatFilter extends ContextObjectCommon {
    private static final String LOG_TAG = "AdvancedShotStatFilter";

    /**
     * Threshold compared with the size of getShots(false) in setupCommon; below it the filter
     * stays in simple mode and leaves every hole untouched.
     */
    private static final int SHOTS_FOR_STATS = 20;

    /**
     * Starts true and is cleared only in setupCommon; nothing in this class sets it back to true.
     */
    private boolean mIsSimpleMode = true;

    private AdvancedShotStatFilter() {
    }



    synchronized public static AdvancedShotStatFilter getInstance(final ContextHelperCommon context) {
        return context.simple(AdvancedShotStatFilter.class);
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        int shotCount = getClubR12NController().getShots(false).size();
        if (shotCount >= SHOTS_FOR_STATS) {
            mIsSimpleMode = false;
        }
    }

    /**
     * Bounds of the window around the club's computed distance in which an automatic shot is
     * included; for a computed distance of 200 the window spans 150 to 300.
     */
    private static final double MIN_MULTIPLIER = 0.75;
    private static final double MAX_MULTIPLIER = 1.5;

    private StatsState recalculateShotStatState(final List<Stroke> strokeList,
                                                final Stroke stroke,
                                                final double distanceToHole) {

        // In simple mode every state passes through unchanged, and so do manual INCLUDE and
        // EXCLUDE choices in any mode.
        if (mIsSimpleMode || stroke.getInStats() == StatsState.EXCLUDE || stroke.getInStats() == StatsState.INCLUDE) {
            return stroke.getInStats();
        }

        // A shot whose next stroke is a penalty is excluded whatever its distance.
        if (StrokeUtils.isNextShotTypeOf(StrokeType.PENALTY, strokeList, strokeList.indexOf(stroke))) {
            return StatsState.AUTO_EXCLUDE;
        }

        final double maxDistance = getClubR12NController().getClubComputedDistance(stroke.getClub().getType());
        // Whether a distance exactly on either bound counts as inside is decided by Utils.inRange.
        if (Utils.inRange(distanceToHole, (maxDistance * MIN_MULTIPLIER), (maxDistance * MAX_MULTIPLIER))) {
            return StatsState.AUTO_INCLUDE;
        } else {
            return StatsState.AUTO_EXCLUDE;
        }
    }

    public HolePlay recalculateHoleShotsStates(final HoleCursor holeCursor,
                                               final HolePlay holePlay) {
        if (mIsSimpleMode) {
            Log.d(LOG_TAG, "not enough data, simple mode");
            return holePlay;
        }
        final List<Stroke> strokeList = holePlay.getStrokeList();
        if (strokeList.size() == 0) {
            return holePlay;
        }

        Position nextPos;
        boolean strokeUpdated = false;
        HolePlay.Builder resultHolePlay = holePlay.toBuilder();
        for (final Stroke stroke : strokeList) {
            // Putts, shots with a putter or unknown club, and strokes without a GPS state keep
            // their state.
            if (stroke.getType() == StrokeType.PUTT ||
                    stroke.getClub().getType() == ClubType.PUTTER ||
                    stroke.getClub().getType() == ClubType.UNKNOWN ||
                    !stroke.hasGpsState()) {
                continue;
            }
            final StatsState initialState = stroke.getInStats();
            // Only the three automatic states are recomputed; a manual INCLUDE or EXCLUDE, or any
            // other state, keeps the value already set.
            if (initialState == StatsState.AUTO ||
                    initialState == StatsState.AUTO_EXCLUDE ||
                    initialState == StatsState.AUTO_INCLUDE) {
                final int strokeIndex = strokeList.indexOf(stroke);
                nextPos = holeCursor.getNextGpsShotPosition(holePlay.getStrokeList(), strokeIndex);
                if (nextPos != null) {
                    final double distance = GeoUtils.distance(stroke.getGpsState()
                            .getPos(), nextPos);
                    final double trueDistance = TrueDistance.getTrueDistance(holeCursor.getRoundContainer(),
                            holePlay,
                            strokeIndex,
                            distance);
                    // A negative TrueDistance result falls back to the straight GPS distance
                    // between the two positions; this value is what recalculateShotStatState
                    // compares with the club distance.
                    final double distanceToHole = trueDistance < 0 ?
                            distance :
                            trueDistance;
                    StatsState newState = recalculateShotStatState(strokeList, stroke, distanceToHole);
                    resultHolePlay.setStroke(strokeIndex, stroke.toBuilder()
                            .setInStats(newState));
                    Log.v(LOG_TAG, () -> "old state=" + initialState.name() + " newState=" + newState.name());
                } else {
                    // Without a next GPS position there is no measured distance, so the stroke
                    // goes back to plain AUTO.
                    resultHolePlay.setStroke(strokeIndex, stroke.toBuilder()
                            .setInStats(StatsState.AUTO));
                    Log.v(LOG_TAG,
                            () -> "old state=" + initialState.name() + " newState=" + StatsState.AUTO);
                }
                strokeUpdated = true;
            }
        }
        // When no stroke was rewritten the input instance itself is returned and the builder is
        // discarded.
        return strokeUpdated ?
                resultHolePlay.build() :
                holePlay;
    }
}
