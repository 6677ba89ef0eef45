/*
 * Measures how often a regular shot leads to reaching the green, as greens over attempts. A shot
 * counts only if it is included, regular and has a GPS position, on a hole whose green has a
 * middle, and, when a predicate is set, only if its distance to that middle passes it. It then
 * scans the strokes that follow, skipping penalties. A putt counts as a green. A regular stroke
 * within 50 of the middle counts only as an attempt. A farther regular stroke, one without a
 * position, or any other stroke type is not counted. If no stroke follows, the ball was holed and
 * counts as a green.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.Predicate;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

import java.util.List;

public class GreenStat extends BaseShotStat implements IShotStat {

    private int mAttemptCount;
    private int mGreenCount;
    /**
     * Null accepts every distance; otherwise only shots whose distance to the green middle passes
     * accept are considered.
     */
    private final Predicate<Double> mPredicate;

    public GreenStat(StrokeFilter strokeFilter) {
        this(strokeFilter, null);
    }

    public GreenStat(StrokeFilter strokeFilter, Predicate<Double> predicate) {
        super(strokeFilter);
        mPredicate = predicate;
    }

    @Override
    public void accumulateShot(ShotStatContext shotContext) {
        if (!isIncluded(shotContext, false)) {
            return;
        }

        HoleCursor holeCursor = shotContext.getHoleCursor();

        Green green = holeCursor.getGreen();
        if (!green.hasMiddle()) {
            return;
        }

        Stroke stroke = shotContext.getStroke();
        if (stroke.getType() != Stroke.StrokeType.REGULAR) {
            return;
        }

        Position position = stroke.getGpsState().getPos();
        if (!position.hasLat() || !position.hasLon()) {
            return;
        }

        // This is the raw GeoUtils distance, not a display-unit value, so predicate thresholds
        // must be in the same units.
        double distance = GeoUtils.distance(position, green.getMiddle());
        if (mPredicate != null && !mPredicate.accept(distance)) {
            return;
        }

        List<Stroke> strokes = holeCursor.getStrokeList();

        // Only the first stroke after this one that is not a penalty decides the outcome, because
        // every other branch returns.
        for (int i = shotContext.getStrokeIndex() + 1; i < strokes.size(); i++) {
            Stroke nextStroke = strokes.get(i);

            if (nextStroke.getType() == Stroke.StrokeType.PUTT) {
                mAttemptCount++;
                mGreenCount++;
                return;
            }

            if (nextStroke.getType() == Stroke.StrokeType.PENALTY) {
                continue;
            }

            if (nextStroke.getType() == Stroke.StrokeType.REGULAR) {
                if (!StrokeUtils.shotHasPosition(nextStroke)) {
                    return;
                }

                double nextShotDistance = GeoUtils.distance(nextStroke.getGpsState().getPos(), green.getMiddle());
                // A next shot farther than 50 from the middle is not an attempt at all. Example: a
                // putt after one shot, a regular stroke 30 away after another and one 80 away
                // after a third give 1 green in 2 attempts.
                if (nextShotDistance > 50.0) {
                    return;
                }

                mAttemptCount++;
            }

            // Any stroke type other than putt, penalty or regular ends the scan without counting.
            return;
        }

        // No stroke after this one: the ball was holed
        mGreenCount++;
        mAttemptCount++;
    }

    @Override
    public CompareResult isBetterThan(IStat stat) {
        if (!StatUtils.isComparable(this, stat)) {
            return CompareResult.SAME;
        }

        GreenStat other = (GreenStat) stat;
        // This value minus the other's, unrounded, goes to comparedResult.
        float subtract = getValue().getValue() - other.getValue().getValue();
        return StatUtils.comparedResult(subtract);
    }

    @Override
    public boolean isAvailable() {
        return mAttemptCount > 0;
    }

    @Override
    public StatResult getValue() {
        // A ratio from 0 to 1, e.g. 3 greens in 4 attempts gives 0.75; meaningful only when
        // isAvailable is true.
        return new StatResult(mGreenCount, mAttemptCount, (float)mGreenCount/mAttemptCount);
    }

    @Override
    public void reset() {
        mGreenCount = 0;
        mAttemptCount = 0;
    }
}
