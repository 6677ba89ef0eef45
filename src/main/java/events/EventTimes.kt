package events

import com.pelsatro.golfpad.events.EventUtils
import com.pelsatro.golfpad.events.dto.EventTournament
import java.util.concurrent.TimeUnit

/** How far from now, before or after, an event's start may lie for its scores still to be sent: one day. */
val WINDOW: Long = TimeUnit.DAYS.toMillis(1)

fun now(): Long = System.currentTimeMillis()

/** The event's start, in UTC milliseconds. */
fun startTime(event: EventTournament): Long = EventUtils.utcDateOf(event)
