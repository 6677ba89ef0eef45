/*
 * Immutable pairing of what kind of round event happened and where it came from.
 */
package com.pelsatro.golfpad.gameround;

public class RoundSignal {
	public final RoundEventType type;
	public final RoundEventSource source;

	public RoundSignal(RoundEventType type, RoundEventSource source) {
		this.type = type;
		this.source = source;
	}
}
