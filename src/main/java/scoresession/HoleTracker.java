/*
 * Reads and moves the live round's current hole through the round manager's live round service,
 * passing each change's source on as the round's event source.
 */
package scoresession;

import com.pelsatro.golfpad.gameround.RoundManager;

/**
 * The current hole of the live round.
 */
public class HoleTracker {
    private final RoundManager mRoundManager;

    HoleTracker(RoundManager roundManager) {
        mRoundManager = roundManager;
    }

    public int getHole() {
        return mRoundManager.getLiveRoundService().getCurrentHoleIndex();
    }

    public void setHole(int hole, HoleChange.Source source) {
        mRoundManager.getLiveRoundService().setCurrentHoleIndex(hole, source.getEventSource());
    }
}
