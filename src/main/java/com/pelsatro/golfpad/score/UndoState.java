/*
 * Records undo history as HolePlay values per player and hole, keeping a stack per hole inside a
 * map per player. push adds to the top of a stack, and pop removes the latest entry and stamps it
 * with the current time in milliseconds. getPlayerUndoState and getFullHistory create empty
 * entries on demand. The availability, pop and size queries check containsKey first, so they add
 * no entries for an unknown player. clear drops the history of every player.
 */
package com.pelsatro.golfpad.score;

import com.pelsatro.golfpad.proto.HolePlay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class UndoState {

    private Map<Integer, PlayerUndoState> mPlayers;

    public UndoState() {
        mPlayers = new HashMap<>(4);
    }

    /**
     * Even read-only callers such as getHoleHistory therefore add an empty entry for an unknown
     * player.
     */
    public PlayerUndoState getPlayerUndoState(int playerId) {
        if (!mPlayers.containsKey(playerId)) {
            mPlayers.put(playerId, new PlayerUndoState());
        }
        return mPlayers.get(playerId);
    }

    public void push(HolePlay holePlay, int playerId, int holeIndex) {
        getPlayerUndoState(playerId).push(holeIndex, holePlay);
    }

    /**
     * Returns the stored stack itself, so changes made through the returned list alter the
     * recorded history.
     */
    public List<HolePlay> getHoleHistory(int playerId, int holeIndex) {
        return getPlayerUndoState(playerId).getFullHistory(holeIndex);
    }

    public boolean isUndoAvailable(int playerId, int holeIndex) {
        return mPlayers.containsKey(playerId)
                && getPlayerUndoState(playerId).isUndoAvailable(holeIndex);
    }

    public boolean isAnyUndoAvailable() {
        for (PlayerUndoState undoState : mPlayers.values()) {
            if (undoState.isAnyUndoAvailable()) return true;
        }
        return false;
    }

    public HolePlay pop(int playerId, int holeIndex) {
        HolePlay holePlay = !mPlayers.containsKey(playerId)
                ? null
                : getPlayerUndoState(playerId).pop(holeIndex);
        // The popped play is rebuilt with a new last-change timestamp; when nothing is left to
        // undo, the result is null.
        return holePlay != null
                ? holePlay.toBuilder().setLastChangeTimestampMs(System.currentTimeMillis()).build()
                : holePlay;
    }

    public void clear() {
        mPlayers.clear();
    }

    /**
     * -1 means there is no record of the player or hole, which differs from 0, a hole whose stack
     * exists but is empty.
     */
    public int getHistorySize(int playerId, int holeIndex) {
        return !mPlayers.containsKey(playerId)
                ? -1
                : getPlayerUndoState(playerId).getHistorySize(holeIndex);
    }

    private class PlayerUndoState {

        private Map<Integer, Stack<HolePlay>> mFullHistory;

        {
            mFullHistory = new HashMap<>(18);
        }

        public Stack<HolePlay> getFullHistory(int holeIndex) {
            if (!mFullHistory.containsKey(holeIndex)) {
                mFullHistory.put(holeIndex, new Stack<>());
            }
            return mFullHistory.get(holeIndex);
        }

        public void push(int holeIndex, HolePlay holePlay) {
            getFullHistory(holeIndex).push(holePlay);
        }

        /**
         * The list is appended in order, so its last element becomes the top for the next pop.
         */
        public void replaceHoleHistory(int holeIndex, List<HolePlay> holePlayHistory) {
            getFullHistory(holeIndex).removeAllElements();
            getFullHistory(holeIndex).addAll(holePlayHistory);
        }

        public boolean isUndoAvailable(int holeIndex) {
            return mFullHistory.containsKey(holeIndex) && mFullHistory.get(holeIndex).size() > 0;
        }

        public boolean isAnyUndoAvailable() {
            for (Stack<HolePlay> historyStack : mFullHistory.values()) {
                if (historyStack.size() > 0) return true;
            }
            return false;
        }

        /**
         * An unknown or empty hole yields null rather than the EmptyStackException that Stack.pop
         * throws on an empty stack.
         */
        public HolePlay pop(int holeIndex) {
            return mFullHistory.containsKey(holeIndex) && !mFullHistory.get(holeIndex).empty()
                    ? getFullHistory(holeIndex).pop()
                    : null;
        }

        public int getHistorySize(int holeIndex) {
            return !mFullHistory.containsKey(holeIndex) ? -1 : getFullHistory(holeIndex).size();
        }
    }
}
