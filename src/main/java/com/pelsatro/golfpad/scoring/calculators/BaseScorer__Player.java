/*
 * Holds the player cursor that the rest of the scorer chain reads from. Both hole helpers go
 * through it, so setPlayerCursor must be called before any hole lookup.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;

class BaseScorer__Player
{
    private PlayerCursor mPlayerCursor;

    public BaseScorer__Player setPlayerCursor(PlayerCursor playerCursor)
    {
        mPlayerCursor = playerCursor;
        return this;
    }

    public PlayerCursor getPlayerCursor()
    {
        return mPlayerCursor;
    }

    protected Iterable<HoleCursor> getHoles(HoleRange holeRange)
    {
        return getPlayerCursor().getHoles(holeRange);
    }

    protected HoleCursor getHoleCursor(int holeIndex)
    {
        return getPlayerCursor().getHoleCursor(holeIndex);
    }
}
