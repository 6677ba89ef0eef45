/*
 * Names a stat and optionally a club, each with a has check, and converts to StatDescription.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.StatDescription;

public interface StatDescriptionInterface {
	ClubInterface getClub();
	String getStatName();
	boolean hasClub();
	boolean hasStatName();
	StatDescription toJavaObject();
}
