package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Stroke;

/**
 * All methods have empty defaults, so implementors override only the events they need.
 */
public interface RoundListener {
	// Fired whenever the current hole changed
	default void onHoleChanged(RoundEventSource source) {}
	
	
	// Fired whenever the score of a hole changed
	default void onScoreChanged(RoundEventType eventType, RoundEventSource source, HoleCursor activeHole, 
			Stroke swingEntry, boolean isRoundFinished) {}	
	
	// Notifies about score change errors.
	default void onError(RoundEventType eventType, RoundEventSource source, RoundEventResult errorType) {}
	
  	// Indicates that the hole is finished
    default void onHoleFinished(HoleCursor cursor) {}
}
