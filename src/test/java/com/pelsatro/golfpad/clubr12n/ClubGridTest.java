/*
 * Tests the static helpers behind club recommendation. ClubGrid's default non-wood grid and
 * markNotInBag, which links the clubs of a bag to grid entries in place, are covered first.
 * TrueDistance's temperature effect comes next. Last is ShotDistanceFilter, which decides whether
 * a shot's distance counts toward the statistics, given its club, its distance and the shot after
 * it.
 */
package com.pelsatro.golfpad.clubr12n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The club grid the recommendation rests on, and which shots feed it. */
public class ClubGridTest {

    /**
     * Builds a shot with only a stroke type and a club type set.
     */
    private static Stroke shot(ClubType type, Stroke.StrokeType strokeType) {
        return Stroke.newBuilder().setType(strokeType).setClub(Club.newBuilder().setType(type)).build();
    }

    @Test
    public void clubAddedToBagIsMarkedInGridAndDroppedAgain() {
        // Copied into an ArrayList so it can be sorted; ClubData's natural order is by distance,
        // as the check below shows.
        List<ClubData> grid = new ArrayList<>(ClubGrid.getOthersGrid().values());
        Collections.sort(grid);
        Club sevenIron = Club.newBuilder().setType(ClubType.IRON_7).setUid(7).setInBag(true).build();

        // Given a bag holding the 7-iron, the matching entry is flagged in the bag and holds this
        // Club object, while its distance keeps the grid default of 138.
        ClubGrid.markNotInBag(grid, Arrays.asList(sevenIron));
        ClubData seven = grid.stream().filter(d -> d.getType() == ClubType.IRON_7).findFirst().get();
        assertTrue(seven.isInBag());
        assertSame(sevenIron, seven.getClub());
        assertEquals(138.0, seven.getDistance(), 0.0);
        // Only the one entry named in the bag is flagged.
        assertEquals(1, grid.stream().filter(ClubData::isInBag).count());
        // Sorted by distance: the longest non-wood comes last, a wedge first.
        assertTrue(grid.get(0).getDistance() < grid.get(grid.size() - 1).getDistance());

        // An empty bag clears the flag and the club on the same ClubData object, so entries are
        // changed in place rather than replaced.
        ClubGrid.markNotInBag(grid, Collections.emptyList());
        assertFalse(seven.isInBag());
        assertNull(seven.getClub());
    }

    @Test
    public void theOneHybridIsInTheNonWoodsGrid() {
        assertEquals(191.0, ClubGrid.getOthersGrid().get(ClubType.HYBRID_1).getDistance(), 0.0);
    }

    /**
     * The expected 7.0 is below 5 × 1.48 = 7.4, so the effect comes back as a whole number.
     */
    @Test
    public void airColderThanTheNormBelowThirteenDegreesPlaysLonger() {
        // 5 °C against a norm of 10 °C: 5 degrees at 1.48 each, at full weight for 250.
        assertEquals(7.0, TrueDistance.getTempEffect(5, 10, 250), 0.0);
    }

    @Test
    public void shotsFilteredByClubRangeAndPenalty() {
        List<Stroke> strokes = Arrays.asList(
                shot(ClubType.DRIVER, Stroke.StrokeType.REGULAR),
                shot(ClubType.IRON_7, Stroke.StrokeType.REGULAR),
                shot(ClubType.IRON_7, Stroke.StrokeType.PENALTY));
        // A driver shot counts at 380 but not at 420, so the driver's accepted range ends between
        // those two.
        assertTrue(ShotDistanceFilter.includeShotInStats(strokes, 0, 380));
        assertFalse(ShotDistanceFilter.includeShotInStats(strokes, 0, 420));
        // The iron shot is followed by a penalty.
        assertFalse(ShotDistanceFilter.includeShotInStats(strokes, 1, 140));
        // An index past the end of the list gives false rather than an exception.
        assertFalse(ShotDistanceFilter.includeShotInStats(strokes, 3, 140));
        // A shot marked INCLUDE counts even at 500 and even though a penalty follows it.
        List<Stroke> included = Arrays.asList(strokes.get(1).toBuilder().setInStats(Stroke.StatsState.INCLUDE).build(), strokes.get(2));
        assertTrue(ShotDistanceFilter.includeShotInStats(included, 0, 500));
    }
}
