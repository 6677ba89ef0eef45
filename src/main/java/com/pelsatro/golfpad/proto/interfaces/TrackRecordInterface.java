/*
 * One track entry: a long time, Type and Source values, and optionally a GPS event, hole, stroke,
 * and hole and stroke index integers, each with a has check, convertible to TrackRecord.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.TrackRecord;

public interface TrackRecordInterface {
	GpsEventInterface getGpsEvent();
	HolePlayInterface getHole();
	int getHoleIndex();
	TrackRecord.Source getSource();
	StrokeInterface getStroke();
	int getStrokeIndex();
	long getTime();
	TrackRecord.Type getType();
	boolean hasGpsEvent();
	boolean hasHole();
	boolean hasHoleIndex();
	boolean hasSource();
	boolean hasStroke();
	boolean hasStrokeIndex();
	boolean hasTime();
	boolean hasType();
	TrackRecord toJavaObject();
}
