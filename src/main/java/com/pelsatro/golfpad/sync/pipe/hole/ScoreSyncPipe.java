/*
 * Syncs each hole's score as a PlayerScore atom named "hole_NN". The first entry in the atom is
 * the hole play, and the entries after it are the undo history. Stamps come from the change time
 * of the round owner's hole cursor, not from the stamp store. putAtom hands the play and the
 * history back to the game helper.
 */
package com.pelsatro.golfpad.sync.pipe.hole;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.score.UndoState;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.utils.Proto;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

public class ScoreSyncPipe extends StampSyncPipe {
    protected static final String LOG_TAG = ScoreSyncPipe.class.getSimpleName();
    public static final String LABEL = "score";

    private ScoreSyncPipe() {
    }

    public static synchronized ScoreSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(ScoreSyncPipe.class);
    }

    public static SyncDispatcher.SyncAtom makeAtom(int index, byte[] data, long stamp) {
        return new SyncDispatcher.SyncAtom(String.format("hole_%02d", index), data, stamp);
    }

    @Override
    protected int getAtomIndex(SyncDispatcher.SyncAtom atom) {
        try {
            return Integer.parseInt(Iterables.getLast(Splitter.on('_').splitToList(atom.getName())));
        } catch (Exception e) {
            return -1;
        }
    }


    @Override
    public SyncDispatcher.SyncAtom getAtom(int index, SyncDispatcher.SyncAtom proposal) {
        LiveRoundService liveRoundService = getRoundManager().getLiveRoundService();
        // The atom is named from the cursor's own index, not from the index argument.
        HoleCursor holeCursor = liveRoundService.getRoundOwnerHoleCursor(index);
        // VOID gives the cursor time plus one and null gives the time itself, both without data; a
        // time of 500 becomes 501 and 500. Only a real proposal produces the data atom, and that
        // atom is rebuilt from the cursor, not copied from the proposal.
        if (proposal == SyncDispatcher.SyncAtom.VOID) {
            return makeAtom(holeCursor.getIndex(), null, holeCursor.getLastChangeTimestampMs() + 1);
        } else if (proposal == null) {
            return makeAtom(holeCursor.getIndex(), null, holeCursor.getLastChangeTimestampMs());
        }

        List<HolePlay> holeHistoryList = Lists.newArrayList(holeCursor.getHolePlay());
        UndoState undoState = liveRoundService.getUndoState();

        // Undo history is appended only when the undo state offers it for this player and hole.
        if (undoState.isUndoAvailable(holeCursor.getPlayerIndex(), holeCursor.getIndex())) {
            holeHistoryList.addAll(undoState.getHoleHistory(holeCursor.getPlayerIndex(), holeCursor.getIndex()));
        }

        PlayerScore playerScore = PlayerScore.newBuilder().addAllHole(holeHistoryList).build();
        return makeAtom(holeCursor.getIndex(), Proto.toBytes(playerScore), holeCursor.getLastChangeTimestampMs());
    }

    @Override
    protected void putAtom(SyncDispatcher.SyncAtom atom) {
        PlayerScore playerScore = (PlayerScore) Proto.read(atom.getData(), PlayerScore.newBuilder());
        // A null read leaves the hole unchanged.
        if (playerScore == null)
            return;

        List<HolePlay> holeHistoryList = Lists.newArrayList(playerScore.getHoleList());
        // Needs at least one entry. The first entry is the current play, and the rest, possibly
        // none, become the undo history.
        HolePlay holePlay = holeHistoryList.remove(0);
        getGameHelper().setHolePlayAndUndoHistory(getAtomIndex(atom), holePlay, holeHistoryList);
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}
