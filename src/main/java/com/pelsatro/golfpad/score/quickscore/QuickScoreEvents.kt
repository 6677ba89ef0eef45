package com.pelsatro.golfpad.score.quickscore

import com.pelsatro.golfpad.setup.Log
import eventdata.EventDataProvider

/**
 * Takes the round's golfer (its team in a scramble: [contactEid] is then the team's) and the
 * golfers of [ids] off the event's live scores: each gets an empty scores document under [name].
 * [onDone] runs once they are written; without an event [onError] is told instead.
 */
fun EventDataProvider.clear(
    eventId: String?,
    contactEid: String,
    name: String,
    ids: Set<String>,
    isTeamScramble: Boolean,
    onDone: () -> Unit,
    onError: (String) -> Unit
) {
    if (eventId.isNullOrEmpty()) {
        onError("The round has no event")
        return
    }
    Log.i("EventDataProvider", "clear: event=$eventId contact=$contactEid team=$isTeamScramble")
    for (eid in listOf(contactEid) + ids) {
        writeScoresDocument(eventId, eid, name, "", "", "", name, emptyList(), emptyList())
    }
    onDone()
}
