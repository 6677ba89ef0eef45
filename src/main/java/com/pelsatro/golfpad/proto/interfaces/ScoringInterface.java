/*
 * Accessors for a round's scoring setup: a Round.ScoringMethod, a net flag and nested settings,
 * each with a matching has check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Scoring;

public interface ScoringInterface {
	Round.ScoringMethod getMethod();
	boolean getNet();
	ScoringSettingsInterface getSettings();
	boolean hasMethod();
	boolean hasNet();
	boolean hasSettings();
	Scoring toJavaObject();
}
