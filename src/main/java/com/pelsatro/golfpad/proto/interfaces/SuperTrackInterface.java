/*
 * Wraps a list of track records, read by index, by count or as a whole, and convertible to
 * SuperTrack.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.SuperTrack;

import java.util.List;

public interface SuperTrackInterface {
	TrackRecordInterface getTrack(int index);
	int getTrackCount();
	List<? extends TrackRecordInterface> getTrackList();
	SuperTrack toJavaObject();
}
