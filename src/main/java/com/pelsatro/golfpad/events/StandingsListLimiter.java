/*
 * Caps a ranked standings list at a maximum size while keeping the entry whose contact uid matches
 * the given id visible. getLimitedStandings returns the list unchanged when it fits; otherwise it
 * keeps the leading entries and, if the matching entry falls past the cap, ends the list with a
 * null gap and that entry.
 */
package com.pelsatro.golfpad.events;

import com.pelsatro.golfpad.events.dto.EventScoringState;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class StandingsListLimiter {

    private final String mContactId;
    private final int mMaxStandings;

    private final List<EventScoringState> mStandings;
    /**
     * Set during the stream pass and never reset, so it carries over to later getLimitedStandings
     * calls on the same instance.
     */
    private boolean mAddedSelf = false;

    StandingsListLimiter(String id, int maxNumStandings, List<EventScoringState> standings) {
        mContactId = id;
        mMaxStandings = maxNumStandings;
        mStandings = standings;
    }

    List<EventScoringState> getLimitedStandings() {
        if (mStandings.size() <= mMaxStandings) {
            return mStandings;
        }

        if (mMaxStandings == 1) {
            // With a single slot, the matching entry is shown instead of the leader; if there is
            // no match, the first entry is shown.
            return Collections.singletonList(findSelf().orElse(mStandings.get(0)));
        }

        List<EventScoringState> limitedStandings =
                mStandings
                        .stream()
                        .limit(mMaxStandings)
                        .peek(state -> mAddedSelf = mAddedSelf || isSelf(state))
                        .collect(Collectors.toList());

        if (!mAddedSelf) {
            // Put a null gap marker before the current contact in the last two slots.
            findSelf().ifPresent(state -> {
                // Example: ten entries, cap 5, match at index 7 gives [s0, s1, s2, null, s7].
                limitedStandings.set(mMaxStandings - 2, null);
                limitedStandings.set(mMaxStandings - 1, state);
            });
        }

        return limitedStandings;
    }

    /**
     * Returns the earliest entry in the full list that passes the same uid test as isSelf.
     */
    private Optional<EventScoringState> findSelf() {
        return mStandings
                .stream()
                .filter(state -> state.getContactInfo().getUid().equals(mContactId))
                .findFirst();
    }

    private boolean isSelf(EventScoringState state) {
        return state.getContactInfo().getUid().equals(mContactId);
    }

}
