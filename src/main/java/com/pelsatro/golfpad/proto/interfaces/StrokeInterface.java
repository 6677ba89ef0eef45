/*
 * Accessors for one stroke: club object and club id, elevation, GPS state, and Stroke-nested
 * stats-state, lie, source and type values, each paired with a has check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Stroke;

public interface StrokeInterface {
	ClubInterface getClub();
	int getClubId();
	float getElevation();
	GpsEventInterface getGpsState();
	Stroke.StatsState getInStats();
	Stroke.LieType getLieType();
	Stroke.StrokeSource getSource();
	Stroke.StrokeType getType();
	boolean hasClub();
	boolean hasClubId();
	boolean hasElevation();
	boolean hasGpsState();
	boolean hasInStats();
	boolean hasLieType();
	boolean hasSource();
	boolean hasType();
	Stroke toJavaObject();
}
