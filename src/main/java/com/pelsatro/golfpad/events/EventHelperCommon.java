/*
 * Shows a one-time prompt to finish the round and turns event scoring states into display rows for
 * a standings list. getStandingItems maps each state through getStandingItem against the current
 * round service, turning null entries into separator rows. Subclasses supply JSON conversion and
 * the screens to open.
 */
package com.pelsatro.golfpad.events;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.resources.R;

import java.util.List;
import java.util.stream.Collectors;

public abstract class EventHelperCommon extends ContextObjectCommon {

    protected static final String LOG_TAG = "EventHelper";

    public abstract void startFinishRoundActivity();

    protected abstract <T> T fromJson(String json, Class<T> clazz);

    protected abstract String toJson(Object object);

    public abstract void startScoreConfirmActivity(List<EventContact> contacts, List<EventTeam> teams);

    public void promptFinishRound() {
        // Returns unless the flag was stored as false, since an absent flag reads as true. The
        // flag is set before the dialog is queued, so the prompt appears at most once.
        if (getPrefs().getBoolean("isPromptFinishRoundShown", true)) {
            return;
        }
        getPrefs().putBoolean("isPromptFinishRoundShown", true);

        runDelayedOnUiThread(() -> {
            getShell().makeAlert(R.string.finish_round(), R.string.would_you_like_to_finish_your_round())
                    .setNegativeButton(R.string.not_now())
                    .setPositiveButton(R.string.finish_round(), (dialog, which) -> {
                        startFinishRoundActivity();
                    })
                    .show();
        });
    }

    public List<StandingItem> getStandingItems(List<EventScoringState> scoringStates) {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        // Order is kept, so each null in the input becomes a separator at the same position.
        return scoringStates.stream()
                .map(scoringState -> getStandingItem(scoringState, roundService))
                .collect(Collectors.toList());
    }

    private StandingItem getStandingItem(EventScoringState scoringState, RoundService roundService) {
        if (scoringState==null) {
            return getSeparatorStandingItem();
        }

        int holes = roundService.getHoleRange().getLength();
        boolean isStableford = roundService.getScoring().getMethod().equals(Round.ScoringMethod.STABLEFORD) || roundService.getScoring().getMethod().equals(Round.ScoringMethod.MODIFIED_STABLEFORD);
        // Marks the row when the scoring state's contact uid belongs to a player in the current
        // round.
        boolean isOwner = roundService.getRoundContainer().getPlayerIndexByEid(scoringState.getContactInfo().getUid()) !=null;
        int score;
        // Stableford and modified Stableford use points; other methods use the relative total, and
        // EventUtils.isGross picks gross or net in both cases.
        if (isStableford) {
            score = EventUtils.isGross(scoringState)? scoringState.getStableford(): scoringState.getStablefordNet();
        }
        else {
            score = EventUtils.isGross(scoringState)? scoringState.getRelativeTotal(): scoringState.getRelativeNet();
        }

        // Points print as they are; a relative score of 3 prints "+3", -2 prints "-2" and 0 prints
        // the score_equal string.
        String scoreString = isStableford || score<0? String.valueOf(score):
                score>0? "+"+score: R.string.score_equal();
        // When the holes played equal the length of the round's hole range, the thru column shows
        // the thru_F string; otherwise it shows the count, such as 7 of 18.
        String thruString = holes==scoringState.getHoles()? R.string.thru_F(): String.valueOf(scoringState.getHoles());

        return new StandingItem(
                scoringState.getPos(),
                String.join(", ", scoringState.getNamesList()),
                scoreString,
                thruString,
                isOwner, false);
    }

    private StandingItem getSeparatorStandingItem() {
        // Every column of a separator holds the ellipsis string, and a separator is never marked
        // as a round player.
        String separator = R.string.ellipsis();
        return new StandingItem(separator, separator, separator, separator, false, true);
    }

    /**
     * Immutable row of the standings list; the constructor's isOwner is stored as the round-player
     * flag.
     */
    public static class StandingItem {
        private final String mPos;
        private final String mDisplayName;
        private final String mScore;
        private final String mThru;
        private final boolean mIsRoundPlayer;
        private final boolean mIsSeparator;

        public StandingItem(String pos, String displayName, String score, String thru, boolean isOwner, boolean isSeparator) {
            mPos = pos;
            mDisplayName = displayName;
            mScore = score;
            mThru = thru;
            mIsRoundPlayer = isOwner;
            mIsSeparator = isSeparator;
        }

        public String getPos() { return mPos; }
        public String getDisplayName() { return mDisplayName; }
        public String getScore() { return mScore; }
        public String getThru() { return mThru; }
        public boolean isRoundPlayer() { return mIsRoundPlayer; }
        public boolean isSeparator() { return mIsSeparator; }
    }
}
