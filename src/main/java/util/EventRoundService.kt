package util

import android.content.Context
import base.ContextHelper2
import com.pelsatro.golfpad.proto.Round

/** The event side of the current round, as the screens that post event scores reach it. */
class EventRoundService private constructor(private val helper: ContextHelper2) {

    /**
     * Brings the event's stored scores of the round's golfers (of its teams in a scramble) into
     * their holes, as the scorecard does when it opens. A round with no event is left alone.
     */
    fun refresh() {
        val round = helper.roundManager.currentRoundService
        if (!round.isReportedRound) return
        val ids = if (round.roundContainer.teamMode == Round.TeamMode.TEAM_SCRAMBLE)
            round.currentRoundTeamEIds else round.currentRoundEIds
        helper.eventDataProvider.syncScores(
            round.masterEventId, round.roundOwner.contactId, if (ids.isEmpty()) null else ids,
            {}, { error -> com.pelsatro.golfpad.setup.Log.w("EventRoundService", "refresh: $error") }
        )
    }

    companion object {
        /** The current round's event side; null while no round is running. */
        @JvmStatic
        fun getInstance(context: Context): EventRoundService? {
            val helper = ContextHelper2.getInstance(context)
            return if (helper.roundManager.hasCurrentRound()) EventRoundService(helper) else null
        }
    }
}
