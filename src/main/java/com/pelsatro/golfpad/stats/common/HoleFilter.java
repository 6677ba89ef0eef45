/*
 * Decides, for one player and a zero-based hole index, whether that hole counts toward a stat. The
 * implementations test the hole index, the par, the club of the first stroke on holes above par 3,
 * whether a late non-putter regular stroke was near the green, or whether every non-putt,
 * non-penalty stroke has GPS state; AndHoleFilter combines two of them. Filters that read hole
 * plays count nothing when the index is at or past the end of the recorded plays. ALL is null, and
 * StatContext's one-argument constructor also leaves its filter null.
 */
package com.pelsatro.golfpad.stats.common;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public interface HoleFilter {
    boolean countHole(RoundContainer roundContainer, int player, int hole);

    final HoleFilter ALL = null;

    /**
     * Counts one hole, matched by its exact index.
     */
    static class HoleNumberFilter implements HoleFilter {
        private final int mHoleIndex;

        public HoleNumberFilter(int holeIndex) {
            mHoleIndex = holeIndex;
        }

        @Override
        public boolean countHole(RoundContainer roundContainer, int player, int hole) {
            return mHoleIndex == hole;
        }
    }

    static enum ParFilter implements HoleFilter {
        PAR3(3), PAR4(4), PAR5(5);

        private final int mValue;

        ParFilter(int par) {
            mValue = par;
        }

        @Override
        public boolean countHole(RoundContainer roundContainer, int player, int hole) {
            // Reads the par from the player's hole cursor, so PAR4 counts only holes whose
            // getPar() is 4.
            return roundContainer.getPlayerCursor(player).getHoleCursor(hole).getPar() == mValue;
        }
    }

    /**
     * Counts holes whose tee shot used the given club, with clubs compared by ClubUtils.equals.
     */
    static class DrivingClubHoleFilter implements HoleFilter {
        private final Club mClub;

        public DrivingClubHoleFilter(Club club) {
            mClub = club;
        }

        @Override
        public boolean countHole(RoundContainer roundContainer, int player, int hole) {
            int par = roundContainer.getPlayerCursor(player).getHoleCursor(hole).getPar();
            // Holes of par 3 or lower never count, so only par 4 and longer holes are tested.
            if (par <= 3) {
                return false;
            }
            PlayerCursor playerCursor = roundContainer.getPlayerCursor(player);
            List<HolePlay> holePlays = playerCursor.getHolePlays();
            // Guards the get below, because the player may have fewer recorded plays than the hole
            // index.
            if (holePlays.size() <= hole) {
                return false;
            }
            // A hole with no strokes does not count. Otherwise stroke 0 is the tee shot, and its
            // club decides.
            if (holePlays.get(hole).getStrokeCount() != 0) {
                Club club = holePlays.get(hole).getStroke(0).getClub();
                return ClubUtils.equals(club, mClub);
            }
            return false;
        }
    }

    /**
     * Counts holes where a regular, non-putter shot late in the hole was taken close to the middle
     * of the green.
     */
    static class HoleWithChipFilter implements HoleFilter {
        @Override
        public boolean countHole(RoundContainer roundContainer, int player, int hole) {
            Green green = roundContainer.getPlayerCursor(player).getCourseContainer().getHole(hole).getGreen();
            List<HolePlay> holePlays = roundContainer.getPlayerCursor(player).getHolePlays();
            // Without a green middle there is nothing to measure against, so the hole is excluded.
            if (holePlays.size() <= hole || !green.hasMiddle()) {
                return false;
            }

            List<Stroke> strokes = holePlays.get(hole).getStrokeList();
            // Walks from the last stroke down to index 1, skipping stroke 0 and any putter or
            // non-regular stroke. The first qualifying stroke under 50 from the middle counts the
            // hole, and one over 75 rejects it. A stroke from 50 to 75 lets the scan go on. For
            // example, if the qualifying strokes read backwards are 60 and then 80, the 60
            // continues the scan and the 80 returns false.
            for (int index = strokes.size() - 1; index >= 1; index--) {
                Stroke stroke = strokes.get(index);
                if (stroke.getType() == Stroke.StrokeType.REGULAR &&
                        stroke.getClub().getType() != Club.ClubType.PUTTER) {
                    // A qualifying stroke without a position ends the scan with false; it is not
                    // skipped.
                    if (!StrokeUtils.shotHasPosition(stroke)) {
                        return false;
                    }
                    double distance = GeoUtils.distance(stroke.getGpsState().getPos(),
                            green.getMiddle());
                    if (distance < 50) {
                        return true;
                    } else if (distance > 75) {
                        return false;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Counts a hole only when every stroke except putts and penalties has GPS state. A hole with
     * no strokes passes, because the loop finds nothing to reject.
     */
    static class HoleShotsWithPositionsFilter implements HoleFilter {
        @Override
        public boolean countHole(RoundContainer roundContainer, int player, int hole) {
            PlayerCursor playerCursor = roundContainer.getPlayerCursor(player);
            List<HolePlay> playList = playerCursor.getHolePlays();
            if (playList.size() <= hole) {
                return false;
            }
            HolePlay play = playList.get(hole);
            List<Stroke> shots = play.getStrokeList();
            for (Stroke s : shots) {
                if (s.getType() != Stroke.StrokeType.PUTT &&
                        s.getType() != Stroke.StrokeType.PENALTY &&
                        !s.hasGpsState()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Counts a hole only when both filters accept it. The second filter is not called once the
     * first rejects.
     */
    static class AndHoleFilter implements HoleFilter {
        private HoleFilter mFilter1;
        private HoleFilter mFilter2;

        public AndHoleFilter(HoleFilter filter1, HoleFilter filter2) {
            mFilter1 = filter1;
            mFilter2 = filter2;
        }

        @Override
        public boolean countHole(RoundContainer roundContainer, int player, int hole) {
            return mFilter1.countHole(roundContainer, player, hole) &&
                    mFilter2.countHole(roundContainer, player, hole);
        }
    }
}
