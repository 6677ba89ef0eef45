/*
 * Round service for reopening and editing a past round. Any save that is allowed is forced to the
 * round file, but saves triggered inside loadGameFromProto or setCurrentHoleIndex are suppressed
 * by two flags that Defer clears when each call exits. finishRound does not finish the round; the
 * base finish runs only on context reset when the file has changes. Group rounds delivered by
 * GroupRoundLoader signals rebuild the round container with the other players' rounds.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.history.GroupRoundLoader;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.utils.Defer;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;

/**
 * Round service for a historical round.
 */
public class HistoricalRoundService extends RoundService {

    /**
     * True only while loadGameFromProto runs; it suppresses saves made from inside the load.
     */
    private boolean mIsIn_loadGameFromProto = false;
    private boolean mIsIn_setCurrentHoleIndex = false;
    /**
     * Starts empty, so setupRoundContainer uses the caller's other rounds until a matching group
     * signal arrives.
     */
    private List<Round> mGroupRounds = Collections.emptyList();

    protected HistoricalRoundService() {
    }

    public synchronized static HistoricalRoundService getInstance(ContextHelperCommon contextHelper) {
        return contextHelper.singlePerInstance(HistoricalRoundService.class, true);
    }

    private boolean isRunningCurrent() {
        return !getRoundManager().hasSecondRound();
    }

    /**
     * Saves the changes to a file, unless called from a save or load.
     * This is to prevent chains of save and load.
     */
    @Override
    void saveGameToProto(Round.Builder roundInProgress, boolean forceSave) {
        if (!mIsIn_setCurrentHoleIndex && !mIsIn_loadGameFromProto) {
            // Passes forceSave as true whatever the caller asked for.
            super.saveGameToProto(roundInProgress, true);
        }
    }

    @Override
    boolean loadGameFromProto() {
        mIsIn_loadGameFromProto = true;
        // Closing Defer clears the flag even if the base load throws.
        try (Defer __ = () -> mIsIn_loadGameFromProto = false) {
            return super.loadGameFromProto();
        }
    }

    @Override
    public boolean setCurrentHoleIndex(int newIndex, RoundEventSource eventSource) {
        mIsIn_setCurrentHoleIndex = true;
        try (Defer __ = () -> mIsIn_setCurrentHoleIndex = false) {
            return super.setCurrentHoleIndex(newIndex, eventSource);
        }
    }

    /**
     * Setup the round, and if needed set up the event round service
     *
     * @param round preload round or null. If null, last round in progress will be opened.
     * @return true if success
     */
    public boolean setup(Round round) {
        if(round == null) {
            if(!loadGameFromProto()) {
                return false;
            }
        } else {
            // Pending changes are discarded before the given round replaces the builder.
            deleteChanges();
            setupRoundBuilder(round.toBuilder());
        }

        // The event round service is set up only when the round manager holds no second round.
        if(isRunningCurrent()) {
            getEventRoundService().setup();
        }
        return true;
    }

    @Override
    void startRound() {
        super.startRound();
        // Runs with saving suppressed, so moving to the first hole does not write the file.
        setCurrentHoleIndex(0, RoundEventSource.APP);

        if(!getGroupId().isEmpty()){
            // The @Subscribe handler below accepts only GroupSignal values whose group id matches
            // this one.
            getGroupRoundLoader().loadRounds(getGroupId());
        }
    }

    @Override
    protected HistoryManager finishRound() {
        // Skips the base finish so that a historical round is not finished when the user leaves
        // it.
        return getHistoryManager();
    }

    @Override
    public void onContextReset() {
        if(getProtoFile().hasChanges()) {
            //If the round has changes, finish it on context reset
            super.finishRound();
        }
        super.onContextReset();
    }

    @Subscribe
    private void onGroupRoundLoaderSignal(GroupRoundLoader.GroupSignal signal) {
        if(!getGroupId().equals(signal.getGroupId())){
            return;
        }
        mGroupRounds = signal.getRounds();
        if(!mGroupRounds.isEmpty()){
            withRound(this::setupRoundContainer);
        }
    }

    @Override
    protected void setupRoundContainer(RoundOrBuilder round, RoundOrBuilder... otherRounds) {
        // Drops a group round only when it has both an id and a token and both equal the current
        // round's. A round with the same id but a different token is kept.
        RoundOrBuilder[] filteredOtherRounds = mGroupRounds.stream().filter(r ->
                !r.hasRoundId() ||
                !r.getRoundId().equals(round.getRoundId()) ||
                !r.hasRoundToken() ||
                !r.getRoundToken().equals(round.getRoundToken())
        ).toArray(RoundOrBuilder[]::new);
        // Falls back to the passed rounds when no group rounds are loaded or when every one of
        // them was the current round.
        if(filteredOtherRounds.length == 0) {
            filteredOtherRounds = otherRounds;
        }
        super.setupRoundContainer(round, filteredOtherRounds);
    }

    @Override
    public HandicapSystem detectOwnerHcpSystem() {
        // Uncharted rounds use the base detection; other rounds derive the handicap system from
        // the owner contact and the course.
        if (isPlayingUncharted()) {
            return super.detectOwnerHcpSystem();
        }

        return getContactHelper().detectHandicapSystemForHistoricalRound(getRoundContainer().getOwnerContact(), getCourseContainer());
    }

    @Override
    public boolean updateScoringTSs(long createdTs, long startedTs, RoundEventSource source) {
        // Historical rounds never update scoring timestamps, so this always returns false.
        return false;
    }
}
